package com.mivaro.mobile;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.module.BaseModule;

/**
 * Opens a link the way the home page's buttons do (BaseModule.homeBtnForward): a product link
 * opens the product, a link with adTypeCode its page, any other link the web view.
 */
public class PageRouter {

    private final Context mContext;

    public PageRouter(Context context) {
        mContext = context;
    }

    /**
     * Nothing opens for an empty link.
     */
    public void route(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseModule.homeBtnForward(mContext, url);
        }
    }
}
