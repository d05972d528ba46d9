/*
 * Holds the views of one ReceiveAddrAdapter row: name, phone, detail, default and status labels,
 * edit and delete icons with their enclosing layouts, and a divider. The owning adapter is fixed
 * at construction.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReceiveAddrHolder {
    public TextView nameText;
    public TextView phoneText;
    public TextView detailText;
    public TextView defaultText;
    public TextView statusText;
    public ImageView editIcon;
    public ImageView deleteIcon;
    public View divider;

    public RelativeLayout editLayout;
    public RelativeLayout deleteLayout;
    final ReceiveAddrAdapter adapter;

    ReceiveAddrHolder(ReceiveAddrAdapter adapter) {
        this.adapter = adapter;
    }
}
