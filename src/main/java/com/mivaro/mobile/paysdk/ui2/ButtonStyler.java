package com.mivaro.mobile.paysdk.ui2;

import android.widget.Button;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

/**
 * Description: 按钮状态样式
 */
public class ButtonStyler {

    /**
     * @param btn   按钮
     * @param state 一般用于在程序中动态设置Button的enabled属性时，更改Button上文字颜色
     */
    public static void applyBlueState(Button btn, boolean state) {
        btn.setEnabled(state);
        if (state) {
            btn.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_blue));
        } else {
            btn.setTextColor(ResourceUtils.getColor2(R.color.sdk_colorGray));
        }
    }

    /**
     * @param btn   按钮
     * @param state 一般用于在程序中动态设置Button的enabled属性时，更改Button上文字颜色
     */
    public static void applyGrayState(Button btn, boolean state) {
        btn.setEnabled(state);
        if (state) {
            btn.setTextColor(ResourceUtils.getColor2(R.color.sdk_colorGray));
        } else {
            btn.setTextColor(ResourceUtils.getColor2(R.color.sdk_colorWhite));
        }
    }
}
