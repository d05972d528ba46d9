// Stand-in for the native WebP decoder's JNI front, under the obfuscated names that WebpDecoder
// calls: a(data, length, width, height) decodes through the platform's BitmapFactory and gives the
// pixels as ARGB ints packed big-endian into bytes, with the size in width[0] and height[0].
package com.google.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public class a {

    public static byte[] a(byte[] data, int length, int[] width, int[] height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            return new byte[0];
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        width[0] = w;
        height[0] = h;
        ByteBuffer buffer = ByteBuffer.allocate(pixels.length * 4);
        buffer.asIntBuffer().put(pixels);
        return buffer.array();
    }
}
