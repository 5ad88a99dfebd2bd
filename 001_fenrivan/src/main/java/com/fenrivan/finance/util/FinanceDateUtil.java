/*
 * Static helpers that parse date strings with SimpleDateFormat, shift them with Calendar and
 * format the result, mostly around "yyyy-MM" periods. Each call builds its own formatter and
 * calendar, so no state is shared between calls. Most methods log a parse failure and return null,
 * so callers must check for null.
 */
package com.fenrivan.finance.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FinanceDateUtil {

    private  static final Logger log = LoggerFactory.getLogger(FinanceDateUtil.class);
    /**
     *  按format格式的日期字符串 加月数
     * @param amount 要加的月数
     */
    public static  String  getLastMonth(String dateStr,String format,int amount){
        // One formatter both parses and formats, so the result keeps the caller's pattern, e.g.
        // "2024-01-31", "yyyy-MM-dd", 1 gives "2024-02-29" because Calendar clamps to the month's
        // last day.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date parse=null;
        try {
            parse = sdf.parse(dateStr);
        } catch (ParseException e) {
            log.error("转换出错>>",e);
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse);
        calendar.add(Calendar.MONTH, amount);
        Date time = calendar.getTime();
        return sdf.format(time);
    }

    /**
     * date转yyyy-MM字符串
     */
    public static String getPeriod(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String format = sdf.format(date);
        return  format;
    }

    /**
     * 按pattern解析日期字符串，转为yyyy-MM字符串
     */
    public static String getPeriodByDatestr(String date,String pattern){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date parse = sdf.parse(date);
            // Only year and month survive, e.g. "2024-03-15" with "yyyy-MM-dd" yields "2024-03".
            String period = getPeriod(parse);
            return  period;
        } catch (ParseException e) {
            log.error("日期转换失败>>>>>>>>",e);
        }
        return null;
    }


    /**
     * 获取当月最后一天
     * @return  String
     */
    public static String getMonthLastDay(String dateStr) {
        Date monthLastDayDate = getMonthLastDayDate(dateStr);
        // An unparseable input arrives here as null and is returned as null instead of being
        // formatted.
        if(monthLastDayDate==null)return null;
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf2.format(monthLastDayDate);
        return  format;
    }

    /**
     * 获取当月最后一天
     */
    public static Date getMonthLastDayDate(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            // Only year and month are read, so the parsed date is already day 1 at midnight in the
            // default time zone.
            Date parse = sdf.parse(dateStr);
            Calendar cal = Calendar. getInstance();
            cal.setTime(parse);
            //当月1号
            cal.set(Calendar.DATE, 1);
            //在当月内从1号回滚一天，即当月最后一天
            cal.roll(Calendar.DATE, -1);
            // Example: "2024-02" starts at 1 February; rolling back wraps within February to the
            // 29th.
            Date time = cal.getTime();
            return time;
        } catch (ParseException e) {
            log.error("日期转换失败>>>>>>>>",e);
        }
        return null;
    }
    /**
     * 获取当月第一天
     */
    public static String getMonthFirstDayDate(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date parse = sdf.parse(dateStr);
            Calendar cal = Calendar. getInstance();
            cal.setTime(parse);
            //当月1号
            cal.set(Calendar.DATE, 1);

            // Example: "2024-02" gives "2024-02-01".
            Date time = cal.getTime();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String format = sdf2.format(time);
            return format;
        } catch (ParseException e) {
            log.error("日期转换失败>>>>>>>>",e);
        }
        return null;
    }


    public static Date getMonthFirstDay(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date parse = sdf.parse(dateStr);
            Calendar cal = Calendar. getInstance();
            cal.setTime(parse);
            //当月1号
            cal.set(Calendar.DATE, 1);

            // Same steps as getMonthFirstDayDate, but returns the Date itself, midnight on day 1.
            Date time = cal.getTime();
            return time;
        } catch (ParseException e) {
            log.error("日期转换失败>>>>>>>>",e);
        }
        return null;
    }

    /**
     * 根据日期获取年份和月份
     */
    public static  int getYearMonth(Date dt ){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(dt);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added: 15 March 2024 gives 2024 * 100 + 3 = 202403.
        int month = calendar.get(Calendar.MONTH)+1;//月份从0开始

        return year*100+month;
    }


    public static String getLastDay(String time,int days){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date=null;
        try {
            date=sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        // The lenient calendar lets a day below 1 carry into the previous month, e.g. "2024-03-02"
        // with days 3 sets day -1, which becomes "2024-02-28".
        calendar.set(Calendar.DATE, day-days);

        String lastDay = sdf.format(calendar.getTime());

        return lastDay;
    }


    public static String getLast12Months(int months) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        //得到一个Calendar的实例
        Calendar calendar = Calendar.getInstance();
        //将其时间设置为当前时间
        calendar.setTime(new Date());
        //将其向前推months个月
        calendar.add(Calendar.MONTH, -months);
        Date monthDate = calendar.getTime();
        // Based on the current system clock, e.g. months 12 evaluated in March 2024 returns
        // "2023-03".
        return sdf.format(monthDate);
    }

}
