package com.mivaro.mobile.msd.host.share.util;

import android.app.Activity;
import android.widget.Toast;

import com.mivaro.mobile.msd.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The outcome of a QQ or Qzone share: told, and the share page closes.
 */
public class QQShareListener implements IUiListener {

    private final Activity activity;

    public QQShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(activity, R.string.act_share_send_success, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onError(UiError error) {
        Toast.makeText(activity, R.string.share_fail, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
