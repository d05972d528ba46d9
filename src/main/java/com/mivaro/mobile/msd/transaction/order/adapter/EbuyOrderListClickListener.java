/*
 * Click handler tied to one order bean that acts on the clicked view's id. Pay, logistics and
 * remind clicks pass the view id and the bean to the adapter's item-click listener when it is set.
 * The delete icon sends the bean's B2C order id to the adapter's delete listener. Remind and
 * delete also report a statistics id to the adapter's button callback, and any other id does
 * nothing.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;

class EbuyOrderListClickListener implements View.OnClickListener {

    final EbuyOrderListAdapter adapter;

    EbuyOrderListClickListener(EbuyOrderListAdapter adapter, OrderListBean bean, EbuyOrderListHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    private EbuyOrderListHolder holder;
    private OrderListBean bean;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_pay: {
                if (adapter.mOnItemClick != null) {
                    adapter.mOnItemClick.onItemClick(view.getId(), bean);
                }
                break;
            }
            case R.id.btn_order_logistics: {
                if (adapter.mOnItemClick != null) {
                    adapter.mOnItemClick.onItemClick(view.getId(), bean);
                }
                break;
            }
            case R.id.btn_order_remind: {
                if (adapter.mOnItemClick != null) {
                    adapter.mOnItemClick.onItemClick(view.getId(), bean);
                }
                // This call has no null check, so the adapter's button callback must be set before
                // a remind click, even when the item-click listener is null.
                adapter.mItemBtnOnClcik.accept(StatisticsIds.REMIND_CLICK);
                break;
            }
            case R.id.iv_order_delete: {
                if (adapter.mOrderDeleteListener != null) {
                    // Only the B2C order id is passed here, not the whole bean.
                    adapter.mOrderDeleteListener.accept(bean.getB2cOrderId());
                }
                adapter.mItemBtnOnClcik.accept(StatisticsIds.DELETE_CLICK);
                break;
            }
        }
    }
}
