/*
 * Click handler tied to one order bean that acts on the clicked view's id. Pay, logistics and
 * remind clicks go to the adapter's item-click listener when it is set. Delete passes the bean's
 * order id to the adapter's delete listener. Tapping the status icon or the status text opens a QR
 * code dialog holding the order id. Remind and delete also report a statistics id to the adapter's
 * button callback.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.transaction.order.customview.QrCodeDialog;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;

class OrdinaryOrderClickListener implements View.OnClickListener {

    final OrdinaryOrderListAdapter adapter;

    OrdinaryOrderClickListener(OrdinaryOrderListAdapter adapter, OrderListBean bean, OrdinaryOrderHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    private OrdinaryOrderHolder holder;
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
                // any remind or delete click.
                adapter.mItemBtnOnClcik.accept(StatisticsIds.REMIND_CLICK);
                break;
            }
            case R.id.iv_order_delete: {
                if (adapter.mOrderDeleteListener != null) {
                    // Passes getOrderId, the same value that a status click puts into the QR code.
                    adapter.mOrderDeleteListener.accept(bean.getOrderId());
                }
                adapter.mItemBtnOnClcik.accept(StatisticsIds.DELETE_CLICK);
                break;
            }
            case R.id.iv_order_status:
            // Both status views fall through to one case and share the same dialog flow.
            case R.id.tv_order_status: {

                // A new dialog is built on the adapter's dialog context for each click, so
                // repeated taps open separate dialogs.
                QrCodeDialog qrCodeDialog = new QrCodeDialog(adapter.mDialogContext);
                qrCodeDialog.setContent(bean.getOrderId());
                qrCodeDialog.show();
                break;
            }
        }
    }
}
