/*
 * Activity base that returns false from onSearchRequested, so no search UI opens from it.
 */
package com.mivaro.mobile.msd.camera;

import android.app.Activity;

public class NoSearchActivity extends Activity {
    @Override
    public boolean onSearchRequested() {
        return false;
    }
}
