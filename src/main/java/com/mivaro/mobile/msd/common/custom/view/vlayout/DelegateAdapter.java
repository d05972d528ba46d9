package com.mivaro.mobile.msd.common.custom.view.vlayout;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FloorDelegateAdapter} whose floors make their layout helper once
 * ({@link Adapter#onCreateLayoutHelper()}).
 */
public class DelegateAdapter extends FloorDelegateAdapter {

    /** A floor adapter that makes its layout helper once. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends FloorDelegateAdapter.Adapter<VH> {

        private LayoutHelper layoutHelper;

        public abstract LayoutHelper onCreateLayoutHelper();

        @Override
        public LayoutHelper getLayoutHelper() {
            if (layoutHelper == null) {
                layoutHelper = onCreateLayoutHelper();
            }
            return layoutHelper;
        }
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        super(layoutManager);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        super(layoutManager, hasConsistItemType);
    }

    public void addAdapter(FloorDelegate adapter) {
        addFloor(adapter);
    }

    public void addAdapter(int position, FloorDelegate adapter) {
        addFloor(position, adapter);
    }

    public void addAdapters(List<? extends FloorDelegate> adapters) {
        addFloors(adapters);
    }

    public void setAdapters(List<? extends FloorDelegate> adapters) {
        setFloors(adapters);
    }

    public void removeAdapter(FloorDelegate adapter) {
        removeFloor(adapter);
    }

    public void removeAdapters(List<? extends FloorDelegate> adapters) {
        removeFloors(adapters);
    }

    public int getAdaptersCount() {
        return getFloorsCount();
    }

    /** The adapter at index, or null when it is no {@link Adapter}. */
    public Adapter findAdapterByIndex(int index) {
        if (index < 0 || index >= floors.size()) {
            return null;
        }
        FloorDelegate floor = floors.get(index);
        return floor instanceof Adapter ? (Adapter) floor : null;
    }

    public void clear() {
        clearFloors();
        notifyDataSetChanged();
    }

    public List<FloorDelegate> getAdapters() {
        return new ArrayList<>(floors);
    }
}
