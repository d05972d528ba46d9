/*
 * Renders delivery addresses as selectable rows on the address-change screen and marks the one
 * whose id matches the application's current address id. Each bind fills a recycled row through
 * its holder, shows the bottom line only on the last row, builds the address text from the detail
 * address and house number, highlights the default address, and attaches an edit-click listener
 * bound to that row's address.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.myebuy.addressmanager.ui.ReceiveAddrChangeListActivity;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.List;

/**
 * 收货地址列表适配器
 *
 */
public class ReceiveAddrChangeAdapter extends BaseAdapter {
    String mFromPage;
    OnAddsEditClickListener onAddsEditClickListenter;

    public void setFromPage(String fromPage) {
        mFromPage = fromPage;
    }

    private List<DefaultAddress> mList;

    public void setOnAddsEditClickListenter(OnAddsEditClickListener onAddsEditClickListenter) {
        this.onAddsEditClickListenter = onAddsEditClickListenter;
    }

    private LayoutInflater mInflater;
    private String mAddSId;
    // 请求码
    public static final int REQUEST_MODIFY_ADDRESS_CODE = 10;

    public static final String TAG = "ReceiveAddrChangeAdapter";

    ReceiveAddrChangeListActivity mActivity;

    public ReceiveAddrChangeAdapter(ReceiveAddrChangeListActivity context, List<DefaultAddress> list) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        // The selected id is captured once here; the checked marker compares against this copy, so
        // a later change in the application instance shows only after a new adapter is made.
        mAddSId = SuningEBuyApplication.getInstance().mAddressInfo.getAddId();
        mActivity = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DefaultAddress getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiveAddrChangeViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.activity_choose_receive_item, null);
            viewHolder = new ReceiveAddrChangeViewHolder(this);
            viewHolder.checkedIcon = (ImageView) view.findViewById(R.id.addr_checked_icon);
            viewHolder.nameView = (TextView) view.findViewById(R.id.item_receive_name);
            viewHolder.phoneView = (TextView) view.findViewById(R.id.item_receive_phone);
            viewHolder.addressView = (TextView) view.findViewById(R.id.item_receive_detail);
            viewHolder.bottomLine = view.findViewById(R.id.addr_divider_bottom);
            viewHolder.topLine = view.findViewById(R.id.addr_divider_top);
            viewHolder.arrowIcon = (ImageView) view.findViewById(R.id.item_editadd_arrow);
            viewHolder.clickLayout = (RelativeLayout) view.findViewById(R.id.addr_item_edit_button);
            viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.addr_item_layout);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ReceiveAddrChangeViewHolder) view.getTag();
        }
        DefaultAddress mDefaultAddress = getItem(position);
        if (position == getCount() - 1) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        LogX.d(TAG, mDefaultAddress + "");
        // Appending an empty string turns the value into a String, so a null phone shows as the
        // text "null" rather than an empty field.
        viewHolder.phoneView.setText(mDefaultAddress.getPhone() + "");
        String detailAddress = mDefaultAddress.getDetailAddress();
        String houseNumber = mDefaultAddress.getHouseNumber();
        // Only null is replaced here; an empty string passes through unchanged, which gives the
        // same result, and a value with spaces has just its first space turned into a line break.
        if (detailAddress == null) {
            detailAddress = "";
        } else if (detailAddress.contains(" ")) {
            detailAddress = detailAddress.replaceFirst(" ", "\n");
        }
        if (houseNumber == null) {
            houseNumber = "";
        } else if (houseNumber.contains(" ")) {
            houseNumber = houseNumber.replaceFirst(" ", "\n");
        }
        // Joined without a separator, so detail "Lane 3" with house number "Unit 2" yields three
        // lines: "Lane", "3Unit" and "2".
        String address = detailAddress + houseNumber;
        int primaryColor = mActivity.getResources().getColor(R.color.primary_black);
        // A flag of exactly "Y" adds the default label and red address text; colours are reset in
        // both branches because recycled rows keep earlier settings.
        if ("Y".equals(mDefaultAddress.getIsDefault())) {
            String mMyAddress = mActivity.getString(R.string.default_address);
            viewHolder.addressView.setText(mMyAddress + " " + address);
            viewHolder.nameView.setTextColor(primaryColor);
            viewHolder.phoneView.setTextColor(primaryColor);
            viewHolder.addressView.setTextColor(mActivity.getResources().getColor(R.color.btn_red_text_color));
        } else {
            viewHolder.addressView.setText(address);
            viewHolder.nameView.setTextColor(primaryColor);
            viewHolder.phoneView.setTextColor(primaryColor);
            viewHolder.addressView.setTextColor(primaryColor);
        }

        // A row is checked only when a non-empty current id equals that row's id, so an empty or
        // null current id leaves every row unchecked.
        if (!TextUtils.isEmpty(mAddSId) && mAddSId.equals(mDefaultAddress.getAddId())) {
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.bgColor_primary_red_f));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows
            // share one layout, and the background is reset to white for reused views.
            viewHolder.checkedIcon.setVisibility(View.INVISIBLE);
            viewHolder.itemLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.bgColor_primary_white_a));
        }
        viewHolder.nameView.setText(mDefaultAddress.getUserName());
        viewHolder.arrowIcon.setVisibility(View.VISIBLE);
        // A fresh listener on each bind ties the edit area to this row's address, not the one a
        // recycled view showed earlier.
        viewHolder.clickLayout.setOnClickListener(new ReceiveAddrChangeItemClickListener(this, mDefaultAddress));
        return view;

    }

}
