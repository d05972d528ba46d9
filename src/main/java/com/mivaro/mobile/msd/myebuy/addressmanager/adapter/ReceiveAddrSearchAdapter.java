/*
 * Lists point-of-interest search results, one row per result, showing each result's name above a
 * single address shared by all rows. That address comes from a bean set through setQueryAddress,
 * which must happen before the list renders any row.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.SearchIntrstPointAddressBean;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.SearchIntrstPointBean;
import com.mivaro.mobile.msd.myebuy.addressmanager.ui.ReceiveAddrSearchActivity;

import java.util.List;

/**
 * 收货地址搜索适配器
 *
 */
public class ReceiveAddrSearchAdapter extends BaseAdapter {
    // 请求码
    public static final int REQUEST_MODIFY_ADDRESS_CODE = 10;
    /**
     * Null until setQueryAddress is called; getView reads it for every row, so it is only left
     * untouched when the list is empty.
     */
    private SearchIntrstPointAddressBean mSearchIntrstPointAddressBean;
    private List<SearchIntrstPointBean> mList;
    private LayoutInflater mInflater;
    private ReceiveAddrSearchActivity mActivity;

    public ReceiveAddrSearchAdapter(ReceiveAddrSearchActivity context, List<SearchIntrstPointBean> list) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        mActivity = context;
    }

    /**
     * Only replaces the shared address bean and does not notify the list, so rows already drawn
     * keep their old address until the caller calls notifyDataSetChanged or the list redraws.
     */
    public void setQueryAddress(boolean isNull, SearchIntrstPointAddressBean displayBean) {
        mSearchIntrstPointAddressBean = displayBean;
        if (isNull && mList.size() > 0) {

        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchIntrstPointBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiveAddrSearchViewHolder viewHolder;
        View view;

        if (convertView == null) {
            view = mInflater.inflate(R.layout.receive_addr_search_item, null);
            viewHolder = new ReceiveAddrSearchViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.item_receive_name);
            viewHolder.addressView = (TextView) view.findViewById(R.id.item_receive_detail);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ReceiveAddrSearchViewHolder) view.getTag();
        }

        SearchIntrstPointBean mSearchIntrstPointBean = getItem(position);
        viewHolder.nameView.setText(mSearchIntrstPointBean.getIntrstNm());
        // Every row gets the same address text, taken from the shared bean rather than from that
        // row's own result.
        viewHolder.addressView.setText(mSearchIntrstPointAddressBean.getAddress());
        return view;
    }

}
