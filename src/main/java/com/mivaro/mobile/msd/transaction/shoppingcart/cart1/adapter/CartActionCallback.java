/*
 * Interface through which cart rows report batched update operations, message text, and selections
 * given as an action array plus string arguments.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;

import java.util.List;

public interface CartActionCallback {
    void updateOperations(List<UpdateOperationInfo> updateOperationInfos);

    void showMessage(String content);

    void submitSelection(String[] actions, String... args);

}
