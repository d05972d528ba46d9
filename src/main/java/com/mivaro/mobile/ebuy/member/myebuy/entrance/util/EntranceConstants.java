package com.mivaro.mobile.ebuy.member.myebuy.entrance.util;

import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * Pages of the member centre that open on the web.
 */
public final class EntranceConstants {

    /** 帐户安全 */
    public static final String ACCOUNT_SAFE_AD_ID = SuningUrl.AQ_SUNING_COM + "asc/wap/safecenter/show_1.do";
    /** 实名认证（易付宝），reached after the trusted login */
    public static final String REAL_NAME_AUTH_TARGET_URL = SuningUrl.MPAY_SUNING_COM + "epwm/account/realNameAuth.htm";
    /** 易付宝激活 */
    public static final String EPP_ACTIVE_URL = SuningUrl.MPAY_SUNING_COM + "epwm/account/active.htm";

    private EntranceConstants() {
    }
}
