/*
 * Checks three start-picker indices against the nested start lists of CardValidityFragment and,
 * when all are in range, shows the date as yyyyMMdd and remembers the indices; otherwise it only
 * shows a toast.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;

class StartDateSelectListener implements com.bigkoo.pickerview.b_2 {
    private final CardValidityFragment outer;

    StartDateSelectListener(CardValidityFragment outer) {
        this.outer = outer;
    }

    @Override
    public void a(int options1, int options2, int options3) {
        LogUtils2.debug("setOnoptionsSelectListener", " options1 = " + options1 + " option2 = " + options2 + " option3 = " + options3);
        // Bounds are checked level by level, each against the list chosen by the previous index.
        if (options1 >= 0 && options1 <= outer.startYears.size() - 1) {
            if (options2 >= 0 && options2 <= outer.startMonths.get(options1).size() - 1) {
                if (options3 >= 0 && options3 <= outer.startDays.get(options1).get(options2).size() - 1) {
                    String tx = outer.startYears.get(options1) + outer.startMonths.get(options1).get(options2) + outer.startDays.get(options1).get(options2).get(options3);
                    outer.startDateText.setText(tx);
                    // Stored only on success, so showStartPicker reopens on the last valid date.
                    outer.startYearIndex = options1;
                    outer.startMonthIndex = options2;
                    outer.startDayIndex = options3;
                } else {
                    ToastUtils.showToast("日期不合法，请重新选择");
                }
            } else {
                ToastUtils.showToast("日期不合法，请重新选择");
            }
        } else {
            ToastUtils.showToast("日期不合法，请重新选择");
        }
    }

    @Override
    public void a() {
    }
}
