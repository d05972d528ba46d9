/*
 * Holds references to the header, product and button widgets of one list row and has no logic of
 * its own; its package-private fields are set and read directly by code in this package.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 优化listview的类
 */
class WaitHasEvaViewHolder {

    ImageView headerImage;
    RelativeLayout headerLayout;
    RelativeLayout productLayout;
    TextView orderIdText;
    TextView orderTimeText;
    ImageView productImage;
    TextView productNameText;
    TextView shopNameText;
    TextView skuText;
    TextView orderDetailButton;
    TextView reEvaluateButton;
    TextView lineText;
    TextView evaluateJumpButton;
    TextView nameLabelText;
    TextView nameValueText;
}
