/*
 * Formats a Date with a pattern such as yyyy-MM-dd HH:mm:ss through utilcode's TimeUtils.
 */
package com.bratevio.stablediffusion;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

public class DateUtils {

    public static String format(Date date, String pattern) {
        return TimeUtils.date2String(date, pattern);
    }
}
