/*
 * Entry screen of the recharge cashier. It reads the cashier bean from the launching intent and
 * adds an add-new-card entry to the server's pay channels. It then sorts them and either shows a
 * payment fragment for one channel, opens the channel picker, or hands off to QPayFirstActivity
 * and finishes. cashierInfo is the state passed to every fragment it creates, and onActivityResult
 * later patches its security flags.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.password.model.SecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.CashierBaseAcitivty;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod.CashierPayFragment;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod.PayChannelFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.back.BackPressHelper;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 充值支付主页面
 */
public class RechargeHomeActivity extends CashierBaseAcitivty {
    /**
     * 支付方式记录
     */
    private ArrayList<PayChannelInfoBean> payChannels;
    /**
     * 收银台信息
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * 传入参数
     */
    private Bundle intentExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * If the intent carries no cashier bean, FAILURE is reported and the method stops before
     * touching the channel list, so no fragment is shown.
     */
    private void initView() {
        intentExtras = getIntent().getExtras();
        // 获取收银台信息
        cashierInfo = intentExtras.getParcelable("cashierBean");
        if (null == cashierInfo) {
            // 无收银台信息直接返回失败
            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.FAILURE);
            return;
        }
        payChannels = cashierInfo.getPayModeStamp();
        // The added entry is marked usable and gets code 2007, which selectPayChannel and
        // PayChannelFragment use to recognise the add-new-card choice. The cashier notice is
        // copied onto it only when it is not empty.
        PayChannelInfoBean payChannel = new PayChannelInfoBean();
        payChannel.setIsUsable(true);// 设置为支持支付
        payChannel.setName("+添加新卡");
        if(!TextUtils.isEmpty(cashierInfo.getNotice())){
            payChannel.setBankNotice(cashierInfo.getNotice());
        }
        payChannel.setPayTypeCode("2007");

        // 添加新卡
        payChannels.add(payChannel);
        // 排序
        Collections.sort(payChannels);
        // Sorting uses the channel bean's own ordering, so the added card's final position and
        // every index chosen below depend on that order.
        dispatchPayment();
    }

    /**
     * 判断支付方式是否需要重新分配
     */
    private void dispatchPayment() {
        // One entry was just added, so a size of 1 means the server offered no channel. For
        // example, two server channels give size 3 and go to selection, while none gives size 1
        // and goes straight to quick pay.
        if (payChannels != null && payChannels.size() != 1) {
            selectPayChannel();
        } else {
            startQPayFirst();
        }
    }

    /**
     * 选择支付方式
     */
    private void selectPayChannel() {
        // Only the first account entry is read, so that list must not be empty. The channel shown
        // is the first one flagged checked; failing that, the first usable channel that is not the
        // add-card entry; failing both, the picker with no selection.
        if (cashierInfo.getEppAccountUserInfoList().get(0).isIsActivate()) {
            for (int i = 0; i < payChannels.size(); i++) {
                if (payChannels.get(i).isIsChecked()) {
                    Logger.log("默认支付方式支付加载");
                    showChannelFragment(i);
                    return;
                }
            }
            for (int i = 0; i < payChannels.size(); i++) {
                PayChannelInfoBean tempChannel = payChannels.get(i);
                if (tempChannel.isIsUsable() && !"2007".equals(tempChannel.getPayTypeCode())) {
                    Logger.log("支付加载");
                    showChannelFragment(i);
                    return;
                }
            }
            showAddCardFragment();
        } else {
            // 账户未激活直接开通快付
            startQPayFirst();
        }
    }

    // 开通快付
    private void startQPayFirst() {
        // Forwards the same cashier bean under the same key and finishes this activity, so it does
        // not stay beneath the quick-pay screen.
        Intent intent = new Intent(this, QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void showAddCardFragment() {
        Bundle bundle = new Bundle();
        // 1001 is the value PayChannelFragment treats as no selection: it shows a close icon and
        // checks no row.
        bundle.putInt("checkedModel", 1001);
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putBoolean("isKeyboardShow", false);
        PayChannelFragment payFragment = new PayChannelFragment();
        payFragment.setArguments(bundle);
        replaceFragmentWithAnim(payFragment, PayChannelFragment.class.getSimpleName(), false,R.anim.sheet_recharge_sdk_down_up);
    }

    /**
     * positon is an index into the sorted payChannels list.
     */
    private void showChannelFragment(int positon) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putInt("checkedModel", positon);
        CashierPayFragment payFragment = new CashierPayFragment();
        payFragment.setArguments(bundle);
        replaceFragmentWithAnim(payFragment, CashierPayFragment.class.getSimpleName(), false,R.anim.sheet_recharge_sdk_down_up);
    }

    @Override
    public void onBackPressed() {
        if (!BackPressHelper.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // One entry is popped first so that the new picker takes the place of the top entry
        // instead of stacking on it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }

        Bundle bundle = new Bundle();
        // The new intent must carry extras. Its checkedModel picks the row, while the cashier bean
        // comes from this activity's state, not from the intent.
        bundle.putInt("checkedModel", intent.getExtras().getInt("checkedModel"));
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putBoolean("isKeyboardShow", false);

        PayChannelFragment payFragment = new PayChannelFragment();
        payFragment.setArguments(bundle);
        addFragment(payFragment, PayChannelFragment.class.getSimpleName(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 11 with RESULT_OK and a security bean present. The flags are
        // merged into cashierInfo before the payment page below is shown again.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null && data.getParcelableExtra("specialSecurityInfoBean") != null) {
            SpecialSecurityInfoBean securityInfoBean = data.getParcelableExtra("specialSecurityInfoBean");
            applySecurity(securityInfoBean.getSecurity());
            getSupportFragmentManager().popBackStack();
            if (getSupportFragmentManager().findFragmentByTag(CashierPayFragment.class.getSimpleName()) instanceof CashierPayFragment) {
                CashierPayFragment mFragment = (CashierPayFragment) getSupportFragmentManager().findFragmentByTag(CashierPayFragment.class.getSimpleName());
                mFragment.showPayPage(true);
            }
        }
    }

    /**
     * Copies five flags one by one into the existing security object, which must not be null; its
     * other fields keep their values.
     */
    private void applySecurity(SecurityInfoBean security) {
        cashierInfo.getSecurity().setIsFaceFreePwd(security.isIsFaceFreePwd());
        cashierInfo.getSecurity().setIsFirstSimplePwd(security.isIsFirstSimplePwd());
        cashierInfo.getSecurity().setIsOpenJotPay(security.isIsOpenJotPay());
        cashierInfo.getSecurity().setIsOpenPhonePwd(security.isIsOpenPhonePwd());
        cashierInfo.getSecurity().setJotAmount(security.getJotAmount());
    }
}
