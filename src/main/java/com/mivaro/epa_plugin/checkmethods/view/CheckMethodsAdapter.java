package com.mivaro.epa_plugin.checkmethods.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.checkmethods.model.CheckMethodModel;

import java.util.List;

/**
 * The check methods to choose from: each its name and the line about it.
 */
public class CheckMethodsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<CheckMethodModel> methods;

    public CheckMethodsAdapter(Context context, List<CheckMethodModel> methods) {
        this.inflater = LayoutInflater.from(context);
        this.methods = methods;
    }

    @Override
    public int getCount() {
        return methods.size();
    }

    @Override
    public CheckMethodModel getItem(int position) {
        return methods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.epaplugin_item_check_method, parent, false);
        }
        CheckMethodModel method = methods.get(position);
        ((TextView) convertView.findViewById(R.id.check_method_name)).setText(method.name);
        TextView desc = (TextView) convertView.findViewById(R.id.check_method_desc);
        desc.setText(method.desc);
        desc.setVisibility(TextUtils.isEmpty(method.desc) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
