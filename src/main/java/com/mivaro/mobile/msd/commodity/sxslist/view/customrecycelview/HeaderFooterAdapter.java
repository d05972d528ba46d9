/*
 * Wraps another RecyclerView adapter and shows fixed header views before its items and footer
 * views after them. Positions fall into three bands: headers at 0 to h-1, then inner items shifted
 * by h, then footers. The inner adapter's change notifications are forwarded with the same shift.
 * Each fixed view gets a negative view type, headers counting up from -1024 and footers from
 * -2048, so onCreateViewHolder can recognise it and find it by index. attachToRecyclerView reads
 * the current layout manager, so it belongs after that manager is set and before holders are
 * created.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * position holds the view type given to the fixed view, not its adapter position.
     */
    public class FixedViewInfo {
        public View view;
        public int position;
    }

    private boolean isStaggered;

    private ArrayList<FixedViewInfo> headerViews = new ArrayList<>();
    private ArrayList<FixedViewInfo> footerViews = new ArrayList<>();

    private final T innerAdapter;

    public HeaderFooterAdapter(T innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Forwarded ranges are shifted by the current header count. With 2 headers, an insertion
        // at inner position 5 is reported at position 7.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a single-item move, and itemCount is not passed on.
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        });
    }

    public T getInnerAdapter() {
        return innerAdapter;
    }

    //  添加head
    public void addHeaderView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        FixedViewInfo info = new FixedViewInfo();
        info.view = view;
        // The first header gets type -1024 and the second gets -1023. isHeaderType accepts exactly
        // the range handed out this way.
        info.position = headerViews.size() - 1024;
        headerViews.add(info);
        notifyDataSetChanged();
    }

    public void addFooterView(View view, boolean reIndex) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        FixedViewInfo info = new FixedViewInfo();
        info.view = view;
        // Without reIndex, footers get -2048, -2047 and so on, in the order they were added. The
        // header and footer ranges stay apart only while there are fewer than 1024 footers.
        info.position = footerViews.size() - 2048;
        footerViews.add(info);
        // reIndex reassigns types in reverse. With three footers, indices 0, 1 and 2 get -2046,
        // -2047 and -2048. Since onCreateViewHolder maps type -2046 back to index 2, the footers
        // then show in reverse order of addition.
        if (reIndex) {
            for (int i = 0; i < footerViews.size(); i++) {
                FixedViewInfo fixedViewInfo = footerViews.get(i);
                fixedViewInfo.position = footerViews.size() - 2048 - i - 1;
            }
        }
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        addFooterView(view, false);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {

        // In a grid, fixed views take every span and inner items take one each. This replaces any
        // SpanSizeLookup already set on the manager.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeaderFooterType = isHeaderPosition(position) || isFooterPosition(position);
                    return isHeaderFooterType ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        // This flag makes createFixedViewHolder give fixed views full-span layout params. Nothing
        // here resets it.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            isStaggered = true;
        }
    }

    private boolean isHeaderType(int viewType) {
        return viewType >= -1024
                &&
                viewType < headerViews.size() - 1024;
    }

    private boolean isFooterType(int viewType) {
        return viewType >= -2048
                &&
                viewType < footerViews.size() - 2048;
    }

    private boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }

    private boolean isFooterPosition(int position) {
        return position >= headerViews.size() + innerAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (isHeaderType(viewType)) {
            // The sum is never negative in this branch, so Math.abs gives the header index. For
            // example, type -1023 gives index 1.
            int id = Math.abs(viewType + 1024);
            holder = createFixedViewHolder(headerViews.get(id).view);
        } else if (isFooterType(viewType)) {
            int id = Math.abs(viewType + 2048);
            holder = createFixedViewHolder(footerViews.get(id).view);
        } else {
            // Every other type goes to the inner adapter, so its view types must fall outside both
            // fixed ranges.
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    private RecyclerView.ViewHolder createFixedViewHolder(View view) {
        if (isStaggered) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // header and footer views span the full width
            params.setFullSpan(true);
            view.setLayoutParams(params);
        }
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()
                ||
                position >= headerViews.size() + innerAdapter.getItemCount()) {
            // fixed header and footer views need no binding
        } else {
            // With 2 headers, adapter position 2 binds inner item 0.
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (isHeaderPosition(position)) {
            viewType = headerViews.get(position).position;
        } else if (isFooterPosition(position)) {
            // With 2 headers and 10 inner items, position 13 maps to footer index 1.
            viewType = footerViews.get(position - headerViews.size() - innerAdapter.getItemCount()).position;
        } else {
            viewType = innerAdapter.getItemViewType(position - headerViews.size());
        }
        return viewType;
    }

}
