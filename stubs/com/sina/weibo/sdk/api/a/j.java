// Stand-in for the Weibo SDK's share API factory, under the obfuscated name the code imports
// (com.sina.weibo.sdk.api.a.j). Weibo is never installed here: the API it makes registers nothing
// and answers every share with onWeiboException with "未安装微博" (Weibo is not installed).
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.a_2;
import com.sina.weibo.sdk.auth.c;
import com.sina.weibo.sdk.exception.WeiboException;

public class j {

    public static d a(Context context, String appKey) {
        return new d() {
            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean a(Activity activity, f request, a_2 authInfo, String token, c listener) {
                if (listener != null) {
                    listener.onWeiboException(new WeiboException("未安装微博"));
                }
                return false;
            }
        };
    }
}
