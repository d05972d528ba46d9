/*
 * Shows popular search words as buttons, at most nine, from data handed in through setData.
 * Tapping a button wraps its text in a new history bean, saves that bean to the search history and
 * passes it to the word-select listener. setData refreshes the list itself by calling
 * notifyDataSetChanged.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxslist.history.SearchHistory;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHistoryBean;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHotData;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSHotWordList;
import com.mivaro.mobile.msd.commodity.sxslist.ui.SXSGoSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class SXSHotWordsAdapter extends BaseAdapter {

    /**
     * Starts empty, so nothing is shown until setData supplies words.
     */
    private List<SXSHotData> resultData = new ArrayList<>();
    private SXSGoSearchActivity.SearchWordSelectListener callBackForList;
    static class HotWordViewHolder {
        Button wordButton;
    }
    private Context mContext;
    private LayoutInflater mInflater;

    public SXSHotWordsAdapter(Context context, LayoutInflater mInflater,SXSGoSearchActivity.SearchWordSelectListener callBackForList) {
        mContext = context;
        this.mInflater = mInflater;
        this.callBackForList = callBackForList;
    }

    public void setData(SXSHotWordList sxsHotWordList) {
        // Null data, a null result list or an empty one all leave the adapter with no words.
        if (sxsHotWordList != null && sxsHotWordList.getResultData() != null && sxsHotWordList.getResultData().size() > 0){
            // The words are copied into the adapter's own list, so later changes to the caller's
            // list are not seen.
            resultData.clear();
            resultData.addAll(sxsHotWordList.getResultData());
        }else {
            this.resultData = new ArrayList<>();
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        int itemCount = 0;

        if (resultData != null) {
            // Capped at nine: 15 words show 9 buttons, and 3 words show 3.
            if (resultData.size() > 9) {
                itemCount = 9;
            }else{
                itemCount = resultData.size();
            }
        }
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return resultData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotWordViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HotWordViewHolder();
            convertView = mInflater.inflate(R.layout.hot_item_word,null);
            viewHolder.wordButton = (Button)convertView.findViewById(R.id.hot_item_word);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotWordViewHolder)convertView.getTag();
        }

        viewHolder.wordButton.setText(resultData.get(position).getParamInfo());
        // The button text is stored in its tag, so the click handler reads the word from the
        // clicked view instead of from a position captured at bind time.
        viewHolder.wordButton.setTag(viewHolder.wordButton.getText().toString());
        viewHolder.wordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the word is set on this fresh bean before it is saved and passed on.
                SXSHistoryBean historyBean = new SXSHistoryBean();
                historyBean.setHistoryWord((String) v.getTag());
                SearchHistory.saveHistory(historyBean);
                callBackForList.onWordSelected(historyBean);
            }
        });
        return convertView;
    }

}
