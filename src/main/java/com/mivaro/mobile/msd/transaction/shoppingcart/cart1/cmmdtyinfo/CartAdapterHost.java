/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cmmdtyinfo;

public class CartAdapterHost {
}
