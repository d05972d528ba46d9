/*
 * Callback contract for account input events: focus, text edits, clear, verify and refresh.
 */
package com.mivaro.mobile.login.custom.view;

import android.text.Editable;

public interface AccountInputWatcher {
    public void onFocusChanged(boolean hasFocus);
    public void onTextChanged(Editable editable);
    public void onClear();
    public void onVerify();
    public void onRefresh();
}
