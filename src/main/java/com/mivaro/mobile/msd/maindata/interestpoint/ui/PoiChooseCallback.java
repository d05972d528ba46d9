/*
 * Callback interface that receives either a chosen ChoosePoiDialog.PoiChooseType or an array of
 * chosen tag strings.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.ui;

public interface PoiChooseCallback {
    void onPoiTypeChosen(ChoosePoiDialog.PoiChooseType type);

    void onPoiTagsChosen(String[] tags);
}
