/*
 * Holds view references for the order evaluation screen: quality, service and logistics rating
 * bars, a comment field, product and shop texts, submit text and the owning activity. Fields stay
 * null until assigned.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 评价页面view holder
 *
 */
public class OrderEvaluateViewHolder {
    final MyOrderEvaluateAcitivity activity;
    RatingBar qualityRating;
    RatingBar serviceRating;
    RatingBar logisticsRating;
    EditText commentEdit;
    LinearLayout productLayout;
    TextView productNameText;
    TextView submitText;
    LinearLayout commentLayout;
    TextView shopNameText;

    public OrderEvaluateViewHolder(MyOrderEvaluateAcitivity activity) {
        this.activity = activity;
    }
}
