package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivaro.dl.ebuy.view.JustifyTextView;

/** The views of one cart row: a goods line, or the delivery address row. */
class ViewHolder {
    View topLayout;
    RelativeLayout contentLayout;
    View divider;
    CheckBox checkBox;
    ImageView productImage;
    TextView noStockText;
    TextView toastText;
    TextView productName;
    TextView specText;
    TextView priceText;
    View bottomDivider;
    LinearLayout quantityLayout;
    ImageView minusButton;
    ImageView plusButton;
    EditText quantityEdit;
    View addressHeader;
    LinearLayout addressLayout;
    CheckBox addressCheckBox;
    TextView addressLabel;
    TextView addressDetail;
    JustifyTextView addressTip;
    EditText houseNumberEdit;
    EditText nameEdit;
    EditText phoneEdit;
    View addressDivider;
    LinearLayout addressEditLayout;

    ViewHolder(Cart1Adapter adapter) {
    }
}
