/*
 * Lists coupon names as plain one-line text rows. setCheckCouponList copies the names into the
 * adapter's own list but does not call notifyDataSetChanged, so the caller must refresh the list
 * view afterwards for new names to appear.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

import java.util.ArrayList;

/**
 * [已选取的优惠券]adapter
 */
public class CheckedCouponAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Only cleared and refilled, so the same list object serves as the backing data for the
     * adapter's whole life.
     */
    private ArrayList<String> checkCouponList = new ArrayList<>();

    public CheckedCouponAdapter(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    /**
     * Unlike the other adapters here, an empty argument does clear the rows, because the clear
     * runs unconditionally.
     */
    public void setCheckCouponList(ArrayList<String> checkCouponList) {
        this.checkCouponList.clear();
        this.checkCouponList.addAll(checkCouponList);
    }

    @Override
    public int getCount() {
        // Evaluates to the list size, which is 0 for an empty list.
        return checkCouponList != null && checkCouponList.size() > 0 ? checkCouponList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckedCouponViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.checked_coupon_item_layout, null);
            holder = new CheckedCouponViewHolder();
            holder.couponName = (TextView) convertView.findViewById(R.id.coupon_name);
            convertView.setTag(holder);
        } else {
            holder = (CheckedCouponViewHolder) convertView.getTag();
        }
        // Each row shows the name at its position as it is, with no formatting.
        String couponName = checkCouponList.get(position);
        holder.couponName.setText(couponName);

        return convertView;
    }

    private class CheckedCouponViewHolder {
        TextView couponName;
    }
}
