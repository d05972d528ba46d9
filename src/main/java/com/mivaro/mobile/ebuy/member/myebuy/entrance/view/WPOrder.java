/*
 * Shows an order waiting for payment, with a pay button. A tap either opens the order detail page,
 * for orders that need it, or builds a PayInfo from the order and hands it to the transaction
 * service, whose failure callback shows a toast. The hosting context must be a SuningBaseActivity,
 * since the handlers cast it to one, and myOrder must be set before the button is pressed.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppHolder;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.MyOrder;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.MyShopOrder;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.transaction.modle.PayFrom;
import com.mivaro.service.ebuy.service.transaction.modle.PayInfo;
import com.mivaro.service.ebuy.service.transaction.modle.PayType;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.List;

/**
 * 待支付订单展示控件。
 */
public class WPOrder extends LinearLayout implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private View rootView;

    private HorizontalScrollView scrollView;
    private LinearLayout galleryLayout;
    private LinearLayout noScrollGalleryLayout;
    private TextView infoText;
    private View operationLayout;
    private TextView payButton;//支付按钮

    private MyOrder myOrder;

    /**
     * Result codes 2 and 3 close the hosting activity; any other result is ignored.
     */
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginResult(int resultCode) {
            switch (resultCode) {
                case 2:
                case 3:
                    ((SuningBaseActivity) context).finish();
                    break;
            }
        }
    };

    public WPOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = null != inflater ? inflater.inflate(R.layout.myebuy_view_wp_order, null) : null;
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void initViews() {
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.hslv_gallery);
        galleryLayout = (LinearLayout) rootView.findViewById(R.id.ll_gallery);
        noScrollGalleryLayout = (LinearLayout) rootView.findViewById(R.id.ll_gallery_noscroll);
        infoText = (TextView) rootView.findViewById(R.id.tv_info);
        operationLayout = rootView.findViewById(R.id.ll_wpo_op);
        payButton = (TextView) rootView.findViewById(R.id.btn_pay);

        // Only the pay button gets this listener, so onClick just checks for its id.
        payButton.setOnClickListener(this);
    }


    private MyShopOrder getFirstShopOrder() {
        List<MyShopOrder> orderList = myOrder.getShopOrderList();
        // Returns null for a missing or empty shop order list, which openOrderPage accepts.
        return null != orderList && orderList.size() > 0 ? orderList.get(0) : null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            handlePayClick();
        }
    }

    /**
     * 携带订单号和商家编码跳转页面。
     */
    private void openOrderPage(MyShopOrder shopOrder){
        Bundle bundle = new Bundle();
        bundle.putString("orderId", myOrder.getOrderId());
        String vendorCode = null != shopOrder ? shopOrder.getVendorCode() : null;
        // A missing or empty vendor code is sent as ten zeros, so the vendorCode key always has a
        // value.
        bundle.putString("vendorCode",TextUtils.isEmpty(vendorCode) ? "0000000000" : vendorCode);
        BaseModule.pageRouter(context, 280001, 270004, bundle);
    }

    /**
     * 处理支付事件。
     */
    private void handlePayClick() {
        // Orders that need the detail page never start payment here; the first shop order,
        // possibly null, supplies the vendor code.
        if (myOrder.needsOrderDetail()) {
            openOrderPage(getFirstShopOrder());
        } else {
            // Payment is attempted only with a network connection; otherwise a no-network toast is
            // shown and nothing else happens.
            if (((SuningBaseActivity) context).isNetworkAvailable()) {
                startPay();
            } else {
                ((SuningBaseActivity) context).displayToast(R.string.myebuy_network_withoutnet);
            }
        }
    }

    /**
     * 开始支付。
     */
    private void startPay() {
        StatisticsTools.setClickEvent("1300501");
        StatisticsTools.setSPMClick("130", "5", "1300501", null, null);
        PayInfo payInfo = new PayInfo(myOrder.getOrderId(), myOrder.getPayAmount(), PayFrom.MYEBUY, null);
        // Pay type "1" selects Alipay and wins over the pre-payment check; pre-payment orders get
        // stage "01" or "02", or an empty stage if neither applies; only the remaining orders get
        // the isHwg flag.
        if ("1".equals(myOrder.getPayType())) {
            payInfo.mPayType = PayType.ALIPAY;
        } else if (myOrder.isPreparePay()) {
            payInfo.mPayType = PayType.PREPARE_PAY;
            if (myOrder.isFirstPrepareStage()) {
                payInfo.mPrepareType = "01";
            } else if (myOrder.isSecondPrepareStage()) {
                payInfo.mPrepareType = "02";
            } else {
                payInfo.mPrepareType = "";
            }
        } else {
            payInfo.isHwg = myOrder.isHwg();
        }

        TransactionService transaction = AppHolder.getInstance().getTransactionService();
        // The context is cast to Activity for the pay call, and the callbacks below use the same
        // context to show toasts.
        transaction.pay((Activity) context, payInfo, new TransactionService.PayCallback() {

            @Override
            public boolean success() {
                return false;
            }

            @Override
            public void fail(String errorInfo) {
                // An empty error text falls back to the generic pay-failure string resource;
                // otherwise the service's own message is shown as is.
                if (TextUtils.isEmpty(errorInfo)) {
                    ((SuningBaseActivity) context).displayToast(R.string.myebuy_pkg_net_errorpay_order_fail);
                } else {
                    ((SuningBaseActivity) context).displayToast(errorInfo);
                }
            }

            @Override
            public void cancel() {
            }
        });
    }
}
