/*
 * Caches an icon image and its frame layout for one reused cell.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

class ImageFrameHolder {
    ImageView iconImage;
    FrameLayout frameLayout;
}
