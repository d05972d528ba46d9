/*
 * Feeds a list view with address suggestions, showing each entry's name and city in one row. The
 * adapter reads directly from the list it was given, so the caller owns that list and must call
 * notifyDataSetChanged after changing it. Rows reuse recycled views through a holder stored as the
 * view tag.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.PlageSuggestionAddressBean;

import java.util.List;

/**
 * 地址查询建议适配器
 *
 */
public class PlageSuggestionAdapter extends BaseAdapter {
    private Context mContext;
    private List<PlageSuggestionAddressBean> mList;
    private LayoutInflater mInflater;

    /**
     * The inflater is fetched once from the given context and reused for every new row.
     */
    public PlageSuggestionAdapter(Context cotext, List<PlageSuggestionAddressBean> list) {
        mContext = cotext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PlageSuggestionAddressBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlageSuggestionViewHolder viewHolder;
        View view;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // two text views are cached in a holder; otherwise the holder saved in the tag is reused,
        // which avoids repeated findViewById lookups.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.plageautocompletelist, null);
            viewHolder = new PlageSuggestionViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.search_item_name);
            viewHolder.cityView = (TextView) view.findViewById(R.id.search_item_city);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (PlageSuggestionViewHolder) view.getTag();
        }
        PlageSuggestionAddressBean mPlageSuggestionAddressBean = getItem(position);

        viewHolder.nameView.setText(mPlageSuggestionAddressBean.getName());
        viewHolder.cityView.setText(mPlageSuggestionAddressBean.getCity());
        return view;
    }
}
