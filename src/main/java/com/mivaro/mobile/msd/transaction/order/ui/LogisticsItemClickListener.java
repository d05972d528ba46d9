package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;
import android.widget.AdapterView;

class LogisticsItemClickListener implements AdapterView.OnItemClickListener {
    final OrderFollowFragment fragment;

    LogisticsItemClickListener(OrderFollowFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clicks are ignored until both adapters exist and the position is within the list. The
     * selection moves before the empty check, so an entry without records still appears selected,
     * with the no-logistics view shown and the detail pane showing that entry.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.imageAdapter == null || fragment.followAdapter == null || fragment.logisticsList == null || fragment.logisticsList.size() <= position) {
            return;
        }

        fragment.clearSelection(fragment.logisticsList);
        fragment.logisticsList.get(position).setSelected(true);
        fragment.imageAdapter.notifyDataSetChanged();
        if (fragment.logisticsList.get(position).getLogisticsInfos() == null || fragment.logisticsList.get(position).getLogisticsInfos().size() == 0) {
            fragment.noLogisticsLayout.setVisibility(View.VISIBLE);
            fragment.showLogistics(position);
            return;
        }
        fragment.noLogisticsLayout.setVisibility(View.GONE);
        fragment.showLogistics(position);
    }
}
