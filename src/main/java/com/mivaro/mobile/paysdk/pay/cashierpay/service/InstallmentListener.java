/*
 * Handles the installment-detail response for an InstallManager. It first hides the progress view
 * and drops the result if the manager's fragment is gone. Otherwise it shows a toast explaining
 * why installments can't be used, or copies the returned items into the manager and opens the list
 * page.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentDetail;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

import java.util.ArrayList;

public class InstallmentListener implements NetDataListener<CashierBean> {
    final InstallManager manager;

    public InstallmentListener(InstallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUpdate(CashierBean cashierBean) {
        // Dismissed before the lifecycle check so the spinner goes away even when the result is
        // dropped.
        ProgressView.getInstance().dismissProgress();
        if (ActivityUtil.isFragmentDestory(manager.activity, manager.fragment)) {
            return;
        }
        if (cashierBean != null) {
            // 分期信息
            InstallmentDetail installmentDetail = (InstallmentDetail) cashierBean.getResponseData();
            // When not able, the server's warning is shown, or a fixed resource message when the
            // warning is empty.
            if (!installmentDetail.isAble()) {
                if (TextUtils.isEmpty(installmentDetail.getWarning())) {
                    ToastUtil.showMessage(ResUtil
                            .getString(R.string.paysdk2_change_installment));
                } else {
                    ToastUtil.showMessage(installmentDetail.getWarning());
                }
            } else {
                if (installmentDetail.isCanInstalment()) {
                    // The existing list is reused and cleared first, so toInstallment sees only
                    // this response's items.
                    if (manager.mInstallmentItems != null) {
                        manager.mInstallmentItems.clear();
                    } else {
                        manager.mInstallmentItems = new ArrayList<>();
                    }
                    manager.mInstallmentItems.addAll(installmentDetail.getInstalmentInfos());
                    manager.toInstallment();
                } else {
                    // Able but installments not allowed: the response message is shown instead.
                    ToastUtil.showMessage(cashierBean.getResponseMsg());
                }
            }
        } else {
            // A null bean is only logged; the user sees no message.
            LogUtils.d("Installment", "installment detail failure");
        }

    }
}
