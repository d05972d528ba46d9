/*
 * Renders a flat List<BankCardItem> for the letter-indexed bank list. An item with a non-empty
 * category is a letter header, and any other item is a bank row. BankListActivity swaps the list
 * in with setMap and then calls notifyDataSetChanged. getIndex maps a sidebar letter to the
 * position of its header.
 */
package com.mivaro.epa_plugin.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.auth.bean.BankCardItem;
import com.mivaro.epa_plugin.utils.custom_view.letter.LetterBaseAdapter;

import java.util.List;

public class BankListAdapter extends LetterBaseAdapter {
	public List<BankCardItem> list;
	public Activity context;

	public BankListAdapter(Activity context) {
		this.context = context;
	}

	/**
	 * Stores the caller's list reference as is, so the caller's later changes show up after
	 * notifyDataSetChanged.
	 */
	public void setMap(List<BankCardItem> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view can be attached before the first setMap.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 优化listview列表
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(
					R.layout.bankcard_list, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.bankicon);
			holder.category = (TextView) convertView.findViewById(R.id.category);
			holder.bankName = (TextView) convertView.findViewById(R.id.bankname);
			holder.tip = (TextView) convertView.findViewById(R.id.banktip);
			holder.divider = (ImageView) convertView.findViewById(R.id.line);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.bank_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Header rows show only the category text. Bank rows hide it and show the name, icon,
		// limit tip and divider.
		final BankCardItem item = list.get(position);
		if (!TextUtils.isEmpty(item.category)) {
			holder.category.setText(item.category);
			holder.category.setVisibility(View.VISIBLE);
			
			holder.layout.setVisibility(View.GONE);
			holder.tip.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.category.setVisibility(View.GONE);
			holder.layout.setVisibility(View.VISIBLE);
			
			if (!TextUtils.isEmpty(item.bankName)) {
				holder.bankName.setText(item.bankName);
			}
			if (!TextUtils.isEmpty(item.iconUrl)) {
				// Loads the icon through the shared Volley ImageLoader, using bank_default both
				// while loading and on error.
				RequestQueueHolder
						.getRequestController()
						.getImageLoader()
						.get(item.iconUrl,
								ImageLoader.getImageListener(holder.icon,
										R.drawable.bank_default,
										R.drawable.bank_default));
			}
			// Builds the limit tip. creditLimit is shown per transaction (笔) and debitLimit per
			// day (日). For example, "5000" and "20000" give "5000元 / 笔, 20000元 / 日". When only one
			// is set, only that part is shown.
			if (!TextUtils.isEmpty(item.creditLimit)
					|| !TextUtils.isEmpty(item.debitLimit)) {
				holder.tip.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(item.creditLimit)
						&& TextUtils.isEmpty(item.debitLimit)) {
					holder.tip.setText(item.creditLimit + "元 / 笔");
				} else if (TextUtils.isEmpty(item.creditLimit)
						&& !TextUtils.isEmpty(item.debitLimit)) {
					holder.tip.setText(item.debitLimit + "元 / 日");
				} else {
					holder.tip.setText(item.creditLimit + "元 / 笔, "
							+ item.debitLimit + "元 / 日");
				}
			} else {
				holder.tip.setVisibility(View.GONE);
			}
			
			// The last row of each group, as marked by BankListActivity, has no divider under it.
			if (item.isLastItem) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView category;
		TextView bankName;
		TextView tip;
		ImageView divider;
		LinearLayout layout;
	}

	@Override
	public boolean hideLetterNotMatch() {
		return false;
	}

	/**
	 * 用来为插入首字母的列表按首字母查找位置，不需要插入的item请将他的category设置为空
	 */
	@Override
	public int getIndex(char s) {
		// Scans from the top, skipping items whose category is empty, and returns -1 at the first
		// header whose first character sorts after s. This relies on headers appearing in ascending order.
		int i = 0;
		// Example: for [A, bank, C, bank], getIndex('C') returns 2, and getIndex('B') stops at C
		// and returns -1.
		for (; i < list.size(); i++) {
			BankCardItem item = list.get(i);
			if (TextUtils.isEmpty(item.category)) {
				continue;
			} else {
				if (item.category.charAt(0) == s) {
					return i;
				} else if (item.category.charAt(0) > s) {
					return -1;
				}
			}
		}
		return -1;
	}

}
