/*
 * Single-method callback that signals an action without passing any data.
 */
package com.mivaro.mobile.paysdk.kernel.view;

/**
 * 动作回掉
 * 
 *
 */
public interface ActionCallback {
    public void onAction();
}
