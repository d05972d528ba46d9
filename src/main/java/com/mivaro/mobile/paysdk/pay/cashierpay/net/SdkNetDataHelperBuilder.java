package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataHelper;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.config.SdkConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.DataObserver;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one cashier request: the bundle's values become the JSON body (beans as their JSON),
 * encrypted into the form field "data" and posted to the address that the request's tag names.
 * The reply's "responseData" is parsed into the given class and set as the bean's responseData.
 * A failed request reaches the listener as null (or the error listener, when one is given).
 */
public abstract class SdkNetDataHelperBuilder<T> extends NetDataHelper {

    /**
     * The address of the request with this tag.
     */
    protected abstract String getUrl(int tag);

    public String sendNetRequest(Bundle params, int tag, final NetDataListener<CashierBean> listener, Class<T> responseClass) {
        return send(params, tag, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SdkNetDataHelperBuilder.this.onErrorResponse(error);
                if (listener != null) {
                    listener.onUpdate(null);
                }
            }
        }, responseClass);
    }

    /**
     * For pages that take the pay kernel's reply: the same request, the reply handed over as the
     * kernel's bean with the same codes, data and error.
     */
    public String sendNetRequest(Bundle params, int tag, final DataObserver<com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean> observer,
                                 Class<T> responseClass) {
        return sendNetRequest(params, tag, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                if (observer == null) {
                    return;
                }
                if (bean == null) {
                    observer.onUpdate(null);
                    return;
                }
                com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean kernelBean =
                        new com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean(bean.getOriginalJson());
                kernelBean.setResponseData(bean.getResponseData());
                kernelBean.setError(bean.getError());
                observer.onUpdate(kernelBean);
            }
        }, responseClass);
    }

    public String sendNetRequestWithErrorListener(Bundle params, int tag, NetDataListener<CashierBean> listener,
                                                  Response.ErrorListener errorListener, Class<T> responseClass) {
        return send(params, tag, listener, errorListener, responseClass);
    }

    public String sendNetRequestWithErrorListenerBySn(Bundle params, int tag, NetDataListener<CashierBean> listener,
                                                      Response.ErrorListener errorListener, Class<T> responseClass) {
        return send(params, tag, listener, errorListener, responseClass);
    }

    private String send(Bundle params, int tag, final NetDataListener<CashierBean> listener,
                        Response.ErrorListener errorListener, final Class<T> responseClass) {
        String url = getUrl(tag);
        JSONObject body = toJson(params);
        body.put("appId", StringUtil.getAppId());
        body.put("accessApp", SdkConfig.getInstance().getApp().getAppId());
        LogUtils.d("SdkNetDataHelper", url + " " + body.toJSONString());
        Map<String, String> form = new HashMap<String, String>();
        form.put("data", SdkEncrypt.pbeLocalEncrypt(body.toJSONString()));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, url, form,
                new Response.Listener<CashierBean>() {
                    @Override
                    public void onResponse(CashierBean bean) {
                        if (bean != null && bean.getJsonObject() != null && responseClass != null) {
                            try {
                                bean.setResponseData(JSON.parseObject(bean.getJsonObject().toString(), responseClass));
                            } catch (Exception e) {
                                LogUtils.e(e);
                            }
                        }
                        if (listener != null) {
                            listener.onUpdate(bean);
                        }
                    }
                }, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
        return url;
    }

    private static JSONObject toJson(Bundle params) {
        JSONObject json = new JSONObject();
        if (params == null) {
            return json;
        }
        for (String key : params.keySet()) {
            json.put(key, toJsonValue(params.get(key)));
        }
        return json;
    }

    private static Object toJsonValue(Object value) {
        if (value instanceof Bundle) {
            return toJson((Bundle) value);
        }
        if (value instanceof JsonParcelable || value instanceof Parcelable) {
            return JSON.toJSON(value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.add(toJsonValue(item));
            }
            return array;
        }
        return value;
    }
}
