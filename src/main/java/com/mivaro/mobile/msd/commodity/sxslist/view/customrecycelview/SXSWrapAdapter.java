/*
 * Wraps an inner RecyclerView adapter, showing header views before its items and footer views
 * after them. Positions run headers, then inner items, then footers. Headers get view types
 * counting up from -1024 and footers from -2048. onCreateViewHolder turns those types back into
 * list indexes and passes any other type to the inner adapter.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 包装RecyclerView适配器，支持添加：
 * <ul>
 *   <li>头部视图：Header View</li>
 *   <li>尾部视图：Footer View</li>
 * </ul>
 */
public class SXSWrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList headerList = new ArrayList();
    private ArrayList footerList = new ArrayList();
    private final T innerAdapter;
    private boolean isStaggered;

    public SXSWrapAdapter(T adapter){this.innerAdapter = adapter;}
    public T getInnerAdapter() { return innerAdapter; }

    public void addHeaderView(View view) {
        if (view == null) throw new IllegalArgumentException("the view to add must not be null!");
        ExtraViewItem item = new ExtraViewItem(this);
        item.view = view;
        // The first header gets -1024, the second -1023 and so on, which stays apart from the
        // footer types while there are fewer than 1024 footers.
        item.viewType = headerList.size() - 1024;
        headerList.add(item);
        notifyDataSetChanged();
    }
    public void addFooterView(View view,boolean recursive) {
        if (view == null) throw new IllegalArgumentException("the view to add must not be null!");
        ExtraViewItem item = new ExtraViewItem(this);
        item.view = view;
        item.viewType = footerList.size() - 2048;
        footerList.add(item);
        // With recursive set, every footer is renumbered in reverse: for three footers, indexes 0,
        // 1 and 2 get -2046, -2047 and -2048.
        if (recursive) {
            for (int i = 0; i < footerList.size(); ++i) {
                ExtraViewItem tempItem = (ExtraViewItem) footerList.get(i);
                tempItem.viewType = footerList.size() - 2048 - i - 1;
            }
        }
        notifyDataSetChanged();
    }
    public void appendFooterView(View view) {
        addFooterView(view,false);
    }


    /**
     * Reads the current layout manager, so call it after one is set; headers and footers then take
     * the whole row and inner items one span.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeaderOrFooter = isHeaderRange(position) || isFooterRange(position);
                    return isHeaderOrFooter ? layoutManager.getSpanCount() : 1;
                }
            });
        }
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            isStaggered = true;
        }
    }

    /**
     * Takes a view type, not a position: true from -1024 up to -1024 plus the header count minus
     * one, so inner view types must stay out of this range and the footer range.
     */
    private boolean isHeaderPosition(int viewType) {
        return viewType >= -1024 && viewType < headerList.size() - 1024;
    }

    private boolean isFooterPosition(int viewType) {
        return viewType >= -2048 && viewType < footerList.size() - 2048;
    }

    private boolean isHeaderRange(int position) {
        return position < headerList.size();
    }

    /**
     * With 2 headers and 5 inner items, positions 0-1 are headers, 2-6 are inner items and 7
     * onward are footers.
     */
    final boolean isFooterRange(int position) {
        return position >= (headerList.size() + innerAdapter.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View holder to be returned
        RecyclerView.ViewHolder viewHolder;

        if (isHeaderPosition(viewType)) {
            //因为头部布局可以存在多个，所以取一下值
            int headerViewType = Math.abs(viewType + 1024);
            viewHolder = createExtraViewHolder(((ExtraViewItem) headerList.get(headerViewType)).view);
        } else if (isFooterPosition(viewType)) {
            //同理与头部布局，因为尾部布局可以存在多个，所以取一下值
            int footerViewType = Math.abs(viewType + 2048);
            viewHolder = createExtraViewHolder(((ExtraViewItem) footerList.get(footerViewType)).view);
        } else {
            viewHolder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder createExtraViewHolder(View view)
    {
        // Replaces any layout params the view had with full-span ones, so it spans every column.
        if(isStaggered){
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            view.setLayoutParams(params);
        }

        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as added and never bound.
        if (position < headerList.size()) {
            return;
        }
        if (position >= (headerList.size() + innerAdapter.getItemCount())) {
            return;
        }
        // The inner position is shifted by the header count: position 3 with 2 headers binds inner
        // item 1.
        innerAdapter.onBindViewHolder(holder, position - headerList.size());
    }


    @Override
    public int getItemCount() {
        return headerList.size() + innerAdapter.getItemCount() + footerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        if (isHeaderRange(position)) {
            viewType = ((ExtraViewItem) headerList.get(position)).viewType;
        } else if (isFooterRange(position)) {
            // The footer index is the position minus the headers minus the inner items: 7 - 2 - 5
            // gives footer 0.
            viewType = ((ExtraViewItem) footerList.get(position - headerList.size() - innerAdapter.getItemCount())).viewType;
        } else {
            viewType = innerAdapter.getItemViewType(position - headerList.size());
        }
        return viewType;
    }
}
