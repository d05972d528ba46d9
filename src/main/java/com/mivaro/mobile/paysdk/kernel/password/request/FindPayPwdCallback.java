/*
 * Handles the server's answer listing how a pay password can be recovered and, on success, opens
 * RetrievePayPwdActivity with the order ids and recovery options from that answer. The host
 * activity, password kind and order ids are fixed at construction. The opened screen reports back
 * to that activity's onActivityResult with request code 11.
 */
package com.mivaro.mobile.paysdk.kernel.password.request;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd.RetrievePayPwdActivity;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;

public class FindPayPwdCallback implements ResultCallback<FindPayPwdMethodBean> {
    /**
     * 上下文
     */
    private FragmentActivity activity = null;

    /**
     * 是否为手机支付密码
     */
    private boolean mobilePayPwd = false;

    private String payOrderId;
    private String[] merchantOrderIds;

    /**
     * 同时传入四个必要的参数
     *
     * @param context 上下文
     * @param temp  手机支付密码标识
     */
    public FindPayPwdCallback(FragmentActivity context, boolean temp, String pay, String[] mIds) {
        activity = context;
        mobilePayPwd = temp;
        payOrderId = pay;
        merchantOrderIds = mIds;
    }

    @Override
    public void onResult(FindPayPwdMethodBean response) {
        // Drops the response when the activity is no longer usable, since the intent and toasts
        // below depend on it.
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        // Only code 0000 counts as success; any other code shows the server's message instead.
        if ("0000".equals(response.getResponseCode())) {
            Intent intent = new Intent(activity, RetrievePayPwdActivity.class);
            if (TextUtils.isEmpty(String.valueOf(response.getIsQuickCard())) || TextUtils.isEmpty(String.valueOf(response.getIsSendSMS())))
                ToastUtils.showToast("服务器忙，请稍后再试");

            intent.putExtra("payOrderId", payOrderId);

            // The card list is attached only for quick-card users with a non-null list, so the
            // receiving screen gets no cardList extra in the other cases.
            if (response.getIsQuickCard() && response.getCardBinItemList() != null)
                intent.putExtra("cardList", response.getCardBinItemList());

            // Omitted when no order ids were given at construction.
            if (merchantOrderIds != null)
                intent.putExtra("merchantOrderIds", merchantOrderIds);

            if (mobilePayPwd) {
                intent.putExtra("findType", "MobilePayPwd");
            } else {
                intent.putExtra("findType", "PayPwd");
            }

            intent.putExtra("isQuickCard", response.getIsQuickCard());
            intent.putExtra("isSendSMS", response.getIsSendSMS());

            activity.startActivityForResult(intent, 11);
        } else {
            ToastUtils.showToast(response.getResponseMsg());
        }
    }
}
