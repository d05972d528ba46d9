package com.mivaro.mobile.msd.member.address.callback;

import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;

import java.util.List;

/**
 * 地址列表查询回调接口
 *
 */
public interface AddressListCallback {

    /**
     * 地址列表查询成功返回接口
     * @param addressList 地址列表
     */
    public void onSuccess(List<ReceiveAddressBean> addressList);

    /**
     * 地址列表查询错误返回接口
     * @param errorCode
     * @param message
     */
    public void onError(int errorCode, String message);

    /**
     * 地址列表查询失败返回接口
     * @param errorCode
     * @param message
     */
    public void onFailure(int errorCode, String message);


}
