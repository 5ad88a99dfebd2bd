/*
 * Runtime-kept field annotation that names the database column behind an entity field. Reflection
 * can read it, and columnname defaults to an empty string.
 */
package com.fenrivan.finance.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库表中字段的注释,说明字段的实际意义<br/>
 * 通过实体类中的字段在数据库表中的字段名字<br/>
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Target(value = { ElementType.FIELD })
public @interface TableColumnName {
	String columnname() default "";
}
