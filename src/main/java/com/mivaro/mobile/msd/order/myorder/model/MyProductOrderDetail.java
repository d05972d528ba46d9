/*
 * Copies one goods line out of a JSON object once, at construction, into four final strings that
 * only getters expose, so the line cannot change afterwards and can be serialized with its order.
 */
package com.mivaro.mobile.msd.order.myorder.model;

import org.json.JSONObject;

import java.io.Serializable;

/** One goods line shown in an order's details, read from the order's "ordersDisplay". */
public class MyProductOrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String productCode;
    private final String productName;
    private final String price;
    private final String quantity;

    /**
     * Each key is read with optString, so a missing key gives an empty string, not null; price and
     * quantity stay as text and are never parsed here.
     */
    public MyProductOrderDetail(JSONObject json) {
        productCode = json.optString("productCode");
        productName = json.optString("productName");
        price = json.optString("price");
        quantity = json.optString("quantity");
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}
