package com.mivaro.mobile.rechargepaysdk.pay.cashier.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the items in datas; subclasses make the rows.
 */
public abstract class SdkAdapter<T> extends BaseAdapter {

    protected List<T> datas = new ArrayList<T>();

    public void addAll(List<T> items) {
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
