package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

/**
 * 合并临时购物车的应答: the merged cart, read as the cart's own answer (ShopcartFragment shows it)
 */
public class MergeCartResponse extends ShowCartResponse {
}
