/*
 * Recursive-descent evaluator for amount formulas: sum handles + and -, product handles * and /,
 * and factor reads signs, brackets, numbers and names, so * and / bind tighter than + and -. All
 * three advance one shared cursor, pos, over the whitespace-free text, and getExpResult uses each
 * instance for one evaluation only.
 */
package com.fenrivan.finance.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Map;

/**
 * 金额表达式计算工具：支持 + - * / 、括号、数字及取自参数Map的变量
 */
public class FinanceExpUtil {

    private final String exp;
    private final Map<String, Object> map;
    private int pos;

    private FinanceExpUtil(String exp, Map<String, Object> map) {
        // Whitespace is removed first so no parsing step has to skip it; as a result "a b" reads
        // as the single name ab.
        this.exp = exp.replaceAll("\\s+", "");
        this.map = map;
    }

    /** 计算表达式，结果保留两位小数；表达式不合法或变量缺失时返回null */
    public static BigDecimal getExpResult(String exp, Map<String, Object> map) {
        try {
            FinanceExpUtil parser = new FinanceExpUtil(exp, map);
            BigDecimal result = parser.sum();
            // Leftover text means the parse stopped early: "1)" stops at pos 1 of 2 and gives
            // null. Otherwise 10/3 is rounded HALF_UP to 3.33.
            return parser.pos == parser.exp.length() ? result.setScale(2, RoundingMode.HALF_UP) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private BigDecimal sum() {
        BigDecimal value = product();
        // The loop makes the operators left-associative: 5-2-1 is (5-2)-1 = 2.
        while (pos < exp.length() && (exp.charAt(pos) == '+' || exp.charAt(pos) == '-')) {
            value = exp.charAt(pos++) == '+' ? value.add(product()) : value.subtract(product());
        }
        return value;
    }

    private BigDecimal product() {
        BigDecimal value = factor();
        while (pos < exp.length() && (exp.charAt(pos) == '*' || exp.charAt(pos) == '/')) {
            // DECIMAL128 caps the quotient at 34 digits, so 1/3 yields a value instead of the
            // ArithmeticException an exact divide throws.
            value = exp.charAt(pos++) == '*' ? value.multiply(factor()) : value.divide(factor(), MathContext.DECIMAL128);
        }
        return value;
    }

    private BigDecimal factor() {
        char c = exp.charAt(pos);
        // Unary signs recurse, so --2 is 2 and -(1+2) is -3.
        if (c == '-' || c == '+') {
            pos++;
            return c == '-' ? factor().negate() : factor();
        }
        if (c == '(') {
            pos++;
            BigDecimal value = sum();
            if (exp.charAt(pos++) != ')') {
                throw new IllegalArgumentException(exp);
            }
            return value;
        }
        int start = pos;
        if (Character.isDigit(c) || c == '.') {
            while (pos < exp.length() && (Character.isDigit(exp.charAt(pos)) || exp.charAt(pos) == '.')) {
                pos++;
            }
            return new BigDecimal(exp.substring(start, pos));
        }
        while (pos < exp.length() && (Character.isLetterOrDigit(exp.charAt(pos)) || exp.charAt(pos) == '_')) {
            pos++;
        }
        Object value = map.get(exp.substring(start, pos));
        // A value that is not a BigDecimal is parsed from its toString, so an Integer 5 or a
        // String "12.50" works. An absent key causes a NullPointerException, which getExpResult
        // turns into null.
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
    }
}
