package com.mivaro.mobile.epa.primaryrealname.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.primaryrealname.model.BankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The supported banks, a heading row per initial letter, each bank with its limits.
 */
public class BankCardAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BANK = 1;

    private final Context context;
    private List<BankItem> data = new ArrayList<>();

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BankItem> data) {
        this.data = data == null ? new ArrayList<BankItem>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BankItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader ? TYPE_HEADER : TYPE_BANK;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankItem item = getItem(position);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        if (item.isHeader) {
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            header.setText(item.letter);
            header.setTextColor(0xFF999999);
            header.setBackgroundColor(0xFFF2F2F2);
            header.setPadding(padding, padding / 2, padding, padding / 2);
            return header;
        }
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundColor(0xFFFFFFFF);
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(0xFF353D44);
            row.addView(name);
            TextView limits = new TextView(context);
            limits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            limits.setTextColor(0xFF999999);
            row.addView(limits);
        }
        ((TextView) row.getChildAt(0)).setText(item.bankName);
        TextView limits = (TextView) row.getChildAt(1);
        if (TextUtils.isEmpty(item.singleLimit) && TextUtils.isEmpty(item.dayLimit)) {
            limits.setVisibility(View.GONE);
        } else {
            limits.setVisibility(View.VISIBLE);
            limits.setText("单笔限额" + item.singleLimit + "元，单日限额" + item.dayLimit + "元");
        }
        return row;
    }
}
