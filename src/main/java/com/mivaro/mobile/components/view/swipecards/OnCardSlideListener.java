package com.mivaro.mobile.components.view.swipecards;

/** Told which card is on top and which card was swiped away. */
public interface OnCardSlideListener {

    void onShow(int position);

    void onCardVanish(int position, SwipeCardsView.SlideType type);
}
