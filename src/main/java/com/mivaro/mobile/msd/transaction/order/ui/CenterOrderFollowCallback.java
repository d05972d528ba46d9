/*
 * Turns an order-follow result into the fragment's logistics display. onItemSelected stores the
 * item-logistics list on the fragment, builds an image adapter over it, passes the adapter to
 * headerList and shows entry 0. onClose swaps loading for the no-data view. The logisticsList and
 * imageAdapter set here are fields that LogisticsItemClickListener checks before it acts on a
 * click.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.transaction.order.adapter.EbuyOrderImageListAdapter;
import com.mivaro.mobile.msd.transaction.order.listener.OrderFollowListener;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;

class CenterOrderFollowCallback implements OrderFollowListener {
    final OrderFollowFragment fragment;

    CenterOrderFollowCallback(OrderFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(CenterOrderFollowBean.DataBean dataBean) {
        // Returns early when the fragment has no activity or it is finishing, since the adapter
        // below needs the activity's application context.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.logisticsList = dataBean.getItemlogistics();
        if (fragment.logisticsList != null && fragment.logisticsList.size() != 0) {
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.imageAdapter = new EbuyOrderImageListAdapter(fragment.getActivity().getApplicationContext(), fragment.logisticsList,fragment.layoutInflater,fragment.imageLoader);
            fragment.headerList.a(fragment.imageAdapter);
        } else {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.hideLoading();
            return;
        }

        // If entry 0 has records, it is marked selected. If not, it stays unselected and the
        // no-logistics view shows. showLogistics(0) runs either way.
        if (fragment.logisticsList.get(0).getLogisticsInfos() == null || fragment.logisticsList.get(0).getLogisticsInfos().size() == 0) {
            fragment.noLogisticsLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.logisticsList.get(0).setSelected(true);
        }

        fragment.showLogistics(0);
        fragment.hideLoading();
    }

    @Override
    public void onClose() {
        if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()){
            fragment.hideLoading();
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
