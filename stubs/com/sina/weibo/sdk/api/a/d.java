// Stand-in for the Weibo SDK's share API, under the obfuscated name the code imports
// (com.sina.weibo.sdk.api.a.d): a() registers the app, a(activity, request, auth, token, listener)
// sends a share.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;

import com.sina.weibo.sdk.auth.a_2;
import com.sina.weibo.sdk.auth.c;

public interface d {
    boolean a();

    boolean a(Activity activity, f request, a_2 authInfo, String token, c listener);
}
