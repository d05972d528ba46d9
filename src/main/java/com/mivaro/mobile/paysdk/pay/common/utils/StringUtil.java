package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;

import java.math.BigDecimal;

/**
 * Amounts, bundle values and the few values the cashier keeps for one payment (the host's app id,
 * whether the reset-password entry shows, the name of a one-period instalment).
 */
public class StringUtil {

    private static String appId;
    private static boolean showResetPayPwd;
    private static String installmentsName;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public static void setShowResetPayPwd(boolean show) {
        showResetPayPwd = show;
    }

    public static String getInstallmentsName() {
        return installmentsName;
    }

    public static void setInstallmentsName(String name) {
        installmentsName = name;
    }

    /**
     * Fen to yuan with two decimals: "3990" gives "39.90". Text that is no number is returned as
     * it is.
     */
    public static String fenToYuan(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    /**
     * Fen to yuan for limits, without trailing zeros: "500000" gives "5000", "12345" gives
     * "123.45".
     */
    public static String fenToYuanForChannel(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0";
        }
        try {
            BigDecimal yuan = new BigDecimal(fen.trim()).movePointLeft(2).stripTrailingZeros();
            return yuan.scale() < 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    public static String getBundleString(Bundle bundle, String key, String defValue) {
        if (bundle == null) {
            return defValue;
        }
        String value = bundle.getString(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    /**
     * Whether the code follows the server's rule (a regular expression); no rule lets every code
     * pass.
     */
    public static boolean matches(String code, String rule) {
        if (TextUtils.isEmpty(rule)) {
            return true;
        }
        return code != null && code.matches(rule);
    }

    /**
     * The last four digits of a card number.
     */
    public static String getBankCardTailNum(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String digits = cardNo.replace(" ", "");
        return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
    }

    /**
     * Shows the message in a dialog with one confirm button.
     */
    public static void showMessage(FragmentActivity activity, String message) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        CustomDialog.setContent(bundle, message);
        CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_confrim);
        CustomDialog.show(activity.getSupportFragmentManager(), bundle);
    }
}
