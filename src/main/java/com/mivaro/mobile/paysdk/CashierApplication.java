/*
 * Holds the Application and a lazily created shared HTTP client in static fields. It copies the
 * application and the cookie store to the pay kernel, so both sides share one context and one set
 * of cookies.
 */
package com.mivaro.mobile.paysdk;

import android.app.Application;

import com.mivaro.mobile.paysdk.core.net.util.CashierHttpClient;
import com.mivaro.mobile.paysdk.kernel.AppGlobals;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;

public class CashierApplication{

	private static Application mContext;
	private static DefaultHttpClient mHttpClient;
	
	/**
	 * This instance method only forwards to the static setter, so every instance shares one stored
	 * Application.
	 */
	public void setApplication(Application context) {
		setmContext(context);
	}
	
	public static Application getInstance(){
		return mContext;
	}
	
	public static DefaultHttpClient getmHttpClient() {
		
		if (mHttpClient == null) {
			mHttpClient = CashierHttpClient.createHttpClient();
		}
		return mHttpClient;
	}

	public static void setCookies(CookieStore cookieStore) {
		// Creates the client if needed, so the cookie store is attached to the same client that
		// getmHttpClient later returns.
		if (mHttpClient == null)
			mHttpClient = CashierHttpClient.createHttpClient();
		mHttpClient.setCookieStore(cookieStore);
		// The pay kernel sends the same login cookies.
		AppGlobals.setCookieStore(cookieStore);
		PayKernelApplication.setCookies(cookieStore);
	}

	public static void setmContext(Application mContext) {
		CashierApplication.mContext = mContext;
		// The pay kernel runs in the same application.
		AppGlobals.setApplication(mContext);
		PayKernelApplication.setmContext(mContext);
	}
}
