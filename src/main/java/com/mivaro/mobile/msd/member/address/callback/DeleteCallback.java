package com.mivaro.mobile.msd.member.address.callback;

/**
 * 地址删除回调接口
 *
 */
public interface DeleteCallback {
	
	/**
	 * 地址删除成功回调
	 */
	public void onSuccess();
	
	/**
	 * 地址删除失败回调
	 * @param errorCode
	 * @param message
	 */
	public void onFailure(int errorCode,String message);

}
