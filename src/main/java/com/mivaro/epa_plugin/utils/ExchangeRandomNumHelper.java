/*
 * Starts a random-number exchange through ExchangeRmdNumUtil with the default channel code and
 * version "2.8.2". Nothing is returned; the value reaches the caller only through the given
 * listener.
 */
package com.mivaro.epa_plugin.utils;

import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.config.ChannelCodes;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;

public class ExchangeRandomNumHelper {
    /**
     * 获取随机数，需要从监听里面取值
     */
    public static void requestRandomNum(ExchangeRmdNumUtil.ExchangeRmdNumListener listener) {
        ExchangeRmdNumUtil.exchangeRmdNum(ChannelCodes.getDefaultCode(), ExchangeRmdNumUtil.SourceType.SN_ANDROID,
                "2.8.2", "", EPAFusionState.getContext(), null, listener);
    }
}
