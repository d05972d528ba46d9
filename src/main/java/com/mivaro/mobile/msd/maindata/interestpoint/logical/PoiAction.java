/*
 * Event kinds posted through the interest-point service when the delivery point is decided or
 * changes. FindPoiManager posts POI_CHANGED, POI_USE_LAST and POI_USE_LAST_SHOW_CHOOSE_VIEW.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

/**    收货地址(POI)变化事件类型
 */
public enum PoiAction {
    POI_INVALID,
    /**    显示店铺已停业    */
    POI_SUCC_STORE_CLOSED,
    /**    定位完成    */
    POI_LOCATE_FINISHED,
    /**    使用上次收货地址    */
    POI_USE_LAST,
    /**    使用上次收货地址-且显示选择收货地址的视图    */
    POI_USE_LAST_SHOW_CHOOSE_VIEW,
    /**    收货地址(POI)变化    */
    POI_CHANGED,
    /**    收货地址变化-但为同一家门店    */
    POI_SAME_STORE_CHANGED,
    /**    收货地址和门店都没变化    */
    POI_AND_STORE_NO_CHANGE,
    /**    首页频道配置获取失败    */
    POI_HOME_CONFIG_GET_FAILED
}
