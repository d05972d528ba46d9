package com.mivaro.mobile.components.view.swipecards;

import android.view.View;

/** Feeds the cards of a {@link SwipeCardsView}: how many there are and what each one shows. */
public abstract class CardsAdapter {

    /** How many cards there are in all. */
    public abstract int getCount();

    /** How many cards are stacked on the screen at once. */
    public int getVisibleCardCount() {
        return 3;
    }

    /** Shows the card at position in the given view. */
    public abstract void onBindData(int position, View cardView);
}
