// Stand-in for the Weibo SDK's app authorization info, under the obfuscated name the code imports
// (com.sina.weibo.sdk.auth.a_2): app key, redirect URL and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class a_2 {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
