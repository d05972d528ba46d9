/*
 * Plain holder that getErrorInfo matches by itemNo when normal is true.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

public class Cart1Toast {
    public String itemNo = "";
    public String optSign = "";
    public boolean normal = false;
    public int quantity;
}
