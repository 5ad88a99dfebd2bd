/*
 * Static date helpers for a year's first and last day and for a month's length; the dates are
 * midnight in the JVM's default time zone.
 */
package com.fenrivan.finance.util;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Date;

/**
 * 年初、年末及月末日期工具
 */
public class LastAndBeginYear {

    /** 某年第一天 */
    public static Date getYearFirst(int year) {
        return toDate(LocalDate.of(year, 1, 1));
    }

    /** 某年最后一天 */
    public static Date getYearLast(int year) {
        return toDate(LocalDate.of(year, 12, 31));
    }

    /** 某年某月的天数 */
    public static int getDayOfMonth(int year, int month) {
        // Leap years are counted, so (2096, 2) gives 29; a month outside 1–12 throws
        // DateTimeException.
        return YearMonth.of(year, month).lengthOfMonth();
    }

    private static Date toDate(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
