// Stand-in for AndroidPicker's WheelPicker (not served by any reachable registry): labels of the date wheels.
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Turns each wheel value into the text shown for it.
 */
public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
