/*
 * Callbacks for a password input: focus, text edits and clear-button visibility changes.
 */
package com.mivaro.mobile.login.custom.view;

import android.text.Editable;

public interface PasswordInputListener {
    public void onFocusChanged(boolean hasFocus);
    public void onTextChanged(Editable editable);
    public void onClearVisibility(boolean isVisible);
}
