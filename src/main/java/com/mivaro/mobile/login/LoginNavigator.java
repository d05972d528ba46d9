/*
 * Starts activities from any Context and can finish the calling activity afterwards.
 * openBackgroundPage passes a url in the "background" extra to the activity class named in
 * LoginEnvironment, or to WebViewActivity when no name is set.
 */
package com.mivaro.mobile.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.login.webview.WebViewActivity;

public class LoginNavigator {
    private Context context;
    private boolean finishAfterLaunch;

    public LoginNavigator(Context context) {
        this(context, false);
    }

    public LoginNavigator(Context context, boolean finishAfterLaunch) {
        this.context = context;
        this.finishAfterLaunch = finishAfterLaunch;
    }

    private void launchIntent(Intent intent) {
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and only an
        // Activity can be finished afterwards.
        boolean needFinish = context instanceof Activity;
        if (!needFinish) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finishAfterLaunch && needFinish) {
            ((Activity) context).finish();
        }
    }

    public void openBackgroundPage(String url) {
        if(LoginEnvironment.getInstance().getToken() != null) {
            Intent intent = new Intent();
            // The class name is resolved inside the context's own package.
            intent.setClassName(context, LoginEnvironment.getInstance().getToken());
            intent.putExtra("background", url);
            launchIntent(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("background",url);
            launchIntent(intent);
        }
    }

}
