/*
 * Holds an item number, operation sign, quantity and normal flag; the strings start empty, not
 * null.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

public class Cart1Toast {
    public String itemNo = "";
    public String optSign = "";
    public int quantity;
    public boolean normal = false;

    public Cart1Toast() {
    }


}
