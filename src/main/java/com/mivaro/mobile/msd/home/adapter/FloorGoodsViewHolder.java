package com.mivaro.mobile.msd.home.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one goods cell of a home floor. */
class FloorGoodsViewHolder {
    ImageView imageView;
    TextView labelView;
    LinearLayout priceLayout;
    TextView listPriceView;
    TextView originalPriceView;
    TextView nameView;
    TextView specView;
    ImageView stockImageView;
    ImageView offSaleImageView;
    TextView offSaleLabelView;
    TextView offSalePriceView;
    TextView noPriceView;
    TextView offSaleNameView;
    TextView offSaleSpecView;
    ImageView offSaleStockImageView;
}
