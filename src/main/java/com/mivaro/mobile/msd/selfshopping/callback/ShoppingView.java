/*
 * Contract for a shopping screen: show, hide, refresh, visibility query, stop and destroy.
 */
package com.mivaro.mobile.msd.selfshopping.callback;

/**
 * 集货界面
 */
public interface ShoppingView {

    void show();

    void hide();

    void refresh();

    boolean isVisible();

    void onDestroy();

    public void onStop();
}
