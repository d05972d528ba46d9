/*
 * Supplies bitmaps and scratch arrays by allocating a new one on every call, with nothing pooled
 * or reused between requests.
 */
package com.mivaro.mobile.ebuy.snsdk.view.gif;

import android.graphics.Bitmap;

/**
 * 默认的bitmap提供者
 */
final class DefaultBitmapProvider implements BitmapProvider {
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // Throws if width or height is not positive.
        return Bitmap.createBitmap(width, height, config);
    }
    @Override
    public byte[] obtainByteArray(int size) {
        return new byte[size];
    }

    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }
}
