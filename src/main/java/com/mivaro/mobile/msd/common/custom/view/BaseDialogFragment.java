/*
 * Abstract DialogFragment base whose subclasses each supply a dialog name.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.app.DialogFragment;

/**
 * 自定义弹框
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public abstract String getDialogName();

}
