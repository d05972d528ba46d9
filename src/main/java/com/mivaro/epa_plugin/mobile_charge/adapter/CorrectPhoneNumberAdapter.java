/*
 * Shows a dropdown of candidate phone numbers. Each SelectedItem's text is drawn with one or two
 * characters highlighted, and its value appears as the name. Tapping a row posts message 1005 with
 * the item's text to the Handler passed in, and the owning screen handles the choice. A null list
 * is replaced by an empty one in both the constructor and setmList, so getCount never sees null.
 */
package com.mivaro.epa_plugin.mobile_charge.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.mobile_charge.bean.SelectedItem;

import java.util.ArrayList;
import java.util.List;

public class CorrectPhoneNumberAdapter extends BaseAdapter {
	private List<SelectedItem> mContactDiffList;
	private Handler mHandler;
	private Activity mContext;
	public CorrectPhoneNumberAdapter(Handler mHandler, List<SelectedItem> mContactList, Activity mContext) {
		super();
		this.mHandler = mHandler;
		this.mContactDiffList = mContactList;
		if(mContactDiffList == null){
			mContactDiffList = new ArrayList<SelectedItem>();
		}
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mContactDiffList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null instead of throwing.
		if(position >= mContactDiffList.size()){
			return null;
		}else{
			return mContactDiffList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DropdownHolder holder;
		// The inflated root doubles as the clickable container held in the holder.
		if (convertView == null) {
            holder = new DropdownHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.correct_phonenumber_dropdown_item, null, false);
            holder.numberView = (TextView) convertView.findViewById(R.id.correct_number);
            holder.nameView = (TextView) convertView.findViewById(R.id.correct_name);
            holder.container = (LinearLayout) convertView;
            convertView.setTag(holder);
        } else {
            holder = (DropdownHolder) convertView.getTag();
        }
		// Positions outside the current list produce a hidden row instead of an exception.
		if (mContactDiffList != null && mContactDiffList.size() > 0 && position < mContactDiffList.size()) {
			// Declared final so the click listener below can capture it.
			final SelectedItem item = mContactDiffList.get(position);
			SpannableStringBuilder style=new SpannableStringBuilder(item.getText());
		        // Colours the single character at getIndex(): text "13800138000" with index 3
		        // highlights the fourth digit. The index must lie inside the text, or setSpan
		        // throws.
		        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5A00")), item.getIndex(), item.getIndex() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		        // A subIndex of 0 counts as unset, so only positions above 0 get a second
		        // highlight.
		        if (item.getSubIndex() > 0) {
		        	style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5A00")), item.getSubIndex(), item.getSubIndex() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		    holder.numberView.setText(style);
            holder.nameView.setText(item.getValue());
            // The listener is replaced on every bind, so a recycled row reports its current item.
            holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message message = mHandler.obtainMessage(1005);
					message.obj = item.getText();
					mHandler.sendMessage(message);
				}
			});
            holder.container.setVisibility(View.VISIBLE);
		}else {
		    holder.container.setVisibility(View.GONE);
        }
		return convertView;
	}
	private class DropdownHolder {
	        public TextView numberView;
	        public TextView nameView;
	        public LinearLayout container;
	    }
	
	/**
	 * Does not notify observers. The caller must call notifyDataSetChanged afterwards for the
	 * dropdown to refresh.
	 */
	public void setmList(List<SelectedItem> mContactList) {
		this.mContactDiffList = mContactList;
		if(mContactDiffList == null){
			mContactDiffList = new ArrayList<SelectedItem>();
		}
	}
	
}
