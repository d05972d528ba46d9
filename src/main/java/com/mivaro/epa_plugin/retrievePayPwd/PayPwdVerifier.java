package com.mivaro.epa_plugin.retrievePayPwd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa.ui.SimplePasswordEditText;
import com.mivaro.epa.ui.dialog.PasswordDialog;
import com.mivaro.epa.ui.dialog.SimplePasswordDialog;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the pay password before a sensitive page (the simple six digit dialog when
 * the account has a simple password) and checks it with the wallet gateway. An account without
 * a pay password has nothing to check: the check is skipped.
 */
public class PayPwdVerifier extends BaseRequestListener {

    public interface PayPwdVerifyCallback {
        /** The gateway answered: true when the password is right. */
        void onVerifyResult(boolean verified);

        /** The user closed the password dialog. */
        void onVerifyCancel();

        /** The account has no pay password to check. */
        void onVerifySkipped();
    }

    /** The check ended without an answer of the gateway. */
    public interface FinishListener {
        void onFinish();
    }

    private static PayPwdVerifier instance;

    public static synchronized PayPwdVerifier getInstance() {
        if (instance == null) {
            instance = new PayPwdVerifier();
        }
        return instance;
    }

    public void verify(Activity activity, PayPwdVerifyCallback callback) {
        verify(activity, callback, null);
    }

    public void verify(final Activity activity, final PayPwdVerifyCallback callback, final FinishListener finishListener) {
        if (!AccountUtils.hasPayPwd()) {
            callback.onVerifySkipped();
            return;
        }
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordDialog.dismissDialog();
                SimplePasswordDialog.dismissDialog();
                callback.onVerifyCancel();
            }
        };
        if ("1".equals(AccountUtils.getSimplePwdFlag())) {
            SimplePasswordDialog.setCancelListener(cancel);
            SimplePasswordDialog.setInputCompleteListener(new SimplePasswordEditText.OnInputCompleteListener() {
                @Override
                public void onInputComplete(String password) {
                    SimplePasswordDialog.dismissDialog();
                    check(activity, password, callback, finishListener);
                }
            });
            SimplePasswordDialog.getInstance().showDialog(activity.getFragmentManager());
        } else {
            PasswordDialog.setCancelListener(cancel);
            PasswordDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = PasswordDialog.getInstance().getPassword();
                    if (TextUtils.isEmpty(password)) {
                        return;
                    }
                    PasswordDialog.dismissDialog();
                    check(activity, password, callback, finishListener);
                }
            });
            PasswordDialog.getInstance().showDialog(activity.getFragmentManager());
        }
    }

    private void check(Activity activity, String password, final PayPwdVerifyCallback callback,
            final FinishListener finishListener) {
        ProgressHelper.getInstance().showProgress(activity);
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", "validatePayPwd"));
        try {
            JSONObject data = new JSONObject();
            data.put("payPwd", CryptoUtils.encryptPassword(password));
            pairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(data.toString())));
        } catch (Exception e) {
            ProgressHelper.getInstance().dismissProgress();
            if (finishListener != null) {
                finishListener.onFinish();
            }
            return;
        }
        String url = appendQuery(ConfigNetwork.getInstance().paymentPwdUrl, "validatePayPwd.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ProgressHelper.getInstance().dismissProgress();
                boolean verified = "0000".equals(response.getResponseCode());
                if (!verified && !TextUtils.isEmpty(response.getResponseMsg())) {
                    ToastUtils.show(response.getResponseMsg());
                }
                callback.onVerifyResult(verified);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressHelper.getInstance().dismissProgress();
                ToastUtils.show(NetErrorHelper.getErrorMessage(error));
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
