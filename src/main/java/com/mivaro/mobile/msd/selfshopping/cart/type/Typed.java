/*
 * Single-method contract for objects that report an integer type code.
 */
package com.mivaro.mobile.msd.selfshopping.cart.type;

public interface  Typed {
    public int getType();
}
