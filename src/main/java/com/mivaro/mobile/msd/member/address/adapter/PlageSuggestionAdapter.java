/*
 * Binds a list of search-result POIs to list rows, one row per list entry, each showing the POI
 * name and a "city district" line. The list is kept by reference, so changes the caller makes to
 * it appear once the list view is told to refresh.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.List;

/**
 * 功能描述：搜索结果列表信息
 */
public class PlageSuggestionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PoiBean> mList;

    public PlageSuggestionAdapter(Context context, List<PoiBean> list) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, since its size is read directly
        // here.
        return mList.size();
    }

    @Override
    public PoiBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so child views are looked up
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_address_search_query_list_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_address_name);
            holder.cityText = (TextView) convertView.findViewById(R.id.tvCity);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiBean item = getItem(position);
        holder.nameText.setText(item.getPoiName());
        // City and district are joined by one space; for example, city "CityA" and district
        // "DistB" show as "CityA DistB".
        holder.cityText.setText(item.getCityName() + " " + item.getDistName());
        return convertView;
    }

    private class ViewHolder {
        public TextView nameText;
        public TextView cityText;
    }
}
