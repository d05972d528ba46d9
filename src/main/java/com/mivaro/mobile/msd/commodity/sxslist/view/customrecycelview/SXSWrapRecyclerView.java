/*
 * RecyclerView that wraps any plain adapter in an SXSWrapAdapter so header and footer views can be
 * shown. It hands the views held in headerViews and footerViews to each new wrapper and then
 * clears those lists. An observer on the inner adapter repeats its change events on the wrapper. A
 * grid or staggered layout manager set before the adapter triggers the wrapper's span setup.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.AdapterDataObserver;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class SXSWrapRecyclerView extends RecyclerView {

    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    SXSWrapAdapter wrapAdapter;
    private boolean isGridLayout;

    /**
     * Registered on the inner adapter by setAdapter; the RecyclerView itself observes only the
     * wrapper, so inner changes reach it through these calls.
     */
    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver(){
        @Override
        public void onChanged() {
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public SXSWrapRecyclerView(Context context) {
        super(context);
    }

    public SXSWrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SXSWrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the wrapper, not the adapter passed to setAdapter; use getInnerAdapter for that one.
     */
    @Override
    public Adapter getAdapter() {

        return getWrapAdapter();
    }
    @Override
    public void setAdapter(Adapter adapter) {
        // getInnerAdapter throws when no wrapper exists, so the null check must come first.
        if (wrapAdapter != null && getInnerAdapter() != null) {
            getInnerAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // A ready wrapper is used as is; the stored header and footer views are not added to it.
        if (adapter instanceof SXSWrapAdapter) {
            wrapAdapter = (SXSWrapAdapter) adapter;
            super.setAdapter(adapter);
        } else {
            wrapAdapter = new SXSWrapAdapter<>(adapter);
            for (View headerView : headerViews) {
                wrapAdapter.addHeaderView(headerView);
            }
            if (headerViews.size() > 0) headerViews.clear();

            for (View footerView : footerViews) {
                wrapAdapter.appendFooterView(footerView);
            }
            if (footerViews.size() > 0) footerViews.clear();

            super.setAdapter(wrapAdapter);
        }

        // isGridLayout is set only by setLayoutManager, so the layout manager must be set before
        // the adapter for the span setup to run.
        if (isGridLayout) {
            wrapAdapter.setupRecyclerView(this);
        }
        // Registering the same observer twice on one adapter throws, so it is first removed from
        // the previous inner adapter above.
        if (getInnerAdapter() != null) {
            getInnerAdapter().registerAdapterDataObserver(adapterDataObserver);
        }
        // Forces one full refresh of the new wrapper.
        adapterDataObserver.onChanged();
    }

    public SXSWrapAdapter getWrapAdapter() {
        return wrapAdapter;
    }
    /**
     * Throws IllegalStateException before any adapter is set or after setAdapter(null).
     */
    public Adapter getInnerAdapter() {
        if (wrapAdapter == null){
            throw new IllegalStateException("You must set a adapter before!");
        }
        return wrapAdapter.getInnerAdapter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager || layout instanceof StaggeredGridLayoutManager) isGridLayout = true;
    }

    @Override
    public void stopScroll() {
        // Exceptions from stopping the scroll are printed and dropped.
        try {
            super.stopScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
