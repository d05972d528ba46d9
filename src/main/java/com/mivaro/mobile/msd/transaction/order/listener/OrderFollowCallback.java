/*
 * Lets a caller receive either a follow result carrying a CenterOrderFollowBean.DataBean or a bare
 * dismissal, through separate methods.
 */
package com.mivaro.mobile.msd.transaction.order.listener;

import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;

public interface OrderFollowCallback {
    /**
     * 带参回调
     *
     * @param dataBean 实体
     */
    void onFollow(CenterOrderFollowBean.DataBean dataBean);

    /**
     * 空参回调
     */
    void onDismiss();
}
