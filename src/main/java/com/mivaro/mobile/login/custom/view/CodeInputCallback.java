/*
 * Callback contract for a code input: focus, text, clearing, length changes and an int type
 * change.
 */
package com.mivaro.mobile.login.custom.view;

import android.text.Editable;

public interface CodeInputCallback {
    public void onFocusChanged(boolean hasFocus);
    public void onTextChanged(Editable editable);
    public void onClear();
    public void onLengthChanged(int length);
    public void onTypeChanged(int currType);
}
