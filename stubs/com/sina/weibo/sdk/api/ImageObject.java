// Stand-in for the Weibo SDK's ImageObject: the picture of a Weibo share, set with a(Bitmap).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap bitmap;

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
