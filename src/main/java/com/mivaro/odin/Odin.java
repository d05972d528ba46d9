package com.mivaro.odin;

import android.content.Context;

/**
 * The device's unique code.
 */
public final class Odin {

    private Odin() {
    }

    /** Forgets the code; the next request makes a new one. */
    public static void clearOdin(Context context) {
        context.getSharedPreferences("odin", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
