/*
 * Handles the login SDK callbacks for LoginActivity. When the configured environment is "prd", a
 * completed login goes straight to onQqTokenResult. In any other environment a one-button dialog
 * showing the raw result is queued first, and the result is forwarded only when that button is
 * pressed. Errors and cancels just hide the activity's loading dialog.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.CustomDialogBuilder;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQLoginListener
 *
 */
class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onComplete(final Object result) {
        if (SuningUrl.ENVIRONMENT.equals("prd")) {
            activity.onQqTokenResult(result);
        } else {
            CustomDialogBuilder builder = new CustomDialogBuilder().setMessage(result.toString())
                    .setRightButton(activity.getString(R.string.pub_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.onQqTokenResult(result);
                        }
                    });
            // Not cancelable, so the result is forwarded only through the confirm button and
            // cannot be lost by backing out.
            builder.setCancelable(false);
            builder.setSingleRightButton(true);
            activity.enqueueDialog(builder.build());
        }
    }

    @Override
    public void onError(UiError uiError) {
        activity.hideLoadingDialog();
    }

    @Override
    public void onCancel() {
        activity.hideLoadingDialog();
    }
}
