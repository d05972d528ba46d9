/*
 * Plain record pairing a payload object with its selected flag and position.
 */
package com.mivaro.mobile.components.view;

class ItemState {
    Object payload;
    boolean selected;
    int position;
}
