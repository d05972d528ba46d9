package com.mivaro.mobile.msd.member.address.callback;

import com.mivaro.mobile.msd.member.address.model.PoiLevelBean;

import java.util.List;

/**
 * POI点层级信息查询回调接口
 *
 */
public interface PoiLevelCallback {

    /**
     * POI点层级查询成功回调
     * @param poiLevelList
     */
    public void onSuccess(List<PoiLevelBean> poiLevelList);

    /**
     * POI点层级查询错误返回接口
     * @param errorCode
     * @param message
     */
    public void onError(int errorCode, String message);

    /**
     * POI点层级查询失败回调
     * @param errorCode
     * @param msg
     */
    public void onFailure(int errorCode, String msg);
}
