/*
 * Groups the view references of one order list item. These are header, body and footer layouts,
 * per-row arrays for goods images, names, prices, quantities, colors, sizes, brands and tags, and
 * single views for the payment countdown and delivery and pickup details. The constructor
 * allocates the arrays, and every other field stays null until set.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.TimeTextView;

/**
 * 订单列表item view holder
 *
 */
public class OrderItemViewHolder {
    /**
     * The owner, an OrderDetailFragment2. It is stored but never read within this class.
     */
    final OrderDetailFragment2 adapter;
    LinearLayout headerLayout;
    TextView orderNoText;
    TextView statusText;
    View divider;
    LinearLayout bodyLayout;
    LinearLayout centerLayout;
    RelativeLayout[] rowLayouts;
    ImageView[] goodsImages;

    /**
     * These arrays differ in length, so one index does not fit all. Index 5 is valid in
     * colorTexts, sizeTexts and brandTexts but throws in goodsNameTexts, priceTexts and
     * quantityTexts.
     */
    TextView[] goodsNameTexts;
    TextView[] priceTexts;
    TextView[] quantityTexts;
    TextView[] colorTexts;
    TextView[] sizeTexts;
    TextView[] brandTexts;
    TextView moreText;
    TextView priceLabel;
    TextView orderAmountText;
    TextView tipText;
    LinearLayout footerLayout;
    LinearLayout leftLayout;
    LinearLayout buttonLayout;
    LinearLayout bottomLayout;
    RelativeLayout rightLayout;
    RelativeLayout topLayout;
    RelativeLayout[] priceLayouts;
    TextView payText;
    TextView countdownLabel;
    /**
     * The countdown slot has the custom TimeTextView type, so code filling it must supply that
     * class rather than a plain TextView.
     */
    TimeTextView countdownView;
    LinearLayout extraLayout;
    LinearLayout productLayout;
    TextView hintText;
    RelativeLayout actionLayout;
    TextView labelText;
    TextView titleText;
    TextView subtitleText;
    TextView extraText;
    TextView countText;

    ImageView thumbImage;
    ImageView avatarImage;
    ImageView iconImage;
    ImageView arrowImage;
    TextView noteText;
    TextView deliveryText;
    TextView pickupPhoneText;
    TextView expressTimeText;
    TextView[] tagTexts;

    /**
     * Array sizes cap each slot: 6 rows, colors, sizes and brands; 5 names, prices, quantities and
     * price layouts; 2 images; 3 tags. A higher index throws, and each element stays null until
     * assigned.
     */
    public OrderItemViewHolder(OrderDetailFragment2 adapter) {
        this.adapter = adapter;
        rowLayouts = new RelativeLayout[6];
        goodsImages = new ImageView[2];
        goodsNameTexts = new TextView[5];
        priceTexts = new TextView[5];
        quantityTexts = new TextView[5];
        priceLayouts = new RelativeLayout[5];
        colorTexts = new TextView[6];
        sizeTexts = new TextView[6];
        brandTexts = new TextView[6];
        tagTexts = new TextView[3];
    }

}
