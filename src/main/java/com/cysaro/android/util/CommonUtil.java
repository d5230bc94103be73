/*
 * Two static helpers: clearSp empties everything SpUtil holds, and lastDayOfMonth counts the days
 * in a month, for example 29 for a leap-year February.
 */
package com.cysaro.android.util;

import java.util.Calendar;

public class CommonUtil {

    /**
     * 清除保存的登录信息
     */
    public static void clearSp() {
        SpUtil.removeAll();
    }

    /**
     * 某年某月（1-12）的最后一天
     */
    public static int lastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 first. Otherwise, on the 31st, a shorter month would roll over into
        // the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
