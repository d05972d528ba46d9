/*
 * Groups the name label, image and container views of one item row.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder {
    TextView nameView;
    ImageView imageView;
    LinearLayout container;
}
