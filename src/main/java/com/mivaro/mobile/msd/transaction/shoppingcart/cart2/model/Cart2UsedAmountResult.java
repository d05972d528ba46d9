/*
 * Serializable summary of how shopping cards pay for an order. It holds the cards used, the
 * amounts paid, used and left as strings, and an order number. getCardNoList pulls out the card
 * numbers alone.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：购物卡使用明细
 */

public class Cart2UsedAmountResult implements Serializable{

    private List<Cart2SaveCardInfoModel> cardList;
    private String payAmount;
    private String cart2No;
    private String useCardAmount;
    private String cardLeftAmount;

    public List<Cart2SaveCardInfoModel> getCardList() {
        return cardList;
    }

    public void setCardList(List<Cart2SaveCardInfoModel> cardList) {
        this.cardList = cardList;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    public String getUseCardAmount() {
        return useCardAmount;
    }

    public void setUseCardAmount(String useCardAmount) {
        this.useCardAmount = useCardAmount;
    }

    public String getCardLeftAmount() {
        return cardLeftAmount;
    }

    public void setCardLeftAmount(String cardLeftAmount) {
        this.cardLeftAmount = cardLeftAmount;
    }

    /**
     * Builds a new list of card numbers in cardList order, so changing it does not affect
     * cardList. It is empty when cardList is null or empty. A card with a null number adds a null
     * entry.
     */
    public ArrayList<String> getCardNoList() {
        ArrayList<String> result = new ArrayList<>();
        if (cardList != null && cardList.size() > 0) {
            for (Cart2SaveCardInfoModel card : cardList) {
                result.add(card.getCardNo());
            }
        }
        return result;
    }
}
