/*
 * Fetches installment details for the payment method the user picked and, on success, opens the
 * installment list page. setParam must run first. It stores the activity, fragment, cashier
 * response and chosen index, and copies the merchant order ids and pay order id out of the order
 * info. sendInstallDetailRequest shows a progress view, builds the request bundle and sends it
 * with an InstallmentListener bound to this manager. That listener fills mInstallmentItems and
 * calls toInstallment, which finds the preselected term and pushes NewPayInstallFragment onto the
 * activity.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkChannelNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayInstallFragment;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

import java.util.ArrayList;

public class InstallManager {
    /**
     * Activity
     */
    PayBaseSheetActivity activity;
    /**
     * fragment基础Fragment
     */
    NewPayBaseFragment fragment;

    private CashierResponseInfoBean cashierPrepaResponseInfoBean;
    /**
     * 用户选择的支付方式在列表中的索引
     */
    private int checkedModel;
    /**
     * Stays at its previous value, null on first use, when the order info has no ids;
     * buildInstallmentParam then leaves the key out.
     */
    private String[] merchantOrderIds;
    private String payOrderId;
    /**
     * Installment term compared with each item's getInstalments(); toInstallment turns an empty
     * value into "1".
     */
    protected String mInstallments = "1";
    /**
     * Passed to the list page as "index"; keeps its previous value when no item matches
     * mInstallments.
     */
    protected int mInstallmentIndex = 0;

    /**
     * 初始化参数
     */
    public void setParam(PayBaseSheetActivity activity, NewPayBaseFragment fragment, CashierResponseInfoBean responseBean, int checkedModelPos, String mInstallments) {
        this.activity = activity;
        this.fragment = fragment;
        this.cashierPrepaResponseInfoBean = responseBean;
        this.checkedModel = checkedModelPos;
        this.mInstallments = mInstallments;
        // getOrderInfo() is used without a null check, so responseBean must carry order info.
        if (responseBean.getOrderInfo().getMerchantOrderIds() != null && responseBean.getOrderInfo().getMerchantOrderIds().length > 0) {
            merchantOrderIds = responseBean.getOrderInfo().getMerchantOrderIds();
        }
        if (!FunctionUtils.isEmpty(responseBean.getOrderInfo().getPayOrderId())) {
            payOrderId = responseBean.getOrderInfo().getPayOrderId();
        }
    }

    /**
     * 分期网络请求
     */
    protected SdkNetDataHelperBuilder<InstallmentDetail> mInstallmentHelper;

    /**
     * Each entry is skipped when its value is missing, so an order with neither ids nor trace id
     * yields an empty bundle.
     */
    protected Bundle buildInstallmentParam(String[] merchantOrderIds, String reqTraceId, PayChannelInfoBean payChannelInfoBean) {
        Bundle arg = new Bundle();
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            arg.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (!TextUtils.isEmpty(reqTraceId)) {
            // Stored under the "payOrderId" key; sendInstallDetailRequest passes the saved
            // payOrderId as reqTraceId.
            arg.putString("payOrderId", reqTraceId);
        }
        return arg;
    }

    protected NetDataListener<CashierBean> mInstallmentListener;

    /**
     * 获取分期详细信息
     */
    public void sendInstallDetailRequest() {
        // InstallmentListener.onUpdate dismisses this progress view when the response arrives.
        ProgressView.getInstance().showNewProbressVew(activity, ResUtil.getString(R.string.paysdk_loading), false);
        Bundle arg = buildInstallmentParam(merchantOrderIds, payOrderId,
                cashierPrepaResponseInfoBean.getPayModeStamp().get(checkedModel));
        mInstallmentHelper = new SdkChannelNetHelper<InstallmentDetail>();
        // A new listener is made per request and holds this manager so it can fill
        // mInstallmentItems and call toInstallment.
        mInstallmentListener = new InstallmentListener(this);
        mInstallmentHelper.sendNetRequest(arg, 1004,
                mInstallmentListener, InstallmentDetail.class);
    }


    // 分期信息
    protected ArrayList<InstallmentItem> mInstallmentItems;

    /**
     * 分期列表页
     */
    protected void toInstallment() {
        Bundle bdl = new Bundle();
        bdl.putParcelableArrayList("installment", mInstallmentItems);
        // Linear scan for the first item whose term equals mInstallments. For example, with terms
        // "3", "6", "12" and mInstallments "6", the index becomes 1. mInstallmentItems must be
        // non-null here. With an empty list the loop body never runs, so the empty-term default is
        // not applied.
        for (int i = 0; i < mInstallmentItems.size(); i++) {
            if (TextUtils.isEmpty(mInstallments)) {
                mInstallments = "1";
            }
            if (mInstallments.equals(mInstallmentItems.get(i).getInstalments())) {
                mInstallmentIndex = i;
                break;
            }
        }
        bdl.putInt("checkedModel", checkedModel);
        // The whole cashier response and the channel index go along so the list page works on the
        // same order.
        bdl.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        bdl.putInt("index", mInstallmentIndex);
        NewPayInstallFragment installFragment = new NewPayInstallFragment();
        installFragment.setArguments(bdl);
        activity.addFragmentWithAnim(installFragment,NewPayInstallFragment.class.getSimpleName(),true);
    }

}
