package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * Look of the password form's controls.
 */
public class PwdVisibilityUtils {

    /**
     * An enabled button has white text, a disabled one gray.
     */
    public static void setButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
        button.setTextColor(ResourceUtils.getColor3(enabled ? R.color.paysdk_colorWhite : R.color.paysdk_colorGray));
    }

    /**
     * The eye shows open while the password is shown as text.
     */
    public static void updateEyeIcon(Context context, ImageView eyeIcon, boolean visible) {
        eyeIcon.setImageDrawable(context.getResources().getDrawable(
                visible ? R.drawable.pay_kernel_pwd_visible : R.drawable.pay_kernel_pwd_hidden));
    }
}
