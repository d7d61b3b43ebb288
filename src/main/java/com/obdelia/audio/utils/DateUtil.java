/*
 * Converts date strings to epoch milliseconds with a caller-given pattern, and reads the current
 * wall-clock time in milliseconds.
 */
package com.obdelia.audio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description 时间工具
 */
public class DateUtil {

    /**
     * 按格式解析时间，返回毫秒；解析失败返回 0
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            // Callers must treat 0 as a failed parse, for example pattern "yyyy-MM-dd" with input
            // "abc".
            return 0;
        }
    }

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }
}
