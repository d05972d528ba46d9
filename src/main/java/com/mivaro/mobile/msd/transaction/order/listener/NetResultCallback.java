package com.mivaro.mobile.msd.transaction.order.listener;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

/**
 * 网络回调接口
 *
 */
public interface NetResultCallback<T> {
    /**
     * 返回成功对象
     */
    void onSuccess(T data);

    /**
     * 返回失败对象
     */
    void onFailure(SuningNetResult error);

}
