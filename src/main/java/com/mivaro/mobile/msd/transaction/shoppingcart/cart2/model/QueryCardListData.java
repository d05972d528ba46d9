/*
 * Groups a card list query result into usable and unusable cards. Both fields start as null and
 * stay null until set, so callers check them before iterating.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class QueryCardListData implements Serializable{
    private List<UseableCardModel> useableCardList;
    private List<NoUseableCardModel> unuseableCardList;

    public List<UseableCardModel> getUseableCardList() {
        return useableCardList;
    }

    public void setUseableCardList(List<UseableCardModel> useableCardList) {
        this.useableCardList = useableCardList;
    }

    public List<NoUseableCardModel> getUnuseableCardList() {
        return unuseableCardList;
    }

    public void setUnuseableCardList(List<NoUseableCardModel> unuseableCardList) {
        this.unuseableCardList = unuseableCardList;
    }
}
