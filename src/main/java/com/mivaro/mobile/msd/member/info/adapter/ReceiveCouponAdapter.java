/*
 * Shows each string of a list as the label of a button row. setData empties the list given to the
 * constructor and copies the new strings in, so the caller's list changes too. It does not notify,
 * so call notifyDataSetChanged afterwards.
 */
package com.mivaro.mobile.msd.member.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;

import java.util.ArrayList;

public class ReceiveCouponAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> couponList = new ArrayList<>();

    public ReceiveCouponAdapter(LayoutInflater layoutInflater, ArrayList<String> couponList) {
        this.mContext = SuningApplication.getInstance().getApplicationContext();
        this.couponList = couponList;
        this.mLayoutInflater = layoutInflater;
    }

    public void setData(ArrayList<String> datas) {

        // A null or empty argument is ignored, so setData can't empty the list.
        if (datas != null && datas.size() > 0) {
            couponList.clear();
            couponList.addAll(datas);
        }
    }

    @Override
    public int getCount() {

        return couponList.size();
    }

    @Override
    public Object getItem(int position) {

        // Every position gives null and id 0; getView reads couponList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with no parent means the item root's layout params from XML are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.receive_coupon_item_layout, null);
            holder.couponButton = (Button) convertView.findViewById(R.id.coupon_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.couponButton.setText(couponList.get(position));
        return convertView;
    }

    class ViewHolder {
        Button couponButton;
    }
}
