package com.mivaro.mobile.paysdk.pay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.LeadCompletionInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.LeadInfo;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;

/**
 * Reads the guide the server suggests after a payment (LeadInfo.leadType): sign-in pay's success
 * page, a password-free or single-click freeze check, the fast pay upgrade or guide, small-amount
 * password-free (unless the user asked not to be asked again), fingerprint pay, or the success
 * page with the password offer.
 */
public class PayGuideChecker {

    public static final String LEAD_LOGIN_PAY = "01";
    public static final String LEAD_NO_PWD_FREEZE = "02";
    public static final String LEAD_FAST_PAY_UPGRADE = "03";
    public static final String LEAD_FAST_PAY_GUIDE = "04";
    public static final String LEAD_FLASHING_PAY = "05";
    public static final String LEAD_FINGER_PRINT = "06";
    public static final String LEAD_PAY_SUCCESS_PAGE = "07";
    /** leadFlag of a single-click pay guide that asks for the freeze check first. */
    public static final String SINGLE_CLICK_FREEZE = "freeze";

    private static final PayGuideChecker instance = new PayGuideChecker();

    public static PayGuideChecker getInstance() {
        return instance;
    }

    private static boolean is(LeadInfo leadInfo, String leadType) {
        return leadInfo != null && leadType.equals(leadInfo.getLeadType());
    }

    public boolean isLoginPayLead(LeadInfo leadInfo) {
        return is(leadInfo, LEAD_LOGIN_PAY);
    }

    public boolean isNoPwdFreezeLead(LeadInfo leadInfo) {
        return is(leadInfo, LEAD_NO_PWD_FREEZE);
    }

    public boolean isSingleClickFreezeLead(LeadCompletionInfo info) {
        return info != null && SINGLE_CLICK_FREEZE.equals(info.getLeadFlag());
    }

    public boolean isFastPayUpgradeLead(LeadInfo leadInfo) {
        return is(leadInfo, LEAD_FAST_PAY_UPGRADE);
    }

    public boolean isFastPayGuideLead(LeadInfo leadInfo) {
        return is(leadInfo, LEAD_FAST_PAY_GUIDE);
    }

    public boolean isFlashingPayLead(LeadInfo leadInfo) {
        return is(leadInfo, LEAD_FLASHING_PAY)
                && !SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "flashingPaySwitch", false);
    }

    public boolean isFingerPrintLead(LeadInfo leadInfo) {
        return is(leadInfo, LEAD_FINGER_PRINT);
    }

    public boolean isPaySuccessPageLead(LeadInfo leadInfo) {
        return is(leadInfo, LEAD_PAY_SUCCESS_PAGE);
    }
}
