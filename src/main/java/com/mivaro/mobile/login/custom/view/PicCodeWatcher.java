/*
 * Same callbacks, used by CustomPicVerifyCodeView for type 2 events.
 */
package com.mivaro.mobile.login.custom.view;

import android.text.Editable;

public interface PicCodeWatcher {
    public void onFocusChanged(boolean hasFocus);
    public void onTextChanged(Editable editable);
}
