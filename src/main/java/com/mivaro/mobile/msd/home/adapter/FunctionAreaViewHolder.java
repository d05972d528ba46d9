package com.mivaro.mobile.msd.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one entry of the home's function area. */
class FunctionAreaViewHolder {
    TextView titleView;
    ImageView imageView;
}
