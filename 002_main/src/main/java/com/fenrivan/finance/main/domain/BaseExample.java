/*
 * A caller gets a condition group from createCriteria or or, chains and… methods that append
 * Criterion entries to it, and may set ordering and distinct before handing the example to a
 * mapper. Each group is one chain of conditions. Each Criterion records which of four forms it
 * takes (no value, single, between or list), so the XML clause can choose the matching SQL
 * fragment.
 */
package com.fenrivan.finance.main.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 各 *Example 查询条件的公共部分：OR 连接的条件组、排序子句与去重标记。
 * 子类只需提供自己的 Criteria（and… 条件方法）与 newCriteria()。
 * mapper/mysql/CommonMapper.xml 中的 Example_Where_Clause 按这里的属性名读取条件。
 */
public abstract class BaseExample<C extends BaseExample.GeneratedCriteria> {

    protected String orderByClause;

    protected boolean distinct;

    /**
     * Groups are kept in the order they were added.
     */
    protected List<C> oredCriteria = new ArrayList<>();

    protected abstract C newCriteria();

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public List<C> getOredCriteria() {
        return oredCriteria;
    }

    /**
     * or() always appends, so N calls yield N groups, even if some groups stay empty.
     */
    public C or() {
        C criteria = newCriteria();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * The new group is registered only when the list is empty. A second createCriteria call
     * returns a group that is never added, so conditions set on it do not reach the query; use
     * or() to get further groups.
     */
    public C createCriteria() {
        C criteria = newCriteria();
        if (oredCriteria.isEmpty()) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Resets to the freshly constructed state (no groups, no order clause, distinct off), so the
     * same object can be reused for another query.
     */
    public void clear() {
        oredCriteria.clear();
        orderByClause = null;
        distinct = false;
    }

    public static class GeneratedCriteria {
        /**
         * One group's conditions, kept in call order.
         */
        protected List<Criterion> criteria = new ArrayList<>();

        /**
         * A group with no conditions reports false.
         */
        public boolean isValid() {
            return !criteria.isEmpty();
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * This is the no-value form, for conditions such as IS NULL whose whole text lives in the
         * condition string.
         */
        protected void addCriterion(String condition) {
            criteria.add(new Criterion(condition, null, null, false, false));
        }

        protected void addCriterion(String condition, Object value, String property) {
            // A null value is rejected while the query is built, with the property name in the
            // message. For example, andUseStateEqualTo(null) throws "Value for useState cannot be
            // null".
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            // A List value marks the criterion as list form; any other non-null object is single
            // form.
            criteria.add(new Criterion(condition, value, null, false, value instanceof List));
        }

        protected void addCriterion(String condition, Object value1, Object value2, String property) {
            // Both bounds are required. The result is always between form and never list form.
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value1, value2, true, false));
        }
    }

    public static class Criterion {
        /**
         * All fields are final, so a Criterion cannot change after it is built.
         */
        private final String condition;
        private final Object value;
        private final Object secondValue;
        private final boolean betweenValue;
        private final boolean listValue;

        Criterion(String condition, Object value, Object secondValue, boolean betweenValue, boolean listValue) {
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
            this.betweenValue = betweenValue;
            this.listValue = listValue;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        /**
         * For criteria built by the three addCriterion methods, exactly one of the four is* checks
         * is true. A null value gives no-value, two values give between, a List gives list, and
         * anything else gives single.
         */
        public boolean isNoValue() {
            return value == null;
        }

        public boolean isSingleValue() {
            return value != null && !betweenValue && !listValue;
        }

        public boolean isBetweenValue() {
            return betweenValue;
        }

        public boolean isListValue() {
            return listValue;
        }
    }
}
