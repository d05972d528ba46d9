package com.mivaro.mobile.common.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter in the manner of a RecyclerView adapter: subclasses make a {@link ViewHolder}
 * for a row and bind one item into it; the holder is kept in the row view and reused.
 */
public abstract class LBaseAdapter<T, VH extends LBaseAdapter.ViewHolder> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDataSource = new ArrayList<T>();

    public LBaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** Shows these items in place of those before; null shows none. */
    public void setDataSource(List<T> dataSource) {
        mDataSource.clear();
        if (dataSource != null) {
            mDataSource.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    /** Takes this item out of the list shown. */
    public void removeData(T data) {
        if (mDataSource.remove(data)) {
            notifyDataSetChanged();
        }
    }

    public abstract VH createViewHolder(int position, ViewGroup parent);

    public abstract void bindViewHolder(VH holder, int position, T data);

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < mDataSource.size() ? mDataSource.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = createViewHolder(position, parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        bindViewHolder(holder, position, getItem(position));
        return convertView;
    }

    /** The views of one row, found once by id and kept. */
    public static class ViewHolder {

        public final View itemView;
        private final SparseArray<View> views = new SparseArray<View>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
