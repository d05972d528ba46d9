package com.mivaro.epa_plugin.utils.hint;

import com.mivaro.epa_plugin.utils.AccountUtils;

/**
 * Texts and codes that depend on the account's certificate type and authentication.
 */
public class HintTextUtil {

    /** What the certificate number field asks for. */
    public static String getHint(String idType) {
        if (AccountUtils.ID_CARD.equals(idType)) {
            return "请输入身份证号码";
        }
        return "请输入证件号码";
    }

    /** The certificate type as the card service takes it: "01" ID card, "99" any other. */
    public static String getCertType(String idType) {
        return AccountUtils.ID_CARD.equals(idType) ? "01" : "99";
    }

    /** The tip under the bank card list, by the account's authentication status. */
    public static String getTipText(String authStatus) {
        if ("01".equals(authStatus)) {
            return "完成账户认证后，可添加银行卡并使用快捷支付";
        }
        return "银行卡信息已加密保护，仅用于本人支付";
    }
}
