/*
 * Declares two no-argument callbacks, show and hide, for an implementer to act on.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.floatingbutton;

public interface ShowHideCallback {
    void show();

    void hide();
}
