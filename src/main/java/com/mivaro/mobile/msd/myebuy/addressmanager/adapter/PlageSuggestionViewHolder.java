package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import android.widget.TextView;

/** The views of one suggested place: its name and its city. */
class PlageSuggestionViewHolder {
    TextView nameView;
    TextView cityView;

    PlageSuggestionViewHolder(PlageSuggestionAdapter adapter) {
    }
}
