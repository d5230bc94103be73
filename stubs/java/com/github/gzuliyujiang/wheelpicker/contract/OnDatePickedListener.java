// Stand-in for AndroidPicker's WheelPicker (not served by any reachable registry): receives the confirmed date.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    /**
     * @param month 1 to 12
     */
    void onDatePicked(int year, int month, int day);
}
