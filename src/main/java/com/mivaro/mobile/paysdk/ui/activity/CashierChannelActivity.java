/*
 * Hosts the cashier's pay-method step: on creation it reads the pay-mode list from the shared
 * prepare-response singleton and decides what to show. With no modes it starts QPayFirstActivity.
 * If any mode is flagged checked, it adds a CashierPayFragment for the first such index; otherwise
 * it adds ChannelListFragment. Any exception during that setup ends the cashier with FAILURE, and
 * a new intent delivered here shows the channel list again.
 */
package com.mivaro.mobile.paysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseDialogActivity;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.sdk.EppAccountStampBean;
import com.mivaro.mobile.paysdk.ui.QPayFirstActivity;
import com.mivaro.mobile.paysdk.ui.cashier.CashierPayFragment;
import com.mivaro.mobile.paysdk.ui.cashier.ChannelListFragment;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.log.Logger;

import java.util.ArrayList;

public class CashierChannelActivity extends BaseDialogActivity {


    private CashierPrepareResponseBean prepareResponse;
    private ArrayList<EppAccountStampBean> payModes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("jone", "oncreat Activity");
        try {
            // Any exception from these lookups or from showInitialChannel lands in the catch below
            // and finishes the cashier with FAILURE.
            prepareResponse = CashierPrepareResponseBean.getInstance();
            payModes = prepareResponse.getPayModeStamp();
            showInitialChannel();
        } catch (Exception e) {
            Logger.verbose("sdk1.0_result", "CashierChannerAcctivity onCreate:" + e.getMessage());
            CashierHelper.finishCashier(SDKResult.FAILURE);
        }
    }

    /**
     * 加载勾选渠道界面
     */
    private void showInitialChannel() {
        // Null and empty lists are treated alike, and this return leaves the activity without any
        // fragment added.
        if (payModes == null || payModes.size() == 0){
            Intent intent = new Intent(this, QPayFirstActivity.class);
            startActivity(intent);
            return;
        }

        // Only the first checked mode is used; e.g. flags false, true, true show the pay fragment
        // for index 1.
        for (int i = 0; i < payModes.size(); i++) {
            if (payModes.get(i).isIsChecked()) {
                Logger.info("支付加载");
                showCheckedChannel(i);
                return;
            }
        }
        Logger.info("列表加载");
        showChannelList();

    }


    public void showCheckedChannel(int position) {
        Bundle bundle = new Bundle();
        // The index into the pay-mode list is passed under the key checkedModel.
        bundle.putInt("checkedModel", position);
        CashierPayFragment fragment = new CashierPayFragment();
        fragment.setArguments(bundle);
        addFragment(fragment, CashierPayFragment.class.getSimpleName(), false);
    }

    /**
     * 加载勾选渠道列表
     */
    public void showChannelList() {
        addFragment(new ChannelListFragment(), ChannelListFragment.class.getSimpleName(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent adds another ChannelListFragment through addFragment.
        showChannelList();
    }

    @Override
    public void onBackPressed() {
        // Back pops one fragment while the back stack holds any; only once it is empty does back
        // abort the whole cashier.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            CashierHelper.finishCashier(SDKResult.ABORT);
        }
    }
}
