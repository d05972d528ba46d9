package com.mivaro.mobile.msd.member.address.callback;

import com.mivaro.mobile.msd.member.address.model.PoiLevelDetailBean;

import java.util.List;

/**
 * POI点详细层级信息查询回调接口
 *
 */
public interface PoiLevelDetailCallback {

	/**
	 * POI点详细层级查询成功回调
	 * @param poiLevelList
	 */
	public void onSuccess(List<PoiLevelDetailBean> poiLevelList);

    /**
     * POI点详细层级查询错误返回接口
     * @param errorCode
     * @param message
     */
    public void onError(int errorCode, String message);
	
	/**
	 * POI点详细层级查询失败回调
	 * @param code
	 * @param message
	 */
	public void onFailure(int code, String message);
}
