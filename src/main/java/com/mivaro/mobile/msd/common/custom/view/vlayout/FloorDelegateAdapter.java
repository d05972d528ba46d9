package com.mivaro.mobile.msd.common.custom.view.vlayout;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One RecyclerView adapter made of floors: each floor is an adapter of its own with the layout
 * helper of its range. The floors' items follow each other in order; the layout manager gets
 * each floor's helper with the floor's range.
 */
public class FloorDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** One floor: an adapter with the layout helper of its items. */
    public abstract static class FloorDelegate<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        private int startPosition;

        public abstract LayoutHelper getLayoutHelper();

        /** The position of this floor's first item in the whole list. */
        public int getStartPosition() {
            return startPosition;
        }

        void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }
    }

    /** A floor adapter. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends FloorDelegate<VH> {
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    protected final List<FloorDelegate> floors = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    /** view type of this adapter -> the floor and the floor's own view type */
    private final SparseArray<FloorDelegate> typeFloors = new SparseArray<>();
    private final SparseArray<Integer> typeInner = new SparseArray<>();
    private final List<Object[]> typeKeys = new ArrayList<>();

    /**
     * @param hasConsistItemType true when the floors' view types mean the same views in every
     *                           floor (they then share one type and one recycled pool)
     */
    public FloorDelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    public FloorDelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public void setFloors(List<? extends FloorDelegate> list) {
        clearFloors();
        if (list != null) {
            for (FloorDelegate floor : list) {
                attach(floor);
            }
        }
        updateLayoutHelpers();
        notifyDataSetChanged();
    }

    public void addFloor(FloorDelegate floor) {
        attach(floor);
        updateLayoutHelpers();
        notifyDataSetChanged();
    }

    public void addFloor(int index, FloorDelegate floor) {
        floors.add(Math.max(0, Math.min(index, floors.size())), floor);
        RecyclerView.AdapterDataObserver observer = new FloorObserver();
        floor.registerAdapterDataObserver(observer);
        observers.add(floors.indexOf(floor), observer);
        updateLayoutHelpers();
        notifyDataSetChanged();
    }

    public void addFloors(List<? extends FloorDelegate> list) {
        if (list != null) {
            for (FloorDelegate floor : list) {
                attach(floor);
            }
        }
        updateLayoutHelpers();
        notifyDataSetChanged();
    }

    public void removeFloor(FloorDelegate floor) {
        int index = floors.indexOf(floor);
        if (index < 0) {
            return;
        }
        detach(index);
        updateLayoutHelpers();
        notifyDataSetChanged();
    }

    public void removeFloors(List<? extends FloorDelegate> list) {
        if (list == null) {
            return;
        }
        for (FloorDelegate floor : list) {
            int index = floors.indexOf(floor);
            if (index >= 0) {
                detach(index);
            }
        }
        updateLayoutHelpers();
        notifyDataSetChanged();
    }

    public void clearFloors() {
        while (!floors.isEmpty()) {
            detach(floors.size() - 1);
        }
        updateLayoutHelpers();
    }

    public List<FloorDelegate> getFloors() {
        return new ArrayList<>(floors);
    }

    public int getFloorsCount() {
        return floors.size();
    }

    private void attach(FloorDelegate floor) {
        if (floor == null) {
            return;
        }
        floors.add(floor);
        RecyclerView.AdapterDataObserver observer = new FloorObserver();
        floor.registerAdapterDataObserver(observer);
        observers.add(observer);
    }

    private void detach(int index) {
        FloorDelegate floor = floors.remove(index);
        RecyclerView.AdapterDataObserver observer = observers.remove(index);
        floor.unregisterAdapterDataObserver(observer);
    }

    /** Gives each floor's helper its range and hands the helpers to the layout manager. */
    protected void updateLayoutHelpers() {
        List<LayoutHelper> helpers = new ArrayList<>();
        int start = 0;
        for (FloorDelegate floor : floors) {
            int count = floor.getItemCount();
            floor.setStartPosition(start);
            LayoutHelper helper = floor.getLayoutHelper();
            if (helper != null && count > 0) {
                helper.setItemCount(count);
                helper.setRange(start, start + count - 1);
                helpers.add(helper);
            }
            start += count;
        }
        if (layoutManager != null) {
            layoutManager.setLayoutHelpers(helpers);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (FloorDelegate floor : floors) {
            count += floor.getItemCount();
        }
        return count;
    }

    /** The floor holding the position, and the position within it. */
    private FloorDelegate floorAt(int position, int[] inner) {
        int start = 0;
        for (FloorDelegate floor : floors) {
            int count = floor.getItemCount();
            if (position < start + count) {
                inner[0] = position - start;
                return floor;
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int[] inner = new int[1];
        FloorDelegate floor = floorAt(position, inner);
        if (floor == null) {
            return 0;
        }
        int innerType = floor.getItemViewType(inner[0]);
        if (hasConsistItemType) {
            if (typeFloors.get(innerType) == null) {
                typeFloors.put(innerType, floor);
                typeInner.put(innerType, innerType);
            }
            return innerType;
        }
        for (int i = 0; i < typeKeys.size(); i++) {
            Object[] key = typeKeys.get(i);
            if (key[0] == floor && ((Integer) key[1]) == innerType) {
                return i + 1;
            }
        }
        typeKeys.add(new Object[]{floor, innerType});
        int type = typeKeys.size();
        typeFloors.put(type, floor);
        typeInner.put(type, innerType);
        return type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FloorDelegate floor = typeFloors.get(viewType);
        if (floor == null) {
            return null;
        }
        return floor.onCreateViewHolder(parent, typeInner.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] inner = new int[1];
        FloorDelegate floor = floorAt(position, inner);
        if (floor != null) {
            floor.onBindViewHolder(holder, inner[0]);
        }
    }

    @Override
    public long getItemId(int position) {
        int[] inner = new int[1];
        FloorDelegate floor = floorAt(position, inner);
        return floor == null ? RecyclerView.NO_ID : floor.getItemId(inner[0]);
    }

    /** Any change in a floor changes the ranges after it: all is laid out again. */
    private class FloorObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            updateLayoutHelpers();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }
}
