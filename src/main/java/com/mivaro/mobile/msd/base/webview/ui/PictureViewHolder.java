/*
 * Caches one grid cell's thumbnail, selection mask and check icon so that recycled cells skip view
 * lookups.
 */
package com.mivaro.mobile.msd.base.webview.ui;

import android.view.View;
import android.widget.ImageView;

class PictureViewHolder {
    ImageView thumbnail;
    View selectedMask;
    ImageView checkIcon;
    final SelectPictureAdapter adapter;
    PictureViewHolder(SelectPictureAdapter adapter){
        this.adapter = adapter;
    }
}
