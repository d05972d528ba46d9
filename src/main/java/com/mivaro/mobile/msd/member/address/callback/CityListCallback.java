package com.mivaro.mobile.msd.member.address.callback;

import com.mivaro.mobile.msd.member.address.model.CityBean;

import java.util.List;

/**
 * 城市查询回调接口
 *
 */
public interface CityListCallback {

	/**
	 * 城市列表查询成功回调
	 * @param cityList 城市列表
	 */
	public void onSuccess(List<CityBean> cityList);
	
	/**
	 * 城市列表查询失败回调
	 * @param errorCode
	 * @param message
	 */
	public void onFailure(int errorCode,String message);

    /**
     * 城市列表查询错误返回接口
     * @param errorCode
     * @param message
     */
    public void onError(int errorCode, String message);
}
