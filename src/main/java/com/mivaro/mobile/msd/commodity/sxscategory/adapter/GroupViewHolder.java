/*
 * Tag of each group row, caching its category icon and promotion image views.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.adapter;

import android.widget.ImageView;

class GroupViewHolder {
    ImageView iconView;
    ImageView promotionView;
}
