/*
 * Holds OtherOrderFragment's content layout, pull-to-refresh list and error panel widgets. Only
 * the owner is set at construction, and the other fields stay null until the fragment assigns
 * them.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;

class OtherOrderViews {
    final OtherOrderFragment owner;
    RelativeLayout contentLayout;
    PullToRefreshListView pullList;
    
    LinearLayout errorLayout;
    TextView errorText;
    ImageView errorImage;
    
    OtherOrderViews(OtherOrderFragment otherOrderFragment) {
        owner = otherOrderFragment;
    }
    
}
