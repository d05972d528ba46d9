package com.mivaro.mobile.msd.shopcart.submit.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivaro.dl.ebuy.view.JustifyTextView;

/** The views of the order confirmation page; the goods thumbnails come three to a row. */
class OrderViewHolder {
    RelativeLayout[] productLayouts = new RelativeLayout[3];
    ImageView[] productImages = new ImageView[3];
    TextView[] productQtys = new TextView[3];
    TextView tvProductNum;
    ImageView ivMore;
    View lineView;
    TextView tvDate;
    TextView tvTimeDetail;
    View layoutCoupons;
    TextView tvCoupons;
    JustifyTextView tvShopsPosition;
    TextView tvReceiveAddress;
    TextView tvShipAddress;
    TextView tvName;
    TextView tvPhone;
    TextView tvTotalAmount;
    TextView tvSendFee;
    TextView tvDiscount;
    TextView tvPayAmount;
    RelativeLayout layoutGoPay;
    EditText etRemarks;
    TextView tvRemarksCount;
}
