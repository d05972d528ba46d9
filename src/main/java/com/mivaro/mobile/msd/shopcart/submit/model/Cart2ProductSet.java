/*
 * Groups a bundle's products under one combined-relation code and creates the product list only on
 * the first add.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 套装商品集合
 *
 */
public class Cart2ProductSet{

    public String combinedRelation; //01-套装主品﹑02-配一件主品  03-选装

    public List<Cart2ProductInfo> productList; //套装或配一件主品以及选装关联商品列表

    public Cart2ProductSet(String type){
        combinedRelation = type;
    }


    public void add(Cart2ProductInfo value) {
        if(productList == null){
            productList = new ArrayList<>();
        }
        // Null values are dropped, but the list is still created, so productList is non-null after
        // any call to add.
        if(value != null)
            productList.add(value);
    }
}
