package com.mivaro.mobile.ebuy.snsdk.view.gif;

import android.graphics.Bitmap;

/**
 * Where the GIF decoding takes its frame bitmaps and buffers from.
 */
interface BitmapProvider {

    Bitmap obtain(int width, int height, Bitmap.Config config);

    byte[] obtainByteArray(int size);

    int[] obtainIntArray(int size);
}
