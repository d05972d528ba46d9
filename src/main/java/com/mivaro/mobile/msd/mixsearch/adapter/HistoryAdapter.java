/*
 * Shows the search history as a list of word buttons, at most nine, and sends the tapped word to
 * the host screen through SearchCallback. The host context must implement SearchCallback, because
 * the constructor casts it and keeps it as the listener. The adapter keeps the caller's list
 * itself rather than a copy, and getHotWords hands that same list back.
 */
package com.mivaro.mobile.msd.mixsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.mixsearch.callback.SearchCallback;
import com.mivaro.mobile.msd.mixsearch.model.HistoryBean;

import java.util.List;

/**
 * 搜索历史记录数据适配器
 */
public class HistoryAdapter extends BaseAdapter {

    Context mContext;
    SearchCallback mListener;
    /**
     * 历史记录数据集合
     */
    List<HistoryBean> mHistoryList;

    private LayoutInflater mInflater;

    public HistoryAdapter(Context pContext, List<HistoryBean> pHistoryList) {
        this.mContext = pContext;
        mInflater = LayoutInflater.from(mContext);
        mHistoryList = pHistoryList;
        // Throws ClassCastException unless the given context implements SearchCallback.
        mListener = (SearchCallback) pContext;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, and 12 entries give 9, so entries past index 8 are never
        // shown.
        int count = 0;
        if (mHistoryList != null) {
            // 最多显示9条
            if (mHistoryList.size() > 9) {
                count = 9;
            } else {
                count = mHistoryList.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        // A row is inflated only when no recycled view is offered; its button is cached in a
        // holder stored as the view's tag, so later binds skip the lookup.
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = mInflater.inflate(R.layout.item_search_hot_words, null);
            holder.button = (Button) convertView.findViewById(R.id.search_hot_words);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        holder.button.setText(mHistoryList.get(position).getHistoryWord());
        // A new listener is set on every bind so a recycled button reports its current position;
        // the word itself is read from the list only when the button is tapped.
        holder.button.setOnClickListener(new HistoryItemClickListener(position));
        return convertView;
    }

    public List<HistoryBean> getHotWords() {
        return mHistoryList;
    }

    /**
     * 历史记录点击事件
     */
    private class HistoryItemClickListener implements OnClickListener {
        private int mPosition;

        HistoryItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            //搜索关键字
            mListener.onWordSelected(mHistoryList.get(mPosition).getHistoryWord());
        }
    }

    class HistoryViewHolder {
        Button button;
    }
}
