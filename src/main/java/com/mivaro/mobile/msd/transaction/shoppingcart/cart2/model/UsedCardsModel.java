/*
 * Serializable wrapper around a list of UsedCards. The list starts empty, not null, and
 * setUsedCards replaces the list object.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsedCardsModel implements Serializable {
    private List<UsedCards> usedCards = new ArrayList<>();

    public List<UsedCards> getUsedCards() {
        return usedCards;
    }

    public void setUsedCards(List<UsedCards> usedCards) {
        this.usedCards = usedCards;
    }
}
