package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivaro.mobile.msd.view.swipemenulistview.SwipeMenuListView;

/** The views of the cart page. */
class CartViews {
    RelativeLayout bottomLayout;
    RelativeLayout editBottomLayout;
    RelativeLayout deleteButton;
    RelativeLayout balanceButton;
    TextView editButton;
    LinearLayout loadingLayout;
    CheckBox checkAllBox;
    TextView totalPriceText;
    LinearLayout emptyLayout;
    TextView emptyActionText;
    LinearLayout emptyActionButton;
    TextView emptyTitleText;
    View footerView;
    LinearLayout footerBottomLayout;
    LinearLayout networkErrorLayout;
    Button refreshButton;
    LinearLayout noNetworkLayout;
    TextView deleteHintText;
    CheckBox editCheckAllBox;
    SwipeMenuListView cartListView;

    CartViews(ShoppingCartActivity activity) {
    }
}
