/*
 * Takes three end-picker indices, checks each against the nested end lists of
 * CardValidityFragment, then sets the end-date text and stores the indices for the next opening;
 * an out-of-range index only shows a toast.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;

class EndDateSelectListener implements com.bigkoo.pickerview.b_2 {
    private final CardValidityFragment outer;

    EndDateSelectListener(CardValidityFragment outer) {
        this.outer = outer;
    }

    @Override
    public void a(int options1, int options2, int options3) {
        LogUtils2.debug("setOnoptionsSelectListener", " options1 = " + options1 + " option2 = " + options2 + " option3 = " + options3);
        // Each level is checked against the list chosen by the previous index, such as options2
        // against endMonths.get(options1), so none of the get calls below goes out of bounds.
        if (options1 >= 0 && options1 <= outer.endYears.size() - 1) {
            if (options2 >= 0 && options2 <= outer.endMonths.get(options1).size() - 1) {
                if (options3 >= 0 && options3 <= outer.endDays.get(options1).get(options2).size() - 1) {
                    String selectedYear = outer.endYears.get(options1);
                    String tx = selectedYear + outer.endMonths.get(options1).get(options2) + outer.endDays.get(options1).get(options2).get(options3);
                    // For the long-term entry tx would repeat that string three times, so only the
                    // year entry is shown; any other choice gives yyyyMMdd.
                    if (ResourceUtils.getString5(R.string.paysdk_long_term).equals(selectedYear)) {
                        outer.endDateText.setText(selectedYear);
                    } else {
                        outer.endDateText.setText(tx);
                    }
                    // Stored only after a valid choice, so showEndPicker reopens on the last
                    // accepted date.
                    outer.endYearIndex = options1;
                    outer.endMonthIndex = options2;
                    outer.endDayIndex = options3;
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
