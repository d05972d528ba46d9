package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.adapter;

import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;

import java.util.List;

/**
 * The interface Cart operation listener.
 * 使用通过回调方式传递数据
 */
public interface CartOperationCallback {

    /**
     * 操作界面数据信息
     *
     * @param optInfords 操作信息列表，可为null
     */
    void onOperationInfosUpdated(List<SXSUpdateOperationInfo> optInfords);

    /**
     * 购物车条目操作
     *
     * @param action 操作类型
     */
    void onCartItemAction(String action);
}
