package com.mivaro.mobile.paysdk.pay.sdklogin.presenter;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SDKLoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in to the wallet with account and password inside the cashier (the password goes as its
 * MD5). The answer's responseCode is "success" when signed in.
 */
public class PwdLoginPresenter {

    public void login(final String account, String password, final LoginListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("logonId", account);
        params.put("logonPwd", FunctionUtils.getMD5Str(password));
        String url = PayConfig.getInstance().cashierUrl + "login/sdkPwdLogin.do";
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, url, params,
                new Response.Listener<CashierBean>() {
                    @Override
                    public void onResponse(CashierBean response) {
                        SDKLoginBean bean = response == null || response.getOriginalJson() == null ? new SDKLoginBean()
                                : JSON.parseObject(response.getOriginalJson().toString(), SDKLoginBean.class);
                        if ("success".equals(bean.getResponseCode())) {
                            SDKUtils.loginAccount = account;
                        }
                        listener.onLoginSuccess(bean);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SDKLoginBean bean = new SDKLoginBean();
                        bean.setResponseMsg(VolleyErrorHelper.getMessage(error));
                        listener.onLoginFailure(bean);
                    }
                });
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
