/*
 * Entry screen for a cashier transfer. It reads the cashier bean from the launch intent and
 * reports SDK failure when the bean is absent. Otherwise it appends a new-card channel with type
 * code 2007 to the channel list, sorts the list and picks the first screen. With an activated
 * first account, a checked or usable channel opens PayChannelFragment, and PayModeFragment opens
 * when no channel qualifies; with an inactive account, QPayFirstActivity starts. Later,
 * onNewIntent swaps in a PayModeFragment, and onActivityResult merges refreshed security flags
 * into cashierInfo.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.password.model.SecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseSheetActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.payment.PayChannelFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.payment.PayModeFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.fragment.FragmentUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;
import java.util.Collections;

public class NewTransferEnteryActivity extends BaseSheetActivity {

    /**
     * Passed under key cashierBean to every screen started here; updateSecurity changes its
     * security fields in place.
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * Server channels plus the appended new-card entry, in sorted order; showPayChannelFragment
     * hands on indices into this list.
     */
    private ArrayList<PayChannelInfoBean> payChannels;
    private Bundle extras;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        cashierInfo = extras.getParcelable("cashierBean");

        // Without a cashier bean nothing can be shown, so the SDK result is reported as failure
        // and setup stops.
        if (cashierInfo == null) {
            PayResultHelper.finishWithResult(SNTransferPay.SDKResult.FAILURE);
            return;
        }

        payChannels = cashierInfo.getPayModeStamp();
        // The new-card entry is usable and has type code 2007, which the default-selection loop in
        // selectPayChannel skips.
        PayChannelInfoBean newCardChannel = new PayChannelInfoBean();
        newCardChannel.setIsUsable(true);
        newCardChannel.setName("+使用新的银行卡支付");
        newCardChannel.setPayTypeCode("2007");
        // A null list gets no new-card entry and stays null. Sorting uses PayChannelInfoBean's
        // natural ordering, so the new card lands wherever that comparison puts it.
        if (payChannels != null) {
            payChannels.add(newCardChannel);
            Collections.sort(payChannels);
        }

        checkPayChannels();
    }

    /**
     * onCreate appends to any non-null list, so the size check is never zero when called from
     * there; only a null list leads to QPayFirst.
     */
    private void checkPayChannels() {
        if (payChannels == null || payChannels.size() == 0) {
            startQPayFirst();
        } else {
            selectPayChannel();
        }

    }

    private void selectPayChannel() {
        int size = payChannels.size();

        // Only the first account's activation flag counts, so the account list must be non-empty.
        // An inactive account skips channel selection and goes to QPayFirst.
        if (cashierInfo.getEppAccountUserInfoList().get(0).isIsActivate()) {
            // 检查是否需要显示指定的支付方式
            for (int i = 0; i < payChannels.size(); i++) {
                // A checked channel wins even if it is unusable or is the new-card entry.
                if (payChannels.get(i).isIsChecked()) {
                    LogUtils2.info("默认支付方式支付加载");
                    showPayChannelFragment(i);
                    return;
                }
            }

            // 默认支付
            for (int i = 0; i < size; i++) {
                PayChannelInfoBean channel = payChannels.get(i);
                // Skips unusable channels and the new-card entry; for example, for [unusable A,
                // new card, usable B] index 2 is chosen.
                if (!channel.isIsUsable() || "2007".equals(channel.getPayTypeCode())) {
                    continue;
                }

                LogUtils2.info("支付加载");
                showPayChannelFragment(i);
                return;
            }

            // Reached when nothing is checked and no usable server channel exists.
            showPayModeFragment();
        } else {
            startQPayFirst();
        }

    }

    private void showPayChannelFragment(int payChannelCheckedIndex) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putInt("checkedModel", payChannelCheckedIndex);
        PayChannelFragment fragment = new PayChannelFragment();
        fragment.setArguments(bundle);
        replaceFragmentWithAnimation(fragment, PayChannelFragment.class.getSimpleName(), false,R.anim.sheet_transfer_sdk_down_up);
    }

    private void showPayModeFragment() {
        Bundle bundle = new Bundle();
        // A fixed 1001 is sent here rather than a list index.
        bundle.putInt("checkedModel", 1001);
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putBoolean("isKeyboardShow", false);
        PayModeFragment fragment = new PayModeFragment();
        fragment.setArguments(bundle);
        replaceFragmentWithAnimation(fragment, PayModeFragment.class.getSimpleName(), false,R.anim.sheet_transfer_sdk_down_up);
    }

    private void startQPayFirst() {
        Intent i = new Intent(this, QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        i.putExtras(bundle);
        // This activity is not finished, so it stays beneath QPayFirstActivity.
        startActivity(i);
    }

    /**
     * 响应back事件
     */
    @Override
    public void onBackPressed() {
        // Back is consumed while FragmentUtils reports a cashier fragment on top; otherwise
        // default handling pops the back stack or closes the activity.
        if (FragmentUtils.isTopCashierFragment(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Pops at most one entry before adding the new mode page, which itself goes on the back
        // stack.
        int size = getSupportFragmentManager().getBackStackEntryCount();
        if (size > 0) {
            getSupportFragmentManager().popBackStack();
        }

        Bundle extras = intent.getExtras();
        Bundle bundle = new Bundle();
        // The mode index comes from the new intent, but the bean is the stored cashierInfo; this
        // local extras shadows the field.
        bundle.putInt("checkedModel", extras.getInt("checkedModel"));
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putBoolean("isKeyboardShow", false);

        PayModeFragment fragment = new PayModeFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment, PayModeFragment.class.getSimpleName(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 11 that carries a special security bean is handled.
        if (requestCode == 11 && resultCode == RESULT_OK
                && data != null && data.getParcelableExtra("specialSecurityInfoBean") != null) {
            SpecialSecurityInfoBean bean = data.getParcelableExtra("specialSecurityInfoBean");
            updateSecurity(bean.getSecurity());
            getSupportFragmentManager().popBackStack();
            if (getSupportFragmentManager().findFragmentByTag(PayChannelFragment.class.getSimpleName()) instanceof PayChannelFragment) {
                ((PayChannelFragment) getSupportFragmentManager().findFragmentByTag(PayChannelFragment.class.getSimpleName())).showPasswordPage(true);
            }
        }
    }

    /**
     * Copies four security flags into cashierInfo's existing security object; its other fields
     * keep their values.
     */
    private void updateSecurity(SecurityInfoBean security) {
        cashierInfo.getSecurity().setIsOpenPhonePwd(security.isIsOpenPhonePwd());
        cashierInfo.getSecurity().setCerSeirlNumberList(security.getCerSeirlNumberList());
        cashierInfo.getSecurity().setNeedCert(security.isNeedCert());
        cashierInfo.getSecurity().setIsReqPaymentPwd(security.isIsReqPaymentPwd());
    }

}
