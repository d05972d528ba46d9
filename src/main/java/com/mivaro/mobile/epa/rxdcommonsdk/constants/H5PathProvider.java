package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * Paths of the help center's pages, appended to RxdUrls' newHelpCenterUrlHead (which ends in
 * "route.htm?"), so each is a query string naming the page.
 */
public final class H5PathProvider {

    private H5PathProvider() {
    }

    /** 收不到短信验证码 */
    public static String getNotReceiveSmsPath() {
        return "code=notReceiveSms";
    }

    /** 帮助 */
    public static String getHelpPath() {
        return "code=rxdHelp";
    }

    /** 支持借款的银行 */
    public static String getSupportLoanPath() {
        return "code=supportLoanBank";
    }

    /** 快捷支付服务协议 */
    public static String getSettingProtocolPath() {
        return "code=shortcutProtocol";
    }

    /** 申请失败原因 */
    public static String getOpenFailPath() {
        return "code=openFail";
    }

    /** 常见问题 */
    public static String getCommonProblemPath() {
        return "code=commonProblem";
    }

    /** 还款日未到 */
    public static String getRepayNotDuePath() {
        return "code=repayNotDue";
    }
}
