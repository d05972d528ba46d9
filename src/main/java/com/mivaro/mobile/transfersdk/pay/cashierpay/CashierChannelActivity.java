/*
 * Decides what to show first for a cashier payment. It reads a CashierResponseInfoBean from the
 * launch extras and finishes with FAILURE when it is missing. It starts QPayFirstActivity when
 * there are no pay modes or the first account is not activated. Otherwise it shows
 * CashierPayFragment for a chosen channel, or UncheckedChannelFragment when no channel fits. A new
 * intent resets the screen to UncheckedChannelFragment. Back pops a fragment if any are stacked
 * and otherwise finishes with ABORT.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.CashierPayFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.UncheckedChannelFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;

public class CashierChannelActivity extends BaseDialogActivity {
    private Bundle bundleInfo;
    private ArrayList<PayChannelInfoBean> appPayModels;
    private CashierResponseInfoBean cashierBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundleInfo = getIntent().getExtras();
        LogUtils2.info("jone", "oncreat CashierChannelActivity");
        // The launch extras are expected to hold a Parcelable under "cashierBean"; when that key
        // yields null, nothing is shown and only the FAILURE result is reported.
        cashierBean = bundleInfo.getParcelable("cashierBean");
        if (cashierBean == null) {
            PayResultHelper.finishWithResult(SNTransferPay.SDKResult.FAILURE);
        } else {
            appPayModels = cashierBean.getPayModeStamp();
            checkPayChannels();
        }
    }

    private void checkPayChannels() {

        if (appPayModels == null || appPayModels.size() == 0) {

            // This activity is not finished here; it stays underneath QPayFirstActivity.
            openQPayFirst();
        } else {
            //如果没有勾选，默认选第一个可用渠道
            selectDefaultChannel();

        }
    }

    private void selectDefaultChannel() {
        // Only the first entry of the account list is consulted, so the list must have at least
        // one element or get(0) throws.
        if (cashierBean.getEppAccountUserInfoList().get(0).isIsActivate()) {
            int size = appPayModels.size();
            int i = 0;
            // The checked channel wins over a usable one; for example, with modes [A not usable, B
            // usable, C checked], the first loop picks C at index 2. If nothing were checked, the
            // second loop would pick B at index 1, and with nothing usable, showDefaultFragment
            // runs.
            for (; i < size; i++) {
                if (appPayModels.get(i).isIsChecked()) {
                    LogUtils2.info("支付加载");
                    showChannelFragment(i);
                    return;
                }
            }
            for (i = 0; i < size; i++) {
                if (appPayModels.get(i).isIsUsable()) {
                    LogUtils2.info("支付加载");
                    showChannelFragment(i);
                    return;
                }
            }
            showDefaultFragment();
        } else {
            openQPayFirst();
        }

    }

    public void showChannelFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        // position is an index into the getPayModeStamp list held by the same bean.
        bundle.putInt("checkedModel", position);
        CashierPayFragment cashierPayFragment = new CashierPayFragment();
        cashierPayFragment.setArguments(bundle);
        // No back-stack entry is added, so back from this fragment reaches onBackPressed with an
        // empty stack and ends with ABORT.
        replaceFragmentWithTag(cashierPayFragment, CashierPayFragment.class.getSimpleName(), false);
    }

    private void openQPayFirst() {
        Intent intent = new Intent(this, QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showDefaultFragment() {
        // Pops at most the top entry, synchronously, before replacing the content.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        UncheckedChannelFragment channelFragment = new UncheckedChannelFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        channelFragment.setArguments(bundle);
        replaceFragmentWithTag(channelFragment, UncheckedChannelFragment.class.getSimpleName(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read; the existing cashierBean is reused.
        showDefaultFragment();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            // Unlike showDefaultFragment, this pop is scheduled rather than immediate.
            getSupportFragmentManager().popBackStack();
        } else {
            PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
        }
    }
}
