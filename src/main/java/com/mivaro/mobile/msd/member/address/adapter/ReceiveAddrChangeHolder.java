/*
 * Holds the views of one ReceiveAddrChangeAdapter row: name, phone, address, tag and default
 * labels, a check icon and the row's root view, plus the owning adapter set at construction.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ReceiveAddrChangeHolder {
    public TextView nameText;
    public TextView phoneText;
    public TextView addressText;
    public TextView tagText;
    public TextView defaultText;
    public ImageView checkIcon;
    public View itemView;
    final ReceiveAddrChangeAdapter adapter;

    ReceiveAddrChangeHolder(ReceiveAddrChangeAdapter adapter) {
        this.adapter = adapter;
    }
}
