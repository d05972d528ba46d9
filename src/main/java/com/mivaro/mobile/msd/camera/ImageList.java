package com.mivaro.mobile.msd.camera;

import android.database.Cursor;

/** The gallery's images, read through a cursor that is closed when the page goes. */
class ImageList {
    private final Cursor cursor;

    ImageList(Cursor cursor) {
        this.cursor = cursor;
    }

    void close() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
