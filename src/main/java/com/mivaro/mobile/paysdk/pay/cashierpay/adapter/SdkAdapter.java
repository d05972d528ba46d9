package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.List;

/**
 * A list adapter over the cashier's beans; subclasses set datas and build the rows.
 */
public abstract class SdkAdapter<T> extends BaseAdapter {

    protected List<T> datas;

    /**
     * Adds the items; a null collection adds nothing.
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            datas.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
