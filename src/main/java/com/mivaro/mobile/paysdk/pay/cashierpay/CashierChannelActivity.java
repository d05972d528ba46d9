/*
 * Opens the cashier from a parcelable order bean and chooses which payment screen to show first.
 * onCreate reads the bean, records the payer name if the config allows it, parses the order total
 * and keeps the first sales mode. A bad bean or amount reports FAILURE. dispatchPayment then marks
 * each channel usable or not against the amount left after the discount, and selectDefaultChannel
 * picks a fragment or falls back to the quick pay activity. onBackPressed and onNewIntent manage
 * the fragment stack and report ABORT when it is empty.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragment.CashierFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragment.PayModeFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;

/**
 * 功能描述：收银台
 */

public class CashierChannelActivity extends BaseDialogActivity {
    private CashierResponseInfoBean cashierInfo;
    private ArrayList<PayChannelInfoBean> payChannels;
    private long amount;
    private SalesModeBean salesMode;
    private TextView rightTitleView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        bundle = getIntent().getExtras();
        LogUtils.debug("jone", "oncreat CashierChannelActivity");
        // A missing bundle or bean reports FAILURE and stops setup; nothing is shown.
        if (bundle == null || bundle.getParcelable("cashierBean") == null) {
            PayResultHelper.notifyResult(SNPay.SDKResult.FAILURE);
            return;
        }
        cashierInfo = bundle.getParcelable("cashierBean");
        // When payment names are enabled, the name of the first account user becomes the payer
        // name; an empty user list is skipped.
        if (PayConfig.getInstance().isPaymentNameEnabled()) {
            if (cashierInfo != null && cashierInfo.getEppAccountUserInfoList() != null
                    && cashierInfo.getEppAccountUserInfoList().size() > 0) {
                SNPay.getInstance().setPaymentName(cashierInfo.getEppAccountUserInfoList().get(0).getUserName());
            }
        }
        if (cashierInfo.getOrderInfo() != null) {
            try {
                // totalFee must parse as a long; any other text reports FAILURE before any channel
                // is examined.
                amount = Long.parseLong(cashierInfo.getOrderInfo().getTotalFee());
            } catch (NumberFormatException e) {
                PayResultHelper.notifyResult(SNPay.SDKResult.FAILURE);
                return;
            }
            payChannels = cashierInfo.getPayModeStamp();
            // Only the first sales mode is used, and only to reduce the amount in
            // updateChannelUsability.
            if (cashierInfo != null && cashierInfo.getSalesModeStamp() != null && cashierInfo.getSalesModeStamp().size() > 0) {
                salesMode = cashierInfo.getSalesModeStamp().get(0);
            }
            rightTitleView = (TextView) findViewById(R.id.sdk2_top_text_right);
            dispatchPayment();
        } else {
            PayResultHelper.notifyResult(SNPay.SDKResult.FAILURE);
        }
    }

    private void dispatchPayment() {
        //无可用支付方式
        //跳转到快捷支付页面
        if (payChannels == null || payChannels.size() == 0) {
            // With no channels at all, the quick pay activity opens with the same bean.
            showQuickPay();
            return;
        }
        try {
            // Usability must be set before selection, because the selection reads each channel's
            // usable flag. An unparsable balance throws out of updateChannelUsability and lands in
            // the catch below as FAILURE.
            updateChannelUsability();
            selectDefaultChannel();
        } catch (Exception e) {
            PayResultHelper.notifyResult(SNPay.SDKResult.FAILURE);
        }
    }

    private void showQuickPay() {
        Intent intent = new Intent(CashierChannelActivity.this, QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void selectDefaultChannel() {
        //判断是否有默认支付方式
        if (cashierInfo.getDefaultPayMode() != null) {
            //获取默认快捷支付id
            String quickAuthid = cashierInfo.getDefaultPayMode().getQuickAuthId();
            //获取默认支付方式id
            String recordPaymode = cashierInfo.getDefaultPayMode().getRecodePayMode();
            LogUtils.debug("jone", "quickAuthid " + quickAuthid + "  recordPaymode " + recordPaymode);
            //如果存在有效快捷支付方式信息
            if (!TextUtils.isEmpty(quickAuthid)) {
                for (int i = 0; i < payChannels.size(); i++) {
                    PayChannelInfoBean tempChannel = payChannels.get(i);
                    if (!TextUtils.isEmpty(cashierInfo.getDefaultPayMode().getQuickAuthId())) {
                        String defaultQuickPayId = cashierInfo.getDefaultPayMode().getQuickAuthId();
                        if (tempChannel.getQpayStamp() != null && defaultQuickPayId.equals(tempChannel.getQpayStamp().getQuikAuthId())) {
                            showCheckedPayMode(i);
                            return;
                        }
                    }
                }
            }
            //如果存在有效默认支付方式
            for (int i = 0; i < payChannels.size(); i++) {
                PayChannelInfoBean tempChannel = payChannels.get(i);
                if (!TextUtils.isEmpty(recordPaymode) && recordPaymode.equals(tempChannel.getPayTypeCode()) && tempChannel.isIsUsable()) {
                    showCheckedPayMode(i);
                    return;
                }
            }
            //选择第一个可用的支付方式
            for (int i = 0; i < payChannels.size(); i++) {
                PayChannelInfoBean tempChannel = payChannels.get(i);
                if (tempChannel.isIsUsable()) {
                    // A usable credit payment channel without installment support opens the full
                    // list instead of being preselected.
                    if ("EPP_CREDITPAYMENT".equals(tempChannel.getPayTypeCode()) && !tempChannel.isSupportInstallments()) {
                        showPayList();
                    } else {
                        showCheckedPayMode(i);
                    }
                    return;
                }
            }


            // No channel is usable, so the quick pay activity opens.
            showQuickPay();

        } else {
            //内容列表
            LogUtils.debugMessage("列表加载");
            // Without a default pay mode the full list of channels is shown.
            showPayList();
        }
    }

    private void updateChannelUsability() {
        try {
            // The discount is taken off the total once, for example 10000 minus 500 leaves 9500;
            // an unparsable sale amount leaves the total unchanged.
            if (salesMode != null)
                amount = amount - Long.parseLong(salesMode.getOrderSaleAmount());
        } catch (NumberFormatException ignored) {
        }
        for (int i = 0; i < payChannels.size(); i++) {
            PayChannelInfoBean payCodeInfo = payChannels.get(i);
            // Channels with quick pay data are always usable, whatever the amount.
            if (payCodeInfo.getQpayStamp() != null) {
                payChannels.get(i).setIsUsable(true);
            } else {
                long balance = 0;
                // An empty or literal "null" balance counts as 0, so that channel is usable only
                // when the amount is 0 or less.
                if (!TextUtils.isEmpty(payCodeInfo.getBalance()) && !"null".equals(payCodeInfo.getBalance())) {
                    balance = Long.parseLong(payCodeInfo.getBalance());
                }

                // A balance-backed channel is usable when the amount fits, for example an amount
                // of 9500 against a balance of 10000; against 9000 it is not.
                if (amount <= balance) {
                    payChannels.get(i).setIsUsable(true);
                } else {
                    payChannels.get(i).setIsUsable(false);
                }
            }
        }
    }

    /**
     * Opens the pay mode fragment with the bean, the chosen channel index and isFirst set to true;
     * it replaces the content without a back stack entry.
     */
    public void showCheckedPayMode(int i) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putInt("checkedModel", i);
        bundle.putBoolean("isFirst", true);
        PayModeFragment payModeFragment = new PayModeFragment();
        payModeFragment.setArguments(bundle);
        replaceFragment(payModeFragment, PayModeFragment.class.getSimpleName(), false);
    }

    /**
     * Replaces the content with the full cashier list, passing the bean and no back stack entry.
     */
    public void showPayList() {
        CashierFragment cashierFragment = new CashierFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        cashierFragment.setArguments(bundle);
        replaceFragment(cashierFragment, CashierFragment.class.getSimpleName(), false);
    }

    @Override public void onBackPressed() {
        // A showing pay mode fragment handles back first, and the activity acts only when that
        // fragment cannot go back.
        if (getSupportFragmentManager().findFragmentByTag(PayModeFragment.class.getSimpleName()) != null) {
            PayModeFragment payModeFragment = (PayModeFragment) getSupportFragmentManager().findFragmentByTag(PayModeFragment.class.getSimpleName());
            if (payModeFragment.canGoBack()) {
                payModeFragment.goBack();
                return;
            }
        }
        // With an empty back stack the result is reported as ABORT; otherwise one entry is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            PayResultHelper.notifyResult(SNPay.SDKResult.ABORT);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent pops at most one back stack entry, hides the right title text and shows the
        // full list again.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        rightTitleView.setVisibility(View.GONE);
        showPayList();
    }
}
