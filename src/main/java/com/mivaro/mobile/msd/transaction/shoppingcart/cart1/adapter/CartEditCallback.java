/*
 * Interface for cart row editing events: focus on a quantity field, a changed value with its row
 * position, toast text, and selections.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.widget.EditText;

public interface CartEditCallback {
    void onEditFocused(final EditText editText);

    void onEditChanged(final int position, final Object value, final EditText editText);

    void showToast(String content);

    void submitSelection(String[] actions, String... args);

}
