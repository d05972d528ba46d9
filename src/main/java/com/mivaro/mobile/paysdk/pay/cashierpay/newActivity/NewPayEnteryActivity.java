/*
 * Opens the reworked cashier home in a bottom-sheet activity. On a fresh start it reads the
 * cashier response bean from the intent extras, appends an add-new-card channel with pay type code
 * "2007" to the pay mode list and sorts the list. selectPayChannel then opens NewPayFragment on a
 * chosen channel, NewPayChannelFragment, or the first-charge QPayFirstActivity. FRAGMENTTAG
 * records which fragment is showing, and onSaveInstanceState stores it with the bean so onCreate
 * can rebuild the same screen after recreation.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayChannelFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayFragment;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager.BackHandlerHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 新收银台主页
 * <p>
 * 改造后的收银台主页
 */

public class NewPayEnteryActivity extends PayBaseSheetActivity {

    private CashierResponseInfoBean cashierPrepaResponseInfoBean;

    /**
     * Pay channels in sorted order; an index into this list is passed to NewPayFragment as
     * checkedModel. The list is only built on a fresh start.
     */
    private ArrayList<PayChannelInfoBean> payChannelist;

    /**
     * Tag of the fragment last shown, or "payFrist" after a restore for a non-activated account;
     * replaceFragment, replaceChannelFragment and onNewIntent set it.
     */
    private String FRAGMENTTAG = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cashierPrepaResponseInfoBean = savedInstanceState.getParcelable("cashierBean");
            FRAGMENTTAG = savedInstanceState.getString("restoreTag");
            // onSaveInstanceState writes "payFrist" when the account is not activated, so
            // recreation relaunches the first-charge activity instead of a fragment.
            if ("payFrist".equals(FRAGMENTTAG)) {
                toFirstCharge();
            } else if (getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG) != null) {
                if (getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG) instanceof NewPayChannelFragment) {
                    replaceChannelFragment();
                } else if (getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG) instanceof NewPayFragment) {
                    replaceFragment(0);
                }
            }
        } else if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                cashierPrepaResponseInfoBean = bundle.getParcelable("cashierBean");
                if (cashierPrepaResponseInfoBean != null) {
                    payChannelist = cashierPrepaResponseInfoBean.getPayModeStamp();
                    // The add-new-card entry is always usable and carries the response notice when
                    // one is present. Code "2007" lets selectPayChannel skip it while looking for
                    // a real channel.
                    PayChannelInfoBean channel = new PayChannelInfoBean();
                    channel.setIsUsable(true);
                    channel.setName("+添加新卡");
                    if (!TextUtils.isEmpty(cashierPrepaResponseInfoBean.getNotice())) {
                        channel.setBankNotice(cashierPrepaResponseInfoBean.getNotice());
                    }
                    channel.setPayTypeCode("2007");
                    payChannelist.add(channel);
                    //使用系统排序方法，按照排序排列
                    Collections.sort(payChannelist);
                    selectPayChannel();
                } else {
                    SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
                }
            } else {
                SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
            }
        } else {
            SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
        }
    }

    private void selectPayChannel() {
        // Only the first entry of the account user info list decides activation. When activated,
        // the first checked channel wins, otherwise the first usable channel that is not "2007".
        // For example, with nothing checked, index 0 unusable and index 1 usable, NewPayFragment
        // opens with checkedModel 1.
        if (cashierPrepaResponseInfoBean.getEppAccountUserInfoList().get(0).isIsActivate()) {
            for (int i = 0; i < payChannelist.size(); i++) {
                //优先选择已勾选的渠道
                if (payChannelist.get(i).isIsChecked()) {
                    replaceFragment(i);
                    return;
                }
            }
            for (int i = 0; i < payChannelist.size(); i++) {
                //其次选择可用且不是添加新卡的渠道
                if (payChannelist.get(i).isIsUsable()) {
                    if (payChannelist.get(i).getPayTypeCode().equals("2007")) {
                    } else {
                        replaceFragment(i);
                        return;
                    }
                }
            }
            // Reached only when every usable channel left has code "2007", such as the appended
            // add-new-card entry. SDKDEFAULTMODULE is set to 1001 before the channel list is
            // shown.
            for (int i = 0; i < payChannelist.size(); i++) {
                //只剩添加新卡时进入渠道选择页
                if (payChannelist.get(i).isIsUsable()) {
                    NewStrs.SDKDEFAULTMODULE = 1001;
                    replaceChannelFragment();
                }
            }

        } else {
            NewStrs.SDKDEFAULTMODULE = 1001;
            toFirstCharge();
            this.finish();
        }
    }

    /**
     * 首充页
     */

    private void toFirstCharge() {
        Intent intent = new Intent(this, QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void replaceFragment(int checkedModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        // isFirst is set only on this path, not by the other fragment builders. Setting
        // FRAGMENTTAG lets onSaveInstanceState and onActivityResult find this fragment again.
        bundle.putInt("checkedModel", checkedModel);
        bundle.putBoolean("isFirst", true);
        NewPayFragment indexFragment = new NewPayFragment();
        indexFragment.setArguments(bundle);
        FRAGMENTTAG = NewPayFragment.class.getSimpleName();
        LogUtils.i("jone", "FRAGMENTTAG" + FRAGMENTTAG);
        replaceFragmentWithAnim(indexFragment, NewPayFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }

    private void replaceChannelFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        // 1001 is the same value selectPayChannel writes to SDKDEFAULTMODULE before calling here.
        bundle.putInt("checkedModel", 1001);
        NewPayChannelFragment indexFragment = new NewPayChannelFragment();
        indexFragment.setArguments(bundle);
        FRAGMENTTAG = NewPayChannelFragment.class.getSimpleName();
        replaceFragmentWithAnim(indexFragment, NewPayChannelFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }


    /**
     * Activity响应返回按钮后调用此方法，在此方法中判断Fragment的返回栈
     */
    @Override
    public void onBackPressed() {
        if (!BackHandlerHelper.handleBackPress(this)) {
            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.i("jone", "onSaveInstanceState");
        outState.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        // Activation is checked again here, so a non-activated account saves "payFrist" whatever
        // FRAGMENTTAG holds.
        if (!cashierPrepaResponseInfoBean.getEppAccountUserInfoList().get(0).isIsActivate()) {
            outState.putString("restoreTag", "payFrist");
        } else {
            outState.putString("restoreTag", FRAGMENTTAG);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pops the top back stack entry if there is one, then shows a new NewPayChannelFragment.
        // Its checkedModel comes from the new intent's extras, but the bean is the one this
        // activity already holds.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        bundle.putInt("checkedModel", intent.getExtras().getInt("checkedModel"));
        NewPayChannelFragment indexFragment = new NewPayChannelFragment();
        indexFragment.setArguments(bundle);
        FRAGMENTTAG = NewPayChannelFragment.class.getSimpleName();
        replaceFragmentWithAnim(indexFragment, NewPayChannelFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request 11 result with RESULT_OK and a SpecialSecurityInfoBean copies its security
        // value into the response bean and pops the back stack. If the fragment under FRAGMENTTAG
        // is a NewPayFragment, it then gets showNextFragment(true).
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getParcelableExtra("specialSecurityInfoBean") != null) {
                SpecialSecurityInfoBean specialSecurityInfoBean = data.getParcelableExtra("specialSecurityInfoBean");
                cashierPrepaResponseInfoBean.setSecurity(specialSecurityInfoBean.getSecurity());
                getSupportFragmentManager().popBackStack();
                if ((getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG)) instanceof NewPayFragment) {
                    ((NewPayFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG)).showNextFragment(true);
                }
            }
        }
    }
}
