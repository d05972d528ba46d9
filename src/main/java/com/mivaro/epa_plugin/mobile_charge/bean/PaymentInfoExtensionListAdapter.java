/*
 * Shows each ModeExtensionBean as a read-only row of label and value, and rewrites yyyyMM date
 * values into a year-month form with Chinese unit characters.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 转账记录缴费额外信息展示列表
 *
 */
public class PaymentInfoExtensionListAdapter extends BaseAdapter {

	private ArrayList<ModeExtensionBean> list;
	private LayoutInflater mInflater;


	public PaymentInfoExtensionListAdapter(Context context, ArrayList<ModeExtensionBean> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new local holder for each new row, cached on the row view through setTag.
		ExtensionViewHolder holder;
		if (convertView == null) {
			holder = new ExtensionViewHolder();
			convertView = mInflater.inflate(R.layout.item_extendsion_layout, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.extension_name);
			holder.valueView = (TextView) convertView.findViewById(R.id.extension_value);
			convertView.setTag(holder);
		} else {
			holder = (ExtensionViewHolder) convertView.getTag();
		}

		holder.nameView.setText(list.get(position).getLable());

		String value = list.get(position).getValue();
		// For date:yyyyMM rows the six digits are parsed and formatted again as the year followed
		// by 年, then the two-digit month followed by 月; a null or unparsable value is logged and
		// shown unchanged.
		if("date:yyyyMM".equals(list.get(position).getElementType())){
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
			try {
				value = simpleDateFormat.format(dateFormat.parse(value));
			} catch (Exception e) {
				Logger.e(e);
			}
		}

		// Two leading spaces are added to every value shown, and a null value appears as the text
		// null.
		holder.valueView.setText("  " + value);

		return convertView;
	}

	private class ExtensionViewHolder {
		private TextView nameView;
		private TextView valueView;
	}
}
