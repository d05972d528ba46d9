/*
 * Parses a red-package switch and its text: it is enabled only when flag is exactly "1", and a
 * message of the form "content#buttonText" supplies the two strings.
 */
package com.mivaro.mobile.msd.payselect.model;

import android.text.TextUtils;

public class PayRedPackageControler {
    public boolean isEnable = false;
    public String content = "";
    public String buttonText = "";

    public PayRedPackageControler(String flag, String message) {
        isEnable = (TextUtils.isEmpty(flag) ? false : "1".equals(flag));
        if (isEnable && !TextUtils.isEmpty(message)) {
            // Exactly one '#' is needed: "Get 5#Open" gives content "Get 5" and buttonText "Open".
            // Zero or several '#' leave both fields as "".
            String[] values = message.split("#");
            if (values.length == 2) {
                content = values[0];
                buttonText = values[1];
            }
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("pay redPackage enalbe : ");
        sb.append(isEnable).append(", content : ").append(content).append(", buttonText : ").append(buttonText);
        return sb.toString();
    }
}
