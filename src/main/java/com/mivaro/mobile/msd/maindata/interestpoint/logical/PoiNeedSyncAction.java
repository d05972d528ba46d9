package com.mivaro.mobile.msd.maindata.interestpoint.logical;

/**  POI刷新栏目-更新页签数据等
 */
public enum PoiNeedSyncAction {
    /**    收货地址变化    */
    POI_CHANGED_ONLY,
    /**    收货地址变化，但是店铺不变动    */
    POI_SAME_STORE_CHANGED,
    /**    使用上次收货地址    */
    POI_USE_LAST,
    /**    使用LBS定位成功的数据    */
    POI_USE_LBS
}
