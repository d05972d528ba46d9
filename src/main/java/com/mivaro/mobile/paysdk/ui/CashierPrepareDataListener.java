/*
 * Handles the cashier prepare response. A usable reply is stored in the CashierPrepareResponseBean
 * singleton, CashierChannelActivity is started and the prepare activity closes. A missing reply
 * ends the cashier with FAILURE, and a failed or incomplete one ends it with ERROR. Nothing
 * happens once the activity is invalid.
 */
package com.mivaro.mobile.paysdk.ui;

import android.content.Intent;

import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.sdk.SdkCashierPrepareBean;
import com.mivaro.mobile.paysdk.ui.activity.CashierChannelActivity;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.log.Logger;

class CashierPrepareDataListener implements NetDataListener {
    final CashierPrepareActivity activity;

    CashierPrepareDataListener(CashierPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object result) {
        handlePrepareResult((SdkCashierPrepareBean) result);
    }

    public void handlePrepareResult(SdkCashierPrepareBean bean) {
        if(!ActivityUtils.isActivityInvalid(activity)) {
            if (bean == null) {
                CashierHelper.finishCashier(SDKResult.FAILURE);
            } else {
                if (bean != null) {
                    Logger.info("PrepareCashier onUpdate");
                    if (bean.isSuccess()) {
                        // Success alone is not enough: a reply lacking order info or the account
                        // user list ends the cashier with ERROR, and the return keeps it from
                        // being stored or opening the channel screen.
                        if (bean.getData().getOrderInfo() == null
                                || bean.getData().getEppAccountUserInfoList() == null) {
                            CashierHelper.finishCashier(SDKResult.ERROR);
                            return;
                        }
                        Logger.verbose("sdk1.0_result", "CashierPrepareActivity PrepareCashier:" + bean.toString());
                        // The data goes into the singleton before the next activity is started,
                        // and this activity finishes so that back does not return to it.
                        CashierPrepareResponseBean.getInstance().updateResponseBean(bean.getData());

                        Intent intent = new Intent(activity,
                                CashierChannelActivity.class);
                        activity.startActivity(intent);
                        Logger.info("start acitivity CashierChannelActivity");
                        activity.finish();
                    } else {
                        // A failed reply ends the cashier with ERROR and still shows the server
                        // message as a toast.
                        CashierHelper.finishCashier(SDKResult.ERROR);
                        ToastUtils.showToast(activity.getBaseContext(),
                                             bean.getMessage());
                    }
                }
            }

        }

    }
}
