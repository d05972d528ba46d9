/*
 * Caches one courier row's views, which WaitCourierAdapter stores in the row's tag.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CourierHolder {
    TextView levelText;
    TextView amountText;
    LinearLayout orderLayout;
    TextView actionText;
}
