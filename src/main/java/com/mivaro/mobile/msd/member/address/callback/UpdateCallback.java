package com.mivaro.mobile.msd.member.address.callback;

/**
 * 地址更新回调接口
 *
 */
public interface UpdateCallback {

    /**
     * 地址更新成功
     */
    public void onSuccess();

    /**
     * 地址更新失败
     *
     * @param errorCode
     * @param msg
     */
    public void onFailure(int errorCode, String msg);
}
