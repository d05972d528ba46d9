/*
 * Click handler tied to one order bean that acts on the clicked view's id. Pay, logistics and
 * remind clicks pass the view id and the bean to the adapter's item-click listener when it is set.
 * The delete icon sends the bean's B2C order id to the adapter's delete listener. Remind and
 * delete report a statistics id through onButtonClick, and any other id is ignored.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;

class SXSOrderClickListener implements View.OnClickListener {

    final SXSOrderListAdapter adapter;

    SXSOrderClickListener(SXSOrderListAdapter adapter, OrderListBean bean, SXSOrderHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    private SXSOrderHolder holder;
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
                // This call has no null check, so remind clicks need the button callback set even
                // when the item-click listener is null.
                adapter.mItemBtnOnClcik.onButtonClick(StatisticsIds.REMIND_CLICK);
                break;
            }
            case R.id.iv_order_delete: {
                if (adapter.mOrderDeleteListener != null) {
                    // Sends the B2C order id, not getOrderId.
                    adapter.mOrderDeleteListener.onDelete(bean.getB2cOrderId());
                }
                adapter.mItemBtnOnClcik.onButtonClick(StatisticsIds.DELETE_CLICK);
                break;
            }
        }
    }
}
