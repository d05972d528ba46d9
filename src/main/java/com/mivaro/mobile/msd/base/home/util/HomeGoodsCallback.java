/*
 * Callbacks through which an item view asks its host to load a goods image into an ImageView and
 * reports floor events with a position and Bundle, URL clicks, tag selections and tracking events.
 */
package com.mivaro.mobile.msd.base.home.util;

import android.os.Bundle;
import android.widget.ImageView;

import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;

public interface HomeGoodsCallback {
    void bindGoodsImage(HomeGoodsBaseInfo itemModel, ImageView imageView) ;

    void onFloorEvent(int position, Bundle bundle);

    void onUrlClick(String url) ;

    void onTagSelected(String selectKey, String text);

    void onTrackEvent(String trackAction, String key, String value);
}
