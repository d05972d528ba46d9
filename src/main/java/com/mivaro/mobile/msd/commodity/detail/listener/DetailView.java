package com.mivaro.mobile.msd.commodity.detail.listener;

/**
 * A page of the goods detail tabs that loads its content once; reset makes it load again the next
 * time it is shown.
 */
public interface DetailView {
    void reset();
}
