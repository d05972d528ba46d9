/*
 * Single-method callback that is handed a string array when invoked.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

/***
 * 功能：按钮点击相关的统计方法
 */
public interface OrderButtonClickListener {
    void accept(String[] strings);
}
