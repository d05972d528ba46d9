package com.mivaro.mobile.msd.mixsearch.adapter;

import android.widget.Button;

/** The view of one hot word. */
class HotWordsViewHolder {
    Button button;
}
