/*
 * Builds the shelves home screen as a RecyclerView whose item list starts with a HeaderItem and
 * grows as two requests return in sequence. The home product request (id 10) adds a
 * ProductListItem on success, then triggers the sale request (id 11) whether it succeeded or not.
 * The sale request adds a SaleHeaderItem and one SaleProductItem per sale entry. A scroll listener
 * pauses the adapter's auto-scroll once position 0 leaves the top and restarts it on return, and
 * onDestroyView stops it and detaches the adapter.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.shelves.adapter.ShelvesHomeAdapter;
import com.mivaro.mobile.msd.shelves.item.HeaderItem;
import com.mivaro.mobile.msd.shelves.item.ProductListItem;
import com.mivaro.mobile.msd.shelves.item.SaleHeaderItem;
import com.mivaro.mobile.msd.shelves.item.SaleProductItem;
import com.mivaro.mobile.msd.shelves.item.ShelvesItem;
import com.mivaro.mobile.msd.shelves.model.ShelvesHomeSaleInfo;
import com.mivaro.mobile.msd.shelves.request.HomeProductTask;
import com.mivaro.mobile.msd.shelves.request.HomeSaleTask;

import java.util.ArrayList;
import java.util.List;

public class ShelvesHomeFragment extends BaseEntranceFragment {

    private RecyclerView recyclerView;
    private View rootView;
    private ShelvesHomeAdapter homeAdapter;
    /**
     * Handed to homeAdapter in its constructor and only ever appended to: header first, then the
     * product list, the sale header and the sale products.
     */
    private List<ShelvesItem> shelfItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab_shelves_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rootView = view.findViewById(R.id.root_view);
        rootView.setFitsSystemWindows(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_shelves_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new ShelvesScrollListener());

        shelfItems = new ArrayList<>();
        shelfItems.add(new HeaderItem());
        homeAdapter = new ShelvesHomeAdapter(getContext(), shelfItems, getActivity());
        recyclerView.setAdapter(homeAdapter);
        // Requested from initViews, so each new view creation starts the chain again on a fresh
        // list.
        requestHomeData();
    }

    @Override
    public String getPagerStatistics() {
        return "0050";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the visible fragment fits system windows. requestApplyInsets makes the flag change
        // take effect when visibility flips.
        if (rootView != null) {
            if (hidden)
                rootView.setFitsSystemWindows(false);
            else
                rootView.setFitsSystemWindows(true);
            ViewCompat.requestApplyInsets(rootView);

        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Auto-scroll is stopped before the adapter is detached and the recycler reference is
        // dropped.
        if (homeAdapter != null)
            homeAdapter.stopAutoScroll();
        recyclerView.setAdapter(null);
        recyclerView.removeAllViews();
        recyclerView = null;
    }

    private void requestHomeData() {
        HomeProductTask productListTask = new HomeProductTask();
        productListTask.setId(10);
        productListTask.setLoadingType(2);
        executeJsonTask(productListTask);
    }

    private void requestSaleInfo() {
        HomeSaleTask saleListTask = new HomeSaleTask();
        saleListTask.setId(11);
        executeJsonTask(saleListTask);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (task == null || result == null)
            return;
        if (task.getId() == 10) {
            if (result.isSuccess())  {
                shelfItems.add(new ProductListItem((List) result.getData()));
                homeAdapter.notifyDataSetChanged();
            }
            // Sent regardless of the product result, so a failed product list still lets the sale
            // section load.
            requestSaleInfo();
        } else if (task.getId() == 11) {
            if (result.isSuccess()) {
                // Added before the null check, so a null sale list still leaves the sale header in
                // place.
                shelfItems.add(new SaleHeaderItem());
                List infoList = (List) result.getData();
                if (infoList != null) {
                    for (int i = 0; i < infoList.size(); i++)
                        shelfItems.add(new SaleProductItem((ShelvesHomeSaleInfo) infoList.get(i)));
                }
            }
        }
        // Runs for every non-null result, including ids this method does not handle.
        homeAdapter.notifyDataSetChanged();

    }

    private class ShelvesScrollListener extends RecyclerView.OnScrollListener {

        /**
         * True while the first visible item is past position 0. This way startAutoScroll runs once
         * on the way back, not on every scroll event at the top.
         */
        boolean scrolled;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast relies on initViews installing a LinearLayoutManager.
            int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();

            if (firstVisible > 0) {
                scrolled = true;
                homeAdapter.pauseAutoScroll();
            } else {
                if (scrolled) {
                    homeAdapter.startAutoScroll();
                    scrolled = false;
                }

            }
        }
    }
}
