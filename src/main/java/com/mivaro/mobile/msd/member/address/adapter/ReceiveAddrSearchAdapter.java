/*
 * Feeds a list of point-of-interest search results into a list view. Each row shows one item's
 * name from the list together with an address bean that setQueryAddress stores separately. Because
 * only one address bean is held, every row shows that same address. Rows are inflated once and
 * reused through a holder kept in the row's tag.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.member.address.model.SearchIntrstPointAddressBean;
import com.mivaro.mobile.msd.member.address.model.SearchIntrstPointBean;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrSearchActivity;

import java.util.List;

public class ReceiveAddrSearchAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The caller's list object itself is kept, so the row count follows any later changes the
	 * caller makes to it.
	 */
	private List<SearchIntrstPointBean> mList;
	private ReceiveAddrSearchActivity mActivity;
	public static final int REQUEST_MODIFY_ADDRESS_CODE = 10;
	/**
	 * Stays null until setQueryAddress runs, and getView reads it for every row, so that call must
	 * come before any row is drawn.
	 */
	private SearchIntrstPointAddressBean mSearchIntrstPointAddressBean;

	public ReceiveAddrSearchAdapter(ReceiveAddrSearchActivity activity, List<SearchIntrstPointBean> list) {
		this.mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mList = list;
		this.mActivity = activity;
	}

	/**
	 * Replaces the address shown on every row. Rows already on screen keep the old text until the
	 * list redraws them.
	 */
	public void setQueryAddress(boolean poiType, SearchIntrstPointAddressBean address) {
		this.mSearchIntrstPointAddressBean = address;
		if (poiType && mList.size() > 0) {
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
	public long getItemId(int id) {
		// The position itself serves as the id, so an item's id changes whenever items before it
		// are added or removed.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// two text views are looked up once and cached in the tag; a recycled row reuses that
		// holder.
		if (convertView == null) {
			convertView = this.mInflater.inflate(R.layout.list_item_address_search, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_address_name); // 名
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_address_address); // 地址
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SearchIntrstPointBean info = getItem(position);
		viewHolder.nameView.setText(info.getIntrstNm()); // 地名
		// The same address bean is read for every row, whatever the position.
		viewHolder.addressView.setText(mSearchIntrstPointAddressBean.getAddress()); // 地址

		return convertView;
	}


	/**
	 * Keeps a row's two text views so findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	private class ViewHolder {
		public TextView nameView;
		public TextView addressView;
	}
}
