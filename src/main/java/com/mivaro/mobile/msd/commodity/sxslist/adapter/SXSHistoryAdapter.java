/*
 * Shows saved search-history words in a list of at most nine rows, reusing row views through a
 * holder kept in each view's tag. Tapping a row first saves that entry to the search history
 * again, then hands it to the word-select listener, then logs a history-keyword event with the
 * tracker. The list passed to the constructor is kept by reference, and getHotWords returns that
 * same list.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxslist.history.SearchHistory;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHistoryBean;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSGoSearchActivity;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsTracker;

import java.util.List;

public class SXSHistoryAdapter extends BaseAdapter {

    private List<SXSHistoryBean> mHistoryList;
    private StatisticsTracker mStsCallbackIF;
    private SXSGoSearchActivity.SearchWordSelectListener callBackForList;
    /**
     * Holds a row's looked-up views. Of these, getView fills or uses only wordText and itemLayout.
     */
    static class HistoryViewHolder {
		TextView wordText;
		TextView formatTypesText;
        View placeHolder;
		LinearLayout itemLayout;
	}
    private Context mContext;
    private LayoutInflater mInflater;
    public SXSHistoryAdapter(Context context,
                             List<SXSHistoryBean> list,
                             StatisticsTracker stsCallbackIF,
                             LayoutInflater mInflater,
                             SXSGoSearchActivity.SearchWordSelectListener callBackForList){
        mContext = context;
        this.mInflater = mInflater;
        mHistoryList = list;
        mStsCallbackIF = stsCallbackIF;
        this.callBackForList = callBackForList;
    }

    @Override
    public int getCount() {
        int itemCount = 0;
        if (mHistoryList != null) {
            // At most nine entries are shown: a list of 12 gives 9 rows, a list of 4 gives 4, and
            // a null list gives 0.
            if (mHistoryList.size() > 9) {
                itemCount = 9;
            }else{
                itemCount = mHistoryList.size();
            }
        }
        return itemCount;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        HistoryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HistoryViewHolder();
            // Inflated without a parent, so the layout root's layout parameters are not applied.
            convertView = mInflater.inflate(R.layout.item_search_layout,null);
            viewHolder.wordText = (TextView)convertView.findViewById(R.id.history_item_word);
            viewHolder.formatTypesText = (TextView) convertView.findViewById(R.id.textview_retailFormatTypes);
            viewHolder.placeHolder = convertView.findViewById(R.id.place_holder);
            viewHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.history_item_layout);
            convertView.setTag(viewHolder);
        } else {
            // A reused row carries the holder that was stored in its tag when it was first
            // inflated.
            viewHolder = (HistoryViewHolder)convertView.getTag();
        }
        viewHolder.wordText.setText(mHistoryList.get(position).getHistoryWord());
        // A new listener is set on each bind, so the click acts on this call's position and not on
        // the position a recycled row held before.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is saved before the listener runs, so the history already holds the
                // selection when the listener handles it.
                SearchHistory.saveHistory(mHistoryList.get(position));
                callBackForList.onWordSelected(mHistoryList.get(position));
                mStsCallbackIF.trackEventWithParams(EventCodes.historyKeyword);
            }
        });

        return convertView;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<SXSHistoryBean> getHotWords(){
        return mHistoryList;
    }

}
