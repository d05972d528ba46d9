// Stand-in for the Weibo SDK's authorization/share listener, under the obfuscated name the code
// imports (com.sina.weibo.sdk.auth.c).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface c {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
