package com.mivaro.mobile.epa.exchangerandomnum;

import android.app.Application;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONObject;

/**
 * Exchanges the host's login for a wallet session ("兑换随机数"): the host's cookies and token go
 * to the wallet gateway, which answers with the wallet user. Later wallet requests then run in
 * that session.
 */
public class ExchangeRmdNumUtil {

    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"), EPP_ANDROID("EPP_ANDROID"), SN_ANDROID("SN_ANDROID"), OTHER_ANDROID("OTHER_ANDROID");

        private final String value;

        SourceType(String value) {
            this.value = value;
        }

        private static final Map<String, SourceType> typeByName = new HashMap<>();

        static {
            for (SourceType type : SourceType.values()) {
                typeByName.put(type.toString(), type);
            }
        }

        public static SourceType fromString(String value) {
            return typeByName.get(value);
        }

        public String getResult() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum ExchangeRmdNumResult {
        SUCCESS("success"), FAIL("fail"), NEED_LOGON("5015");

        private final String value;

        ExchangeRmdNumResult(String value) {
            this.value = value;
        }

        public String getResult() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public interface ExchangeRmdNumListener {
        void callBack(ExchangeRmdNumResult result, ExchangeRmdNumInterface exchangeRmdNumInterface, String errorMsg);
    }

    private static ExchangeRmdNumInterface user;

    /**
     * For hosts that have not handed the wallet kits their application yet.
     */
    public static void setApplication(Application application) {
        if (EpaKitsApplication.getInstance() == null) {
            EpaKitsApplication.setmContext(application);
        }
    }

    /**
     * The user of the last successful exchange, null before one.
     */
    public static ExchangeRmdNumInterface getUser() {
        return user;
    }

    /**
     * Starts the exchange; the listener hears SUCCESS with the user, NEED_LOGON when the host's
     * login is not valid (code 5015), or FAIL with a message.
     */
    public static void exchangeRmdNum(String appId, SourceType sourceType, String token, String flowSource, Context context,
                                      CookieStore cookieStore, final ExchangeRmdNumListener listener) {
        if (context != null && EpaKitsApplication.getInstance() == null && context.getApplicationContext() instanceof Application) {
            EpaKitsApplication.setmContext((Application) context.getApplicationContext());
        }
        EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        String url;
        try {
            JSONObject data = new JSONObject();
            data.put("appId", appId == null ? "" : appId);
            data.put("sourceType", sourceType == null ? "" : sourceType.getResult());
            data.put("token", token == null ? "" : token);
            data.put("flowSource", flowSource == null ? "" : flowSource);
            data.put("deviceId", context == null ? "" : DeviceInfoUtil.getDeviceId(context));
            url = Environment_Config.getInstance().fitsHttpsUrl + "exchange/exchangeRandomNum.do?service=exchangeRandomNum&data="
                    + URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(data.toString()), "UTF-8");
        } catch (Exception e) {
            LogUtils.logException(e);
            if (listener != null) {
                listener.callBack(ExchangeRmdNumResult.FAIL, null, e.getMessage());
            }
            return;
        }
        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                JSONObject result = response == null ? null : response.result;
                String code = GetJsonAttributeUtil.getString(result, "responseCode");
                if ("0000".equals(code)) {
                    user = new ExchangeUserInfo(GetJsonAttributeUtil.getJSONObject(result, "responseData"));
                    if (listener != null) {
                        listener.callBack(ExchangeRmdNumResult.SUCCESS, user, null);
                    }
                } else if ("5015".equals(code)) {
                    if (listener != null) {
                        listener.callBack(ExchangeRmdNumResult.NEED_LOGON, null, GetJsonAttributeUtil.getString(result, "responseMsg"));
                    }
                } else if (listener != null) {
                    listener.callBack(ExchangeRmdNumResult.FAIL, null, GetJsonAttributeUtil.getString(result, "responseMsg"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.callBack(ExchangeRmdNumResult.FAIL, null, VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, "exchangeRmdNum");
    }
}
