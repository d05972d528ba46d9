package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.adapter;

import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMUpdateOperationInfo;

import java.util.List;

/**
 * <p>
 * 购物车的操作监听，由编辑引起的
 * <li>Return mBatchOperations，用于返回用户提交的数据 </li>
 * </p>
 */
public interface CartOperationListener {
    /**
     * 操作提示信息
     * @param message
     *          提示信息
     */
    void onOperationMessage(String message);
    /**
     * 返回用户提交的操作信息
     */
    void onOperationsSelected(List<WMUpdateOperationInfo> mBatchOperations);
}
