package com.mivaro.mobile.rechargepaysdk.pay.common.util.widget;

import android.widget.Button;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

/**
 * Des: Button控件的普通类型设置
 */
public class ButtonStyleUtil {

    /**
     * set button enable
     *
     * @param button button
     * @param enable whether the button is enabled
     */
    public static void setButtonEnabled(Button button, boolean enable) {
        // Sets the enabled state and matching text color: the gray resource when enabled, the
        // white resource when disabled.
        button.setEnabled(enable);
        if (enable) {
            button.setTextColor(ResourceUtil.getColor(R.color.paysdk_colorGray));
        } else {
            button.setTextColor(ResourceUtil.getColor(R.color.paysdk_colorWhite));
        }
    }

}
