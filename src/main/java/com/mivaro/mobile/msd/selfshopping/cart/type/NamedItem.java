/*
 * Item holding a name; through Typed it reports the fixed type code 11 for every instance.
 */
package com.mivaro.mobile.msd.selfshopping.cart.type;

public class NamedItem implements Typed {
    private String name;
    public NamedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    @Override
    public int getType() {
        return 11;
    }
}
