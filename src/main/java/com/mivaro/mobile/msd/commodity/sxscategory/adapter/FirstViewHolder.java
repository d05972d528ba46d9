/*
 * Holds the single name label view of one row.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.adapter;

import android.widget.TextView;

class FirstViewHolder {
    TextView nameView;
}
