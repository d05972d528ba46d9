/*
 * Visibility, refresh and lifecycle controls for a shelves view.
 */
package com.mivaro.mobile.msd.shelves.callback;

public interface ShelvesController {

    void show();

    void hide();

    void refresh();

    boolean isVisible();

    void onDestroy();

    void onStop();

}
