/*
 * Callback for the city picker popup: one method receives the picked CityBean, the other reports
 * closing.
 */
package com.mivaro.mobile.msd.member.address.customview;

import com.mivaro.mobile.msd.member.address.model.CityBean;

public interface CityPickListener {
    /**
     * 当选择城市之后
     * @param cityBean
     */
    void onCityPicked(CityBean cityBean);

    /**
     * 弹出框关闭
     */
    void onPopupClosed();
}
