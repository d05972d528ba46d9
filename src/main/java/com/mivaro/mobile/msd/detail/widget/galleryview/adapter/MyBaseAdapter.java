package com.mivaro.mobile.msd.detail.widget.galleryview.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items (listObj), which setData replaces.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> listObj = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        listObj.clear();
        if (data != null) {
            listObj.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return listObj;
    }

    @Override
    public int getCount() {
        return listObj.size();
    }

    @Override
    public T getItem(int position) {
        return listObj.get(position);
    }
}
