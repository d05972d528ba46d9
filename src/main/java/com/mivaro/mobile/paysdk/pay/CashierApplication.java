package com.mivaro.mobile.paysdk.pay;

import android.app.Application;

import org.apache.http.client.CookieStore;

/**
 * Static holder for the host Application and the login cookies that the cashier's requests and
 * web pages send. The host sets both before it calls SNPay.pay.
 */
public class CashierApplication {

    private static Application mContext;
    private static CookieStore cookieStore;

    public static Application getInstance() {
        return mContext;
    }

    public static void setmContext(Application context) {
        mContext = context;
    }

    public static void setCookies(CookieStore cookies) {
        cookieStore = cookies;
    }

    public static CookieStore getCookies() {
        return cookieStore;
    }
}
