package com.mivaro.mobile.paysdk.core.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * Base of the SDK's request helpers. A helper tags its requests with itself and is their error
 * listener, so cancelPendingRequests cancels exactly its own requests.
 */
public abstract class NetDataHelper implements ErrorListener {
    private static final String TAG = NetDataHelper.class.getSimpleName();

    public void cancelPendingRequests() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The progress dialog is closed for every error before any message is shown.
        ProgressDialogManager.getInstance().dismiss();
        if (volleyError instanceof NeedLogonError) {
            // The cashier has already been closed with NEEDLOGON, so there is nothing to show.
            Logger.debug(TAG, "NeedLogonError:" + volleyError.getMessage());
        } else {
            ToastUtils.showToast(getErrorMessage(volleyError));
        }
    }

    /**
     * The user-readable text for a Volley error. NoConnectionError is a NetworkError, so it is
     * tested first.
     */
    public static String getErrorMessage(VolleyError error) {
        if (error instanceof TimeoutError) {
            return ResourceUtils.getString4(R.string.sdk_netWorkTimeOut);
        } else if (error instanceof NoConnectionError) {
            return ResourceUtils.getString4(R.string.sdk_no_internet);
        } else if (error instanceof NetworkError) {
            return ResourceUtils.getString4(R.string.sdk_networkerror);
        } else if (error instanceof ParseError) {
            return ResourceUtils.getString4(R.string.sdk_network_response_parse_error);
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            if (error.networkResponse != null) {
                return ResourceUtils.getFormattedString(R.string.sdk_generic_server_error, error.networkResponse.statusCode);
            }
            return ResourceUtils.getString4(R.string.sdk_networkerror);
        } else if (error instanceof NeedLogonError) {
            return "";
        }
        return ResourceUtils.getString4(R.string.sdk_slow_network_speed);
    }
}
