package com.mivaro.mobile.msd.mixsearch.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one row: two commodities side by side. */
class ViewHolder {
    RelativeLayout leftLayout;
    ImageView leftImage;
    ImageView rightImage;
    TextView leftPlus;
    TextView rightPlus;
    TextView leftReduce;
    TextView rightReduce;
    TextView leftName;
    TextView rightName;
    TextView leftDescription;
    TextView rightDescription;
    TextView leftPrice;
    TextView rightPrice;
    TextView leftCount;
    TextView rightCount;
    ImageView leftNoStock;
    ImageView rightNoStock;
    LinearLayout leftCartLayout;
    LinearLayout rightCartLayout;
    LinearLayout headLayout;

    ViewHolder(RecommentListAdapter adapter) {
    }

}
