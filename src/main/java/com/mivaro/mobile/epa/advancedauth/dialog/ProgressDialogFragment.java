/*
 * Shows a spinning progress dialog with optional text, kept in a static field so dismissProgress
 * can close it from anywhere. showProgressWithText first removes any earlier progress dialog,
 * whether found under the "progress_dialog" tag or held in the field. It then adds a new one
 * carrying the message in its arguments. onCreateView starts an endless rotation on the image and
 * shows the text view only for a non-empty message.
 */
package com.mivaro.mobile.epa.advancedauth.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 加载进度对话框。<br>
 *
 */
public class ProgressDialogFragment extends DialogFragment {
    /**
     * The progress dialog last shown. dismissProgress nulls it after dismissing, so a second call
     * does nothing.
     */
    private static ProgressDialogFragment instance = null;

    /**
     * 显示进度对话框。<br>
     *
     * @param fragmentManager Fragment管理器
     * @return {@link ProgressDialogFragment}
     */
    public static ProgressDialogFragment showProgress(FragmentManager fragmentManager) {
        // With an empty message no text view is shown, and the dialog is cancelable.
        return showProgressWithText(fragmentManager, "", true);
    }

    public static ProgressDialogFragment showProgressWithText(FragmentManager fragmentManager, String msg, boolean isCancelable) {
        // Removal comes first, so the new dialog does not stack on top of an older one.
        removeExisting(fragmentManager);
        instance = createInstance();
        instance.setCancelable(isCancelable);
        Bundle args = new Bundle();
        args.putString("dialog_progress_content", msg);
        instance.setArguments(args);
        instance.show(fragmentManager, "progress_dialog");
        return instance;
    }

    /**
     * 隐藏进度对话框。<br>
     */
    public static void dismissProgress() {
        if (null != instance) {
            try {
                // The field is nulled only if dismissal did not throw. An exception is swallowed
                // and leaves the field set.
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * @return 创建一个新的{@link ProgressDialogFragment}
     */
    private static ProgressDialogFragment createInstance() {
        ProgressDialogFragment instance = new ProgressDialogFragment();
        instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.advanced_auth_dialog);
        return instance;
    }

    private static void removeExisting(FragmentManager fragmentManager) {
        ProgressDialogFragment tmpDialogFrgmt = (ProgressDialogFragment) fragmentManager.findFragmentByTag("progress_dialog");
        FragmentTransaction transaction = null;
        // A transaction is opened only when there is something to remove. The cached instance is
        // removed separately only when it differs from the tagged one and belongs to this same
        // manager, so a dialog held by another manager is left alone.
        if (null != tmpDialogFrgmt || null != instance) {
            transaction = fragmentManager.beginTransaction();
        }
        if (null != transaction) {
            try {
                if (null != tmpDialogFrgmt) {
                    transaction.remove(tmpDialogFrgmt);
                }
                if (null != instance && instance != tmpDialogFrgmt && instance.getFragmentManager() == fragmentManager) {
                    transaction.remove(instance);
                }
                // An IllegalStateException from this commit is ignored, and the caller still shows
                // the new dialog.
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException ignored) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.auth_dialog_progress, container, false);
        // Turns from 0 to 360 degrees about the image's centre at constant speed, one turn every
        // 3000 ms, repeating without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360F, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3000);
        View imageView = contentView.findViewById(R.id.progress_img);
        imageView.setAnimation(rotateAnimation);
        // The text view keeps its layout visibility unless the message is non-empty.
        if (null != getArguments()) {
            if (!TextUtils.isEmpty(getArguments().getString("dialog_progress_content"))) {
                TextView progressTxtView = (TextView) contentView.findViewById(R.id.progress_txt);
                progressTxtView.setText(getArguments().getString("dialog_progress_content"));
                progressTxtView.setVisibility(View.VISIBLE);
            }
        }
        return contentView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Same state-loss-tolerant add as the hint dialog; an IllegalStateException is logged, and
        // the dialog is then not added.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.e(e);
        }
    }
}
