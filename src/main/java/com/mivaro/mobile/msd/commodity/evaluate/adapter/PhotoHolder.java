/*
 * Caches one photo cell's label, icon and check image views.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoHolder {
    TextView labelText;
    ImageView iconImage;
    ImageView checkImage;
}
