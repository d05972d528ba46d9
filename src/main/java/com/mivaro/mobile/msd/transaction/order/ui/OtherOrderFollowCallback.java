/*
 * Handles an order-follow result the same way as CenterOrderFollowCallback. It stores the
 * item-logistics list on the fragment, creates the image adapter and passes it to headerList, then
 * shows entry 0 and hides loading. A null or empty list ends early with the no-data view. onClose
 * does the same when the activity is still alive.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.transaction.order.adapter.EbuyOrderImageListAdapter;
import com.mivaro.mobile.msd.transaction.order.listener.OrderFollowListener;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;

class OtherOrderFollowCallback implements OrderFollowListener {
    final OrderFollowFragment fragment;

    OtherOrderFollowCallback(OrderFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(CenterOrderFollowBean.DataBean dataBean) {
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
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

        // Entry 0 with null or empty logistics infos stays unselected and the no-logistics view
        // appears. Otherwise it becomes the selected entry. Either way showLogistics(0) follows.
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
