/*
 * Sets a button's enabled state together with a text colour from SDK colour resources, in two
 * opposite schemes.
 */
package com.mivaro.mobile.transfersdk.pay.common.utils.view;

import android.widget.Button;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

public class ButtonStyler {
    /**
     * Enabled buttons get blue text, disabled ones gray.
     */
    public static void applyBlueWhenEnabled(Button btn, boolean enable) {
        btn.setEnabled(enable);
        if (enable) {
            btn.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
        } else {
            btn.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorGray));
        }
    }

    /**
     * Inverse scheme: enabled buttons get gray text, disabled ones white.
     */
    public static void applyGrayWhenEnabled(Button btn, boolean enable) {
        btn.setEnabled(enable);
        if (enable) {
            btn.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorGray));
        } else {
            btn.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorWhite));
        }
    }
}
