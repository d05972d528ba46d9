/*
 * Static helpers that set a button's enabled state together with a matching text color read
 * through ResUtil, and that switch a check image between its selected and normal drawables.
 */
package com.mivaro.mobile.paysdk.pay.common.utils.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 * Button相关公共方法
 */
public class ButtonUtils {
    //设置button可点击状态
    public static void btnEnable(Button button, boolean isEnabled) {
        // Enabled buttons get white text and disabled ones get gray.
        button.setEnabled(isEnabled);
        if (isEnabled) {
            button.setTextColor(ResUtil.getColor(R.color.paysdk_colorWhite));
        } else {
            button.setTextColor(ResUtil.getColor(R.color.paysdk_colorGray));
        }
    }


    //设置button可点击状态
    public static void btnEnableV2(Button button, boolean isEnabled) {
        // Same as btnEnable, except that enabled text is blue instead of white.
        button.setEnabled(isEnabled);
        if (isEnabled) {
            button.setTextColor(ResUtil.getColor(R.color.paysdk_color_blue));
        } else {
            button.setTextColor(ResUtil.getColor(R.color.paysdk_colorGray));
        }
    }

    //设置button可点击状态
    public static void btnSMSEnable(Button button, boolean isEnabled) {
        // The colors are the reverse of btnEnable: enabled shows gray text and disabled shows
        // white.
        button.setEnabled(isEnabled);
        if (isEnabled) {
            button.setTextColor(ResUtil.getColor(R.color.paysdk_colorGray));
        } else {
            button.setTextColor(ResUtil.getColor(R.color.paysdk_colorWhite));
        }
    }


    /**
     * Shows the pressed selection drawable when checked and the normal one otherwise, replacing
     * the image on every call.
     */
    public static void setCheckTxtStatus(Context context, ImageView updateCheckWXpayimg, boolean isChecked) {
        if (isChecked) {
            updateCheckWXpayimg.setImageDrawable(context.getResources().getDrawable(R.drawable.paysdk_pwd_select_press));
        } else {
            updateCheckWXpayimg.setImageDrawable(context.getResources().getDrawable(R.drawable.paysdk_pwd_select_normal));
        }
    }
}
