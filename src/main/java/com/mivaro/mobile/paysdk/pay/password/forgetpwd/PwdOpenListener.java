package com.mivaro.mobile.paysdk.pay.password.forgetpwd;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.PwdResultBean;
import com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd.RetrievePayPwdActivity;

/**
 * The server's rule for finding the payment password of this order: it opens the finding pages
 * for the cashier (request code 11), by a bound card or directly, to set the password anew
 * (isReset) or for the first time.
 */
public class PwdOpenListener implements NetDataListener<PwdResultBean> {

    public static final int REQUEST_CODE = 11;

    private final FragmentActivity activity;
    private final boolean isReset;
    private final CashierResponseInfoBean cashierBean;

    public PwdOpenListener(FragmentActivity activity, boolean isReset, CashierResponseInfoBean cashierBean) {
        this.activity = activity;
        this.isReset = isReset;
        this.cashierBean = cashierBean;
    }

    @Override
    public void onUpdate(PwdResultBean result) {
        ProgressView.getInstance().dismissProgress();
        if (ActivityUtil.isActivityDestory(activity) || result == null) {
            return;
        }
        if (!"0000".equals(result.getResponseCode())) {
            ToastUtil.showMessage(result.getResponseMsg());
            return;
        }
        Intent intent = new Intent(activity, RetrievePayPwdActivity.class);
        intent.putExtra("isQuickCard", result.isQuickCard());
        intent.putExtra("isSendSMS", result.isSendSms());
        intent.putExtra("findType", isReset ? "PayPwd" : "MobilePayPwd");
        intent.putExtra("cardList", result.getCardList());
        if (cashierBean != null) {
            intent.putExtra("cashierBean", cashierBean);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
