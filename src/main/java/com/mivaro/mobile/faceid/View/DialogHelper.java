package com.mivaro.mobile.faceid.View;

import android.app.FragmentManager;
import android.view.View;

import com.mivaro.mobile.epa.advancedauth.dialog.HintDialogFragment;

/**
 * The hint dialog of the face recognition screens: a message with up to two buttons.
 */
public class DialogHelper {

    public static void showDialog(String content, String leftText, String rightText, View.OnClickListener leftListener,
                                  View.OnClickListener rightListener, FragmentManager manager, boolean cancelable) {
        showDialog(content, leftText, rightText, leftListener, rightListener, manager, cancelable, null);
    }

    public static void showDialog(String content, String leftText, String rightText, View.OnClickListener leftListener,
                                  View.OnClickListener rightListener, FragmentManager manager, boolean cancelable, String title) {
        HintDialogFragment.showHintWithTitle(content, leftText, rightText, leftListener, rightListener, manager, cancelable, title);
    }

    public static void show(String content, String leftText, String rightText, View.OnClickListener leftListener,
                            View.OnClickListener rightListener, FragmentManager manager, boolean cancelable, String title) {
        showDialog(content, leftText, rightText, leftListener, rightListener, manager, cancelable, title);
    }

    public static void dismissDialog() {
        HintDialogFragment.dismissHint();
    }

    public static void dismiss() {
        dismissDialog();
    }
}
