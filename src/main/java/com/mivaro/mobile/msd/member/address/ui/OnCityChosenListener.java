/*
 * Defines a callback that receives the province and city ids the user picked.
 */
package com.mivaro.mobile.msd.member.address.ui;

public interface OnCityChosenListener {
    void onCityChosen(String provinceId, String cityId);
}
