/*
 * Receives focus and text events for type 1 in CustomPicVerifyCodeView.
 */
package com.mivaro.mobile.login.custom.view;

import android.text.Editable;

public interface PicCodeInputListener {
    public void onFocusChanged(boolean hasFocus);
    public void onTextChanged(Editable editable);
}
