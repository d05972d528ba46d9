/*
 * Declares a single hook that turns one bitmap into another bitmap.
 */
package com.mivaro.mobile.ebuy.snsdk.view.gif;

import android.graphics.Bitmap;

public interface BitmapTransform {

    public Bitmap transform(Bitmap bitmap);
}
