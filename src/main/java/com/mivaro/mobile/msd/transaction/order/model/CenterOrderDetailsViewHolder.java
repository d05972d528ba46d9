/*
 * Plain holder of public view references for the order details screen, with no methods or logic;
 * callers assign each field once and read it back directly, and any field not yet assigned stays
 * null.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.TimeTextView;

/**
 * 
* @Description: 缓存新版订单详情列表视图
 */
public class CenterOrderDetailsViewHolder {
    public TextView mOrderStatue;
    public TextView mOrderTime;
    public LinearLayout mOrderInfoContainer;
    public LinearLayout mCostDetailContainer;
    public RelativeLayout mSendInfoArea;
    public TextView mOrderStatueMessage;
    public ImageView im_order_state;
    public TextView mBtnCancelOrder;
    public TextView mBtnFollow;
    public TextView mBtnPay;
    public TextView mDeliverDetail;
    /**
     * Typed as the project's TimeTextView rather than a plain TextView, so callers can use that
     * type's own methods.
     */
    public TimeTextView mCountdown;
    public TextView mBtnModify;
    public TextView mBtnDel;
    public TextView mButtonComfireSuccess;
    public LinearLayout mButtonLayout;

    /**
     * Second group of fields, all assigned and read the same way as the ones above.
     */
    public LinearLayout lLinearCenterOrderCustomer;
    public TextView vStoreName;
    public TextView vCenterOrderStatusAfterSales;
    public LinearLayout vLayoutGoodsItemNum;
    public TextView vGoodsItemNum;
    public LinearLayout vContactOnLine;
    public ListView vProductList;
    public LinearLayout lLinearListView;
    public LinearLayout ll_mark;
    public TextView tv_contact;
    public TextView tv_address;
    public TextView tv_mark;
}
