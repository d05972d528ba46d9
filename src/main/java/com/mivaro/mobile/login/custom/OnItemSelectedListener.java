/*
 * Callback that receives the MenuItem2 that was selected.
 */
package com.mivaro.mobile.login.custom;

public interface OnItemSelectedListener {


    void onItemSelected(MenuItem2 menuItem);
}
