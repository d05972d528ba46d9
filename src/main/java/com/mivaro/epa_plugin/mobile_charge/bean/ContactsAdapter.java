/*
 * Lists contacts under single-letter section headers, using the list inherited from
 * LetterBaseListAdapter. Header rows are ordinary ContactInfo objects built by create, with the
 * letter as the name and a marker string as the number. isLetter detects them by that marker, and
 * getLetterView and getContainerView render headers and contacts separately.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.custom_view.letter.LetterBaseListAdapter;

import java.util.List;

public class ContactsAdapter extends LetterBaseListAdapter<ContactInfo> {

    LayoutInflater inflat;

    public ContactsAdapter(Context context) {
        this.inflat = LayoutInflater.from(context);
    }
    
    /**
     * Hands the list to the base class, then refreshes the view.
     */
    public void setContactList(List<ContactInfo> TypeList) {
        setContainerList(TypeList);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Header rows are not contact data, so they report null.
        ContactInfo info = list.get(position);
        if (isLetter(info))
            return null;
        return info;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public String getItemString(ContactInfo item) {
        return item.getContactName();
    }

    @Override
    public ContactInfo create(char c) {
        ContactInfo info = new ContactInfo();
        info.setContactName(String.valueOf(c));
        info.setUserNumber(LETTER_HEADER_NUMBER);
        return info;
    }

    @Override
    public boolean isLetter(ContactInfo item) {
        // Any row whose number equals the marker is treated as a header. userNumber must be
        // non-null because equals is called on it.
        return item.getUserNumber().equals(LETTER_HEADER_NUMBER);
    }

    @Override
    public View getLetterView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflat.inflate(R.layout.list_item_letter, null, false);
        }
        // The letter layout's root must be a TextView, because the view is cast to one directly.
        ContactInfo info = list.get(position);
        ((TextView) view).setText(info.getContactName());
        return view;
    }

    @Override
    public View getContainerView(int position, View convertView, ViewGroup parent) {

        ContactItemHolder holder;
        if (convertView == null) {
            holder = new ContactItemHolder();
            convertView = inflat.inflate(R.layout.list_item_contacts, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_contacts_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_contacts_number);
            holder.dividerView = convertView.findViewById(R.id.view_contacts_divider);
            convertView.setTag(holder);
        } else {
            holder = (ContactItemHolder) convertView.getTag();
        }
        ContactInfo info = list.get(position);
        
        // Hides the divider before a header and on the last row. Rows [A, Alice, Amy, B, Bob] hide
        // it under Amy and Bob and show it under Alice. Testing position < getCount() - 1 first
        // keeps position + 1 in range.
        if(((position < (getCount() - 1)) && isLetter(list.get(position + 1))) ||position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        }else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        
        holder.nameView.setText(info.getContactName());
        holder.numberView.setText(info.getUserNumber());
        return convertView;
    }

    class ContactItemHolder {
        public TextView nameView;
        public TextView numberView;
        public View dividerView;
    }

    /**
     * Sentinel number that marks letter header rows.
     */
    private static final String LETTER_HEADER_NUMBER = "letter";
}
