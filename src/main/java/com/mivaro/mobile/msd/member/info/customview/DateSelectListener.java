/*
 * Receives the confirmed year, 1-based month and day from DateWheelDialog.
 */
package com.mivaro.mobile.msd.member.info.customview;

public interface DateSelectListener {
    void onDateSelected(int year, int month, int day);
}
