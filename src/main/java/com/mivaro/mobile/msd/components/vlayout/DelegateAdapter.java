package com.mivaro.mobile.msd.components.vlayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One RecyclerView adapter made of sections, each its own Adapter with its own LayoutHelper; the
 * VirtualLayoutManager lays each section out as its helper says. View types are kept apart per
 * section unless hasConsistItemType is set, in which case sections share them.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_STRIDE = 10000;

    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.setDelegateAdapter(this);
    }

    public void addAdapter(Adapter adapter) {
        adapters.add(adapter);
        adapter.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    public void removeAdapter(Adapter adapter) {
        if (adapters.remove(adapter)) {
            adapter.unregisterAdapterDataObserver(observer);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    /** The section at the index, or null. */
    public Adapter findAdapterByIndex(int index) {
        return index >= 0 && index < adapters.size() ? adapters.get(index) : null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /** {section index, position in the section} of a position, or null. */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        return null;
    }

    LayoutHelper findLayoutHelper(int position) {
        int[] at = locate(position);
        return at == null ? null : adapters.get(at[0]).onCreateLayoutHelper();
    }

    int findOffsetPosition(int position) {
        int[] at = locate(position);
        return at == null ? 0 : at[1];
    }

    int findSectionCount(int position) {
        int[] at = locate(position);
        return at == null ? 0 : adapters.get(at[0]).getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int type = adapters.get(at[0]).getItemViewType(at[1]);
        return hasConsistItemType ? type : at[0] * TYPE_STRIDE + type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (hasConsistItemType) {
            for (Adapter adapter : adapters) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItemViewType(i) == viewType) {
                        return adapter.onCreateViewHolder(parent, viewType);
                    }
                }
            }
            throw new IllegalStateException("no section has view type " + viewType);
        }
        return adapters.get(viewType / TYPE_STRIDE).onCreateViewHolder(parent, viewType % TYPE_STRIDE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = position < 0 ? null : findLayoutHelper(position);
            if (helper != null) {
                helper.getItemOffsets(outRect, findOffsetPosition(position), findSectionCount(position));
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(decoration);
    }

    /**
     * One section: an adapter of its own items and the layout of its section.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
