/*
 * Same five callbacks as AccountInputWatcher: focus, text, clear, verify and refresh.
 */
package com.mivaro.mobile.login.custom.view;

import android.text.Editable;

public interface InputWatcher {
    public void onFocusChanged(boolean hasFocus);
    public void onTextChanged(Editable editable);
    public void onClear();
    public void onVerify();
    public void onRefresh();
}
