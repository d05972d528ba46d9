/*
 * Empty callback type with no methods; BaseItemAdapter keeps one through setCallback.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

public interface AdapterCallback {

}
