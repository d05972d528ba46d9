/*
 * Caches the views of one shop row for CartExpandableListAdapter.getGroupView, including the
 * header and normal layouts that it shows alternately.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupViewHolder {
    RelativeLayout headerLayout;
    RelativeLayout normalLayout;
    TextView emptyHintText;
    TextView shopNameText;
    CheckBox shopCheckBox;
    TextView freshHintText;
    TextView bottomHintText;
    final CartExpandableListAdapter owner;

    GroupViewHolder(CartExpandableListAdapter owner) {
        this.owner = owner;
    }
}
