// Stand-in for the Weibo SDK's SsoHandler. Weibo is never installed here: authorize() answers
// onWeiboException with "未安装微博" (Weibo is not installed), and no activity result belongs to Weibo.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.a_2;
import com.sina.weibo.sdk.auth.c;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public SsoHandler(Activity activity, a_2 authInfo) {
    }

    public void authorize(c listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("未安装微博"));
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
