package com.mivaro.mobile.msd.mixsearch.callback;

/** The search page, told which word of its history or hot words was tapped. */
public interface SearchCallback {
    void onWordSelected(String word);

    /** A tapped hot word that is empty: the page stays as it is unless it says otherwise. */
    default void backSkip() {
    }
}
