package com.mivaro.mobile.msd.interestpoint.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.ReceiveAddressBean;

import java.util.List;

/**
 * The user's delivery addresses on the address change page: the first ones up to the set count,
 * the current address ticked.
 */
public class ReceiveAddressAdapter extends BaseAdapter {

    private final List<ReceiveAddressBean> addresses;
    private final String currentAddressId;
    private int count = -1;

    public ReceiveAddressAdapter(List<ReceiveAddressBean> addresses, String currentAddressId) {
        this.addresses = addresses;
        this.currentAddressId = currentAddressId;
    }

    /** Shows only the first count addresses. */
    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = addresses == null ? 0 : addresses.size();
        return count < 0 ? size : Math.min(count, size);
    }

    @Override
    public ReceiveAddressBean getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_interestpoint_receive_address, parent, false);
        }
        ReceiveAddressBean bean = getItem(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_receive_address_name);
        TextView addressView = (TextView) convertView.findViewById(R.id.tv_receive_address_detail);
        ImageView checkedView = (ImageView) convertView.findViewById(R.id.iv_receive_address_checked);
        nameView.setText(bean.getReceiverName() + "  " + (bean.getReceiverMobile() == null ? "" : bean.getReceiverMobile()));
        addressView.setText((bean.getPoiName() == null ? "" : bean.getPoiName())
                + (bean.getDetailAddress() == null ? "" : bean.getDetailAddress()));
        checkedView.setVisibility(!TextUtils.isEmpty(currentAddressId) && currentAddressId.equals(bean.getAddressNo())
                ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
