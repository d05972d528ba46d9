package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

/**
 * Shows a payment error with a way to its help page: the error text, a button that closes the
 * dialog and one that opens the help address in the browser.
 */
public class ErrorHelpUtil {

    public static void showErrorHelp(final FragmentActivity activity, String message, final String helpLink) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        CustomDialog2.setContent(bundle, message);
        CustomDialog2.setLeftButtonText(bundle, R.string.paysdk_confrim);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        if (!TextUtils.isEmpty(helpLink)) {
            CustomDialog2.setRightButtonText(bundle, R.string.pay_kernel_error_help);
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(helpLink)));
                }
            });
        }
        CustomDialog2.showDialog(activity.getSupportFragmentManager(), bundle);
    }
}
