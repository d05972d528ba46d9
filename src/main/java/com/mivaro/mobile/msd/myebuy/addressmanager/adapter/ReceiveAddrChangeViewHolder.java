package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one address row of the address-change list. */
class ReceiveAddrChangeViewHolder {
    ImageView checkedIcon;
    TextView nameView;
    TextView phoneView;
    TextView addressView;
    View bottomLine;
    View topLine;
    ImageView arrowIcon;
    RelativeLayout clickLayout;
    LinearLayout itemLayout;

    ReceiveAddrChangeViewHolder(ReceiveAddrChangeAdapter adapter) {
    }
}
