/*
 * Supplies phone-number suggestions for a filterable dropdown, showing each contact's formatted
 * number and its contact name. The full contact list is kept apart from the displayed list. The
 * displayed list starts empty and is replaced only when ContactFilter publishes results. Filtering
 * keeps at most three contacts: those whose number starts with the typed digits, or the first
 * three of the full list when nothing is typed. A chosen suggestion is turned back into text as
 * its formatted number.
 */
package com.mivaro.epa_plugin.home_mobile_charge.adapter;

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
import com.mivaro.epa_plugin.mobile_charge.bean.ContactInfo;
import com.mivaro.epa_plugin.utils.PhoneNumberFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 显示电话号码的adapter
 */
public class LocalPhoneNumberAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    /**
     * Rows currently shown. After filtering this is either a new list or the full list object
     * itself.
     */
    List<ContactInfo> mList;
    /**
     * Full source for filtering; a null constructor argument becomes an empty list so filtering
     * never iterates null.
     */
    List<ContactInfo> mOriginalList;

    private ContactFilter mFilter;

    public LocalPhoneNumberAdapter(Context context, List<ContactInfo> list) {
        this.mContext = context;
        mList = new ArrayList<>();
        mOriginalList = list;
        if (null == mOriginalList) {
            mOriginalList = new ArrayList<>();
        }
    }


    @Override
    public int getCount() {
        // Zero until the first filter pass publishes, since mList starts empty.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions must lie within the last published results; List.get throws otherwise.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneNumberViewHolder phoneNumberViewHolder;

        if (convertView == null) {
            phoneNumberViewHolder = new PhoneNumberViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.simple_dropdown_item_phone, null, false);
            phoneNumberViewHolder.phoneNumber = (TextView) convertView.findViewById(R.id.tv_phone_number);
            phoneNumberViewHolder.phoneProvider = (TextView) convertView.findViewById(R.id.tv_phone_provider);
            convertView.setTag(phoneNumberViewHolder);
        } else {
            phoneNumberViewHolder = (PhoneNumberViewHolder) convertView.getTag();
        }

        ContactInfo contactInfo = mList.get(position);

        phoneNumberViewHolder.phoneNumber.setText(PhoneNumberFormat.format(contactInfo.getUserNumber()));

        phoneNumberViewHolder.phoneProvider.setText(contactInfo.getContactName());
        return convertView;
    }

    /**
     * 输入过滤
     */
    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so one filter instance serves every request.
        if (null == mFilter) {
            mFilter = new ContactFilter();
        }
        return mFilter;
    }

    private class ContactFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults filterResults = new FilterResults();
            // Filter runs this on a worker thread and hands the result to publishResults on the UI
            // thread.
            if (!TextUtils.isEmpty(prefix)) {
                List<ContactInfo> mTempList = new ArrayList<>();
                // Spaces are removed before matching, so typing "138 00" matches numbers starting
                // with 13800.
                String filterSeq = prefix.toString().replaceAll(" ", "");
                for (ContactInfo info : mOriginalList) {
                    if (info.getUserNumber().startsWith(filterSeq)) {
                        mTempList.add(info);
                    }
                    // The size check follows each add, so the scan stops as soon as the third
                    // match is found.
                    if (mTempList.size() == 3) {
                        break;
                    }
                }
                filterResults.values = mTempList;
                filterResults.count = mTempList.size();
            } else {
                // With no input, a list of three or fewer contacts is returned as the same object,
                // and a longer list is cut to its first three.
                if (mOriginalList.size() < 4) {
                    filterResults.values = mOriginalList;
                    filterResults.count = mOriginalList.size();
                } else {
                    List<ContactInfo> mTempList = new ArrayList<ContactInfo>();
                    for (int i = 0; i < 3; i++) {
                        mTempList.add(mOriginalList.get(i));
                    }
                    filterResults.values = mTempList;
                    filterResults.count = mTempList.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // An empty result invalidates the data set instead of only signalling a change.
            mList = (List<ContactInfo>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Gives the text placed into the input field when a suggestion is picked: the
            // formatted number, not the contact name.
            ContactInfo contactInfo = (ContactInfo) resultValue;
            return PhoneNumberFormat.format(contactInfo.getUserNumber());
        }
    }

    private class PhoneNumberViewHolder {
        public TextView phoneNumber;
        public TextView phoneProvider;
    }

}
