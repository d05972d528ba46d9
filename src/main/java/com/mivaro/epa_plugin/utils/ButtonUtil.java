package com.mivaro.epa_plugin.utils;

import android.widget.Button;

/**
 * A submit button that can't be used yet is greyed out as well as disabled.
 */
public class ButtonUtil {

    public static void setEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.4f);
    }
}
