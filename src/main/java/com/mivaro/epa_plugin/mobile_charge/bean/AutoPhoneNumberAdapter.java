/*
 * Backs a phone-number autocomplete built from history entries. mOriginalList holds every entry
 * and is never changed here, while mList holds the rows currently shown. mList starts empty, so no
 * rows appear until the filter has run. NumberFilter computes matches on a worker thread,
 * publishResults swaps them into mList on the UI thread, and convertResultToString returns the
 * chosen number to the text field in display format.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.PhoneNumberFormat;

import java.util.ArrayList;
import java.util.List;

public class AutoPhoneNumberAdapter extends BaseAdapter implements Filterable {
	/**
	 * The currently shown rows; publishResults replaces the whole list.
	 */
	List<HistoryBean.PhoneNumberEntry>  mList;
    /**
     * Full source for filtering; a null constructor argument becomes an empty list.
     */
    List<HistoryBean.PhoneNumberEntry> mOriginalList;
    private NumberFilter mFilter;
    private Context mContext;

    public AutoPhoneNumberAdapter(Context context, List<HistoryBean.PhoneNumberEntry> list) {
        mContext = context;
        mList = new ArrayList<HistoryBean.PhoneNumberEntry>();
        mOriginalList = list;
        if(mOriginalList == null)  {
        	mOriginalList = new ArrayList<HistoryBean.PhoneNumberEntry>();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberItemHolder holder;
        if (convertView == null) {
            holder = new NumberItemHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.simple_dropdown_item_mine, null, false);
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.tv_phone_number);
            holder.providerView = (TextView) convertView
                    .findViewById(R.id.tv_phone_provider);
            convertView.setTag(holder);
        } else {
            holder = (NumberItemHolder) convertView.getTag();
        }
        // Rows read mList, so each position refers to the latest published filter result.
        HistoryBean.PhoneNumberEntry number = mList.get(position);
        // Shows the formatted form, while the entry itself keeps the raw number.
        holder.numberView.setText(PhoneNumberFormat.format(number.number));
        holder.providerView.setText(number.provider);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so each adapter has a single filter.
        if (mFilter == null) {
            mFilter = new NumberFilter();
        }
        return mFilter;
    }

    private class NumberFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Empty input returns the whole history as the same list object, not a copy.
            if (TextUtils.isEmpty(constraint)) {
                results.values = mOriginalList;
                results.count = mOriginalList.size();
            } else {
                List<HistoryBean.PhoneNumberEntry> filteredList = new ArrayList<HistoryBean.PhoneNumberEntry>();
                for (HistoryBean.PhoneNumberEntry number : mOriginalList) {
                    // Spaces are removed from the typed text before a prefix match against the
                    // stored number, so "138 0013" matches "13800138000".
                    if(number.number.startsWith(constraint.toString().replaceAll(" ", ""))) {
                    	filteredList.add(number);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast holds because performFiltering only ever stores lists of entries.
            mList = (List<HistoryBean.PhoneNumberEntry>) results.values;
            // With no matches the data set is marked invalid, not merely changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
        	HistoryBean.PhoneNumberEntry phoneNumberEntry = (HistoryBean.PhoneNumberEntry) resultValue;
            return PhoneNumberFormat.format(phoneNumberEntry.number);
        }
    }
    private class NumberItemHolder {
        public TextView numberView;
        public TextView providerView;
    }
}
