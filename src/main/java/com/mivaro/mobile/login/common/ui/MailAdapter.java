package com.mivaro.mobile.login.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mivaro.mobile.login.R;

import java.util.List;

/**
 * Mail address completions under the account field. The activity fills mList as the user types,
 * so the filter hands back the whole list.
 */
class MailAdapter extends BaseAdapter implements Filterable {

    List<String> mList;
    private final Context context;
    private MailFilter filter;

    MailAdapter(Context context, List<String> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_account, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_account_item)).setText(getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MailFilter(this);
        }
        return filter;
    }
}
