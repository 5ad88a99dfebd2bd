package com.fenrivan.common.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Excel 列映射：col 从 1 起，0 表示不映射
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelColumn {

    /** 列标题 */
    String value() default "";

    /** 列号 */
    int col() default 0;

    /** 字典名，导入时按字典转换 */
    String key() default "";

    /** 导出时锁定该列 */
    boolean lock() default false;
}
