/*
 * Parses and formats times in the yyyy-MM-dd HH:mm:ss and yyyyMMdd patterns, and throttles clicks.
 * isFastDoubleClick and isSatisficDoubleClick share one static lastClickTime, so a click accepted
 * by either starts the window for both.
 */
package com.mivaro.mobile.msd.common.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimesUtils {

    private static  long  lastClickTime;
    /**
     * 判断两个时间大小
     */
    public static boolean compareTime(String time1,String time2)
    {
        // Returns true only when time2 is strictly later than time1. An empty or unparsable string
        // gives false, and so do equal times.
        boolean flag = false;
        if(!TextUtils.isEmpty(time1)&&!TextUtils.isEmpty(time2)){
            Date dt1 = null;
            Date dt2 = null;
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dt1 = df.parse(time2);
                dt2 = df.parse(time1);
                if (dt1 == null || dt2 == null) {
                    return flag;
                }
                flag = dt1.after(dt2);
            } catch (IllegalArgumentException e) {
            } catch (ParseException e) {
            }
        }
        return flag;
    }
 public static boolean  isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime ;
        // A click within 800 ms of the last accepted one returns true and leaves lastClickTime
        // unchanged, so the window counts from the accepted click: accepted at 1000, then 1500 is
        // rejected and 1900 is accepted. The first call is always accepted because lastClickTime
        // starts at 0.
        if ( 0< timeD  && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean  isSatisficDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime ;
        // Same rule, with a 30000 ms window.
        if ( 0< timeD  && timeD < 30000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 格式化服务器时间
     *
     * @param dateString "yyyyMMdd"
     */
    public static Calendar getServerdate(String dateString) {
        Calendar instance = new GregorianCalendar();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
        try {
            // An unparsable string leaves the calendar at the current time.
            instance.setTime(dateformat.parse(dateString));
        } catch (ParseException e1) {
        }
        return instance;
    }

    /**
     * yyyy-MM-dd HH:mm:ss" 转为 时间基准（毫秒）
     *
     * @param dateString 转换的
     */
    public static long getTimeMillis(String dateString) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        if (!TextUtils.isEmpty(dateString)) {
            try {
                date = dateformat.parse(dateString);
            } catch (ParseException e) {
            }
        }
        // Empty or unparsable input gives 0.
        return date != null ? date.getTime() : 0;
    }

    /**
     * 时间 基准（毫秒）转 "yyyy-MM-dd HH:mm:ss" 转
     *
     * @param time 需要转换的时间
     */
    public static String getTimeString(long time) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateformat.format(new Date(time));
    }

    /**
     * long转String
     */
    public static String  getTimeFormater(long time,String str){
        //时区
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-8"));
        // The setDefault call above changes the default time zone of the whole process to UTC+8
        // (Etc/GMT-8 uses the inverted POSIX sign), which also affects every later parse and
        // format in this class.
        SimpleDateFormat formator = new SimpleDateFormat(str);
        String temp = null;
        try {
            // A format failure returns null.
            temp = formator.format(time);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 获取两个时间之间的间隔毫秒数
     */
    public static long  getBetweenTime(String startDate,String endDate){
        long between = 0;
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date beginTime = sdf.parse(startDate);
            Date endTime = sdf.parse(endDate);
            // End minus start in milliseconds, negative when endDate is earlier. Strings one
            // minute apart give 60000, and a parse failure gives 0.
            between = (endTime.getTime() - beginTime.getTime());// 得到两者的毫秒数
        }catch (ParseException e){
            e.printStackTrace();
        }

        return between;
    }


}
