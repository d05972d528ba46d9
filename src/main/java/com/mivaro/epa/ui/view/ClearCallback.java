/*
 * Declares a single callback that other code invokes to signal that something was cleared.
 */
package com.mivaro.epa.ui.view;

public interface ClearCallback {

    public void onClear();
}
