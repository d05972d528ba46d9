package com.mivaro.mobile.msd.order.myorder.model;

import java.io.Serializable;

/** One goods line of an order: how many were bought. */
public class MyProductOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String quantity;

    public String getQuantity() {
        return quantity;
    }
}
