// Stand-in for the Weibo SDK's OAuth2 access token, under the obfuscated name the code imports
// (com.sina.weibo.sdk.auth.b): b.a(bundle) reads one from an authorization result, a() tells
// whether it is valid, c() gives the token text.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class b {
    private String token = "";
    private long expiresTime;

    public static b a(Bundle bundle) {
        b accessToken = new b();
        if (bundle != null) {
            accessToken.token = bundle.getString("access_token", "");
            String expiresIn = bundle.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn)) {
                try {
                    accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
                } catch (NumberFormatException e) {
                    accessToken.expiresTime = 0L;
                }
            }
        }
        return accessToken;
    }

    /** Valid: a token that has not expired. */
    public boolean a() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String c() {
        return token;
    }
}
