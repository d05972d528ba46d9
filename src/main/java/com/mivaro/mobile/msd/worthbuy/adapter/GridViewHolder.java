package com.mivaro.mobile.msd.worthbuy.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one cell. */
class GridViewHolder {
    ImageView addCartView;
    TextView cartCountView;
    ImageView reduceView;
    ImageView goodsImage;
    TextView priceView;
    TextView specView;
    TextView unitView;
    TextView nameView;
    LinearLayout moreLayout;
    ImageView outOfStockView;
    RelativeLayout addCartLayout;
}
