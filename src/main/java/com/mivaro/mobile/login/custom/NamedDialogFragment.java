/*
 * Base dialog fragment requiring a name, which LoadingDialog uses as its show tag.
 */
package com.mivaro.mobile.login.custom;

import android.app.DialogFragment;

public abstract class NamedDialogFragment extends DialogFragment {

    public abstract String getDialogName();
}
