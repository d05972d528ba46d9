/*
 * Turns image bytes into an Android Bitmap and reads an InputStream fully into a byte array. A
 * static block tries one native library load when the class loads and records whether it worked.
 */
package com.mivaro.mobile.ebuy.snsdk.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class WebpDecoder {

    private static boolean nativeLoaded = false;

    static {
        try {
            System.loadLibrary("");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            nativeLoaded = false;
            SuningLog.e("", e);
        }
    }

    public static boolean isNativeLoaded() {
        return nativeLoaded;
    }

    /**
     * imageData must be non-null. Returns null when createBitmap rejects the pixel array, for
     * example when it holds fewer than w*h ints.
     */
    public static Bitmap decodeWebp(byte[] imageData) {
        int[] w = new int[1];
        int[] h = new int[1];
        byte[] imageRGB = com.google.webp.a.a(imageData, imageData.length, w, h);
        // four bytes per pixel, packed into ARGB ints
        int[] image_ = new int[imageRGB.length / 4];
        // ByteBuffer is big-endian, so the first byte of each group becomes the int's high (alpha)
        // byte; 16 returned bytes yield 4 pixels.
        ByteBuffer.wrap(imageRGB).asIntBuffer().get(image_);
        Bitmap bitmap = null;
        try{
            bitmap = Bitmap.createBitmap(image_, w[0], h[0],Bitmap.Config.ARGB_8888);
        }catch (ArrayIndexOutOfBoundsException e){
        }
        return bitmap;
    }

    public static byte[] streamToBytes(InputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len;
        try {
            // Reads 1024-byte chunks until read returns -1. An IOException keeps the bytes already
            // copied and the stream is still closed, so the result is never null.
            while ((len = is.read(buffer)) >= 0) {
                os.write(buffer, 0, len);
                os.flush();
            }
        } catch (IOException e) {
            SuningLog.e("streamToBytes", e);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                SuningLog.w("streamToBytes", e);
            }
        }
        return os.toByteArray();
    }

}
