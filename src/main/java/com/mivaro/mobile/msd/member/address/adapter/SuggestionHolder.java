/*
 * Holds a row's name and address text views, plus the PlageSuggestionAdapter given at
 * construction.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.widget.TextView;

class SuggestionHolder {
    public TextView nameText;
    public TextView addressText;
    final PlageSuggestionAdapter adapter;

    SuggestionHolder(PlageSuggestionAdapter adapter) {
        this.adapter = adapter;
    }
}
