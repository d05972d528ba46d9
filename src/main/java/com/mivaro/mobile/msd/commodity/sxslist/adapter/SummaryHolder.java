/*
 * Package-private holder for two text views, a content view and a LinearLayout; every field starts
 * null.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class SummaryHolder {
    TextView firstText;
    TextView secondText;
    View contentView;
    LinearLayout container;
}
