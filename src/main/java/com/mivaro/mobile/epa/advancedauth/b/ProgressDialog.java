/*
 * Shows a loading dialog with a spinning image and optional text, as a DialogFragment under the
 * fixed tag "progress_dialog". showProgress first removes any earlier progress dialog, both the
 * one found by tag and the static instance. It then creates a new dialog, stores it in the static
 * field and adds it with a commit that tolerates state loss. dismissProgress dismisses that static
 * instance and clears it. onCreateView starts an endless rotation on the image and fills in the
 * text when some was given.
 */
package com.mivaro.mobile.epa.advancedauth.b;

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

public class ProgressDialog extends DialogFragment {
    /**
     * Holds the dialog shown most recently; dismissProgress sets it to null, so a second dismiss
     * does nothing.
     */
    private static ProgressDialog instance;

    public static void dismissProgress() {
        if (instance != null) {
            try {
                // If this throws, the exception is swallowed and instance stays set.
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception e) {
            }
        }
    }

    public static ProgressDialog showProgress(FragmentManager fragmentManager) {
        // Shows the dialog with no text and cancelable.
        return showProgress(fragmentManager, "", true);
    }

    public static ProgressDialog showProgress(FragmentManager fragmentManager, String content, boolean isCancelable) {
        // Removal runs before instance is replaced, so dismissExisting can still see the previous
        // dialog.
        dismissExisting(fragmentManager);
        instance = createInstance();
        instance.setCancelable(isCancelable);
        Bundle b = new Bundle();
        b.putString("dialog_progress_content", content);
        instance.setArguments(b);
        instance.show(fragmentManager, "progress_dialog");
        return instance;
    }

    /**
     * Commits with commitAllowingStateLoss instead of the usual commit; an IllegalStateException
     * is logged and the dialog is not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            final FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Looks the fragment up by tag, so it is found even after the instance was cleared, and also
     * removes the static instance, whose add may not have executed yet.
     */
    private static void dismissExisting(FragmentManager fragmentManager) {
        ProgressDialog oldProgress = (ProgressDialog) fragmentManager
                .findFragmentByTag("progress_dialog");
        FragmentTransaction oldDialogTr = null;
        // A transaction is opened only when there is something to remove.
        if (oldProgress != null || instance != null) {
            oldDialogTr = fragmentManager.beginTransaction();
        }
        if (oldDialogTr != null) {
            try {
                if (oldProgress != null) {
                    oldDialogTr.remove(oldProgress);
                }
                // Skipped when instance is the same object as the tagged fragment, so it is not
                // removed twice, or when it belongs to a different fragment manager.
                if (instance != null && instance != oldProgress && instance.getFragmentManager() == fragmentManager) {
                    oldDialogTr.remove(instance);
                }
                // An IllegalStateException here is ignored, and the old dialog stays in place.
                oldDialogTr.commitAllowingStateLoss();
            } catch (IllegalStateException e) {

            }
        }
    }

    private static ProgressDialog createInstance() {
        ProgressDialog fragment = new ProgressDialog();
        fragment.setStyle(STYLE_NO_FRAME, R.style.advanced_auth_dialog);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.auth_dialog_progress, container, false);
        // Rotates around the centre of the view, one full turn every 3000 ms, at a constant speed
        // and without end.
        RotateAnimation loadingAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnim.setRepeatMode(Animation.RESTART);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        loadingAnim.setInterpolator(linearInterpolator);
        loadingAnim.setRepeatCount(Animation.INFINITE);
        loadingAnim.setDuration(3000);
        View loading = root.findViewById(R.id.progress_img);
        loading.setAnimation(loadingAnim);
        // With no text or empty text, the layout's own text stays.
        if (getArguments() != null) {
            String content = getArguments().getString("dialog_progress_content");
            if (!TextUtils.isEmpty(content)) {
                TextView contentView = (TextView) root.findViewById(R.id.progress_txt);
                contentView.setText(getArguments().getString("dialog_progress_content"));
            }
        }
        return root;
    }
}
