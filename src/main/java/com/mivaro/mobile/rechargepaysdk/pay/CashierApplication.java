package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.AppGlobals;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;

/**
 * Static holder for the host Application and the login cookies. The SDK's requests go through the
 * pay kernel's HTTP stack, so both are handed on to the kernel as well.
 */
public class CashierApplication {

    private static Application mContext;
    private static CookieStore cookieStore;

    public static Application getInstance() {
        return mContext;
    }

    public static void setmContext(Application context) {
        mContext = context;
        AppGlobals.setApplication(context);
        PayKernelApplication.setmContext(context);
    }

    public static void setCookies(CookieStore cookies) {
        cookieStore = cookies;
        AppGlobals.setCookieStore(cookies);
        PayKernelApplication.setCookies(cookies);
    }

    public static CookieStore getCookies() {
        return cookieStore;
    }
}
