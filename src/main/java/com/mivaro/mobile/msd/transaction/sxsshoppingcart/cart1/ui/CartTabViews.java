package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.ui.ShopcartFragment;

/**
 * View holder for parent
 */

class CartTabViews {
    /**
     * Container layout
     */
    LinearLayout container;

    /**
     * Count text for each tab header
     */
    TextView[] countTexts;

    /**
     * Layout for each tab header
     */
    RelativeLayout[] layouts;

    /**
     * Tab header text
     */
    TextView countText;

    /**
     * Set once, in the constructor, to the fragment that owns these views.
     */
    final ShoppingCartFragment parentFragment;
    /**
     * Shopcart child fragments
     */
    ShopcartFragment wmFragment;
    /**
     * Child cart fragment whose count appears in the tab header.
     */
    SXSCartFragment sxsFragment;

    CartTabViews(ShoppingCartFragment frag) {
        parentFragment = frag;
        // Both arrays have two slots, so valid tab indexes are 0 and 1. The elements stay null
        // until assigned.
        countTexts = new TextView[2];
        layouts = new RelativeLayout[2];
    }

}
