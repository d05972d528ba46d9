package com.mivaro.mobile.msd.camera;

import android.net.Uri;

/** One image of the gallery: where it is. */
class ImageItem {
    final Uri uri;

    ImageItem(Uri uri) {
        this.uri = uri;
    }
}
