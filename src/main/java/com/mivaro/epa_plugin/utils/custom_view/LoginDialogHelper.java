package com.mivaro.epa_plugin.utils.custom_view;

import android.app.FragmentManager;
import android.view.View;

/**
 * Tells the user that the wallet could not log in; its button tries again.
 */
public class LoginDialogHelper {

    public static void show(View.OnClickListener retryListener, FragmentManager fm, boolean cancelable) {
        DialogUtils.showDialog("钱包登录失败，请稍后重试", "", "重试", null, retryListener, fm, cancelable);
    }

    public static void showLoginDialog(View.OnClickListener retryListener, FragmentManager fm, boolean cancelable) {
        show(retryListener, fm, cancelable);
    }

    public static void dismiss() {
        DialogUtils.dismiss();
    }

    public static void dismissLoginDialog() {
        dismiss();
    }
}
