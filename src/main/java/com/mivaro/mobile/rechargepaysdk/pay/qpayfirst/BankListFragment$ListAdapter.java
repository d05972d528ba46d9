/*
 * Turns a flat array of bank names into list rows. Any entry equal to one of the fragment's
 * uppercase letters is drawn as a section header, and every other entry as a bank row with an icon
 * loaded from its URL. The name, icon URL and limit arrays are parallel and read at the same
 * position, so header positions also take a slot in the URL array. Rows are recycled through a
 * BankItemViewHolder kept as the view's tag.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.rechargepaysdk.pay.common.image.ImageListeners;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

class BankListFragment$ListAdapter extends BaseAdapter {
	@SuppressWarnings("FieldCanBeLocal")
	ImageLoader imageWorker;
	AbsListView.LayoutParams banksParams;

	public BankListFragment$ListAdapter(final BankListFragment BankListFragment,
										String[] array, String[] bankIconUrl, String[] dayLimit, String[] singleLimit) {
		super();
		fragment = BankListFragment;
		bankArray = array;
		this.bankIconUrl = bankIconUrl;
		this.dayLimit = dayLimit;
		this.singleLimit = singleLimit;
		// Each adapter gets its own loader, and showBankList builds a new adapter on every tab
		// switch.
		imageWorker = new CachedImageLoader();
		banksParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
	}

	final BankListFragment fragment;
	private String[] bankArray;
	private String[] bankIconUrl;
	private String[] dayLimit;
	private String[] singleLimit;

	@Override
	public int getCount() {
		return bankArray.length;
	}

	@Override
	public Object getItem(int position) {
		return bankArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BankItemViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.recharge_new_bank_list_item, null);
			viewHolder = new BankItemViewHolder(this);
			viewHolder.bankIcon = (ImageView) convertView
					.findViewById(R.id.bankicon);
			viewHolder.categoryText = (TextView) convertView.findViewById(R.id.category);
			viewHolder.bankNameText = (TextView) convertView.findViewById(R.id.bankname);
			viewHolder.divider = (ImageView) convertView.findViewById(R.id.line);
			viewHolder.bankLayout = (LinearLayout) convertView.findViewById(R.id.bank_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BankItemViewHolder) convertView.getTag();
		}
		// 若为大写字母，则为分类标题
		if (fragment.isUppercaseLetter(bankArray[position])) {
			viewHolder.categoryText.setText(bankArray[position]);
			viewHolder.categoryText.setVisibility(View.VISIBLE);
			viewHolder.bankLayout.setVisibility(View.GONE);
			viewHolder.divider.setVisibility(View.GONE);
			// Only row 0 can get the blue color, and only when it is the first configured letter's
			// header; every other header is black.
			if (position == 0 && bankArray[position].equals(fragment.uppercaseLetters[0])) {
				viewHolder.categoryText.setTextColor(ResourceUtil.getColor(R.color.paysdk_color_blue));
			} else {
				viewHolder.categoryText.setTextColor(ResourceUtil
						.getColor(R.color.paysdk_colorBlack));
			}

		} else {
			viewHolder.categoryText.setVisibility(View.GONE);
			viewHolder.bankLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(bankArray[position])) {
				viewHolder.bankNameText.setText(bankArray[position]);
			}
			// bankIconUrl must be at least as long as bankArray, or indexing it at position
			// throws. The listener is built with the default bank drawable for this row's icon
			// view.
			ImageListener imageListener = ImageListeners.createImageListener(viewHolder.bankIcon,
					R.drawable.rechargepaysdk_bank_default);
			imageWorker.get(bankIconUrl[position],imageListener);
			// The divider is hidden under the last bank of a section, where the next row is a
			// header, and shown otherwise, including on the final row.
			if (position + 1 < bankArray.length
					&& fragment.isUppercaseLetter(bankArray[position + 1])) {
				viewHolder.divider.setVisibility(View.GONE);
			} else {
				viewHolder.divider.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
}
