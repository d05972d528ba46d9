package com.mivaro.ar.storear.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.mivaro.ar.storear.R;

/**
 * 网络请求时的加载框。同一个实例可以反复显示、隐藏。
 */
public class LoadingDialog extends DialogFragment {

    private static final String TAG = "ar_loading_dialog";

    public DialogFragment getDialogInstance() {
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        dialog.setContentView(R.layout.arstore_layout_dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void showDialog(FragmentManager manager) {
        if (manager == null || isAdded()) {
            return;
        }
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
