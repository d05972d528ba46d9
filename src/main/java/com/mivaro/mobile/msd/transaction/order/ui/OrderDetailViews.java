/*
 * Holds references to the widgets of an order detail screen owned by SXSOrderDetailActivity, as
 * single fields and as fixed-size arrays for repeated rows. The constructor only records the owner
 * and allocates the arrays. Every widget field and array element stays null until other code
 * assigns it.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.TimeTextView;

public class OrderDetailViews {
    final SXSOrderDetailActivity owner;
    
    LinearLayout remarkLayout;
    TextView remarkText;
    
    LinearLayout invoiceLayout;
    TextView invoiceText;
    
    LinearLayout addressLayout;
    
    RelativeLayout bottomBar;
    
    TextView payText;
    
    View divider;
    
    ImageView arrowIcon;
    // 包裹title
    TextView[] titleTexts;
    // 跳转图标
    ImageView[] icons;
    // 商品名称
    TextView[] goodsNameTexts;
    // 商品
    RelativeLayout[] goodsRows;
    // 商品价格
    TextView[] goodsPriceTexts;
    // 商品个数
    TextView[] goodsCountTexts;
    // 包裹状态流程
    RelativeLayout[] stepRows;
    /**
     * The step title, time and description arrays share indexes with stepRows, so index i of each
     * refers to the same status step.
     */
    TextView[] stepTitleTexts;
    TextView[] stepTimeTexts;
    TextView[] stepDescTexts;
    
    LinearLayout priceLayout;
    
    LinearLayout couponLayout;
    
    LinearLayout infoLayout;
    // 商品图片
    ImageView productImage;
    TextView orderNoText;
    TextView orderTimeText;
    TextView receiverText;
    TextView phoneText;
    TextView deliveryText;
    TextView totalText;
    TextView discountText;
    TextView freightText;
    TextView actualPayText;
    
    TextView payTypeText;
    LinearLayout statusLayout;
    ImageView statusIcon;
    TextView statusText;
    TextView statusDescText;
    TimeTextView countdownView;
    LinearLayout deliveryLayout;
    
    TextView discountTagText;
    TextView couponText;
    TextView shipTagText;
    
    public OrderDetailViews(SXSOrderDetailActivity orderDetailActivity) {
        owner = orderDetailActivity;
        
        // Array sizes cap how many rows can be held: three package titles, two jump icons, five
        // goods rows and five status steps. Any index past these throws
        // ArrayIndexOutOfBoundsException.
        titleTexts = new TextView[3];
        icons = new ImageView[2];
        goodsNameTexts = new TextView[5];
        goodsRows = new RelativeLayout[5];
        goodsPriceTexts = new TextView[5];
        goodsCountTexts = new TextView[5];
        stepRows = new RelativeLayout[5];
        stepTitleTexts = new TextView[5];
        stepTimeTexts = new TextView[5];
        stepDescTexts = new TextView[5];
    }
}
