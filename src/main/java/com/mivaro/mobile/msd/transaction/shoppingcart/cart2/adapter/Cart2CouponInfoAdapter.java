/*
 * Shows a list of CouponInfo entries, each row giving the discount rule text and a formatted
 * discount price. Callers push rows in through setCouponInfoList, which refills the backing list
 * and fires a refresh. getView then reads each row by position, reusing inflated rows through a
 * tag-held holder, and hides the divider on the last row. Build the adapter with the two-argument
 * constructor before it is displayed, because getView uses both the inflater and the context.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * [卡券信息]adapter
 */
public class Cart2CouponInfoAdapter extends BaseAdapter {
    /**
     * Created once and then only cleared and refilled, so a reference obtained from
     * getCouponInfoItems keeps showing the current rows.
     */
    private List<CouponInfo> couponInfos = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public Cart2CouponInfoAdapter() {
    }

    public Cart2CouponInfoAdapter(Context context, LayoutInflater inflater) {
        this.mContext = context;
        this.mInflater = inflater;
    }

    /**
     * A null or empty list is ignored: the previous rows stay and no refresh is fired, so this
     * method cannot empty the list.
     */
    public void setCouponInfoList(List<CouponInfo> couponInfoList) {
        if (couponInfoList != null && !couponInfoList.isEmpty()) {
            this.couponInfos.clear();
            this.couponInfos.addAll(couponInfoList);
            notifyDataSetChanged();
        }
    }

    public List<CouponInfo> getCouponInfoItems() {
        return couponInfos;
    }

    @Override
    public int getCount() {
        return couponInfos != null && couponInfos.size() > 0 ? couponInfos.size() : 0;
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
        CouponViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters come from the list view rather than
            // from the item layout's root.
            convertView = mInflater.inflate(R.layout.cart2_coupon_item_layout, null);
            holder = new CouponViewHolder();
            holder.couponName = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.couponPrice = (TextView) convertView.findViewById(R.id.coupon_price);
            holder.line = convertView.findViewById(R.id.line);
            // The holder stays on the view as its tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        if(couponInfos != null && couponInfos.size() > 0){
            int size = couponInfos.size();
            CouponInfo cmmdtyInfoItems = couponInfos.get(position);
            holder.couponName.setText(cmmdtyInfoItems.getDiscountRule());
            // The formatted price is compared with the fixed zero-amount literal below. Only a
            // price that differs from it gets the currency prefix resource in front, and a
            // matching value is shown as it is.
            String price = StringUtil.formatDouble(cmmdtyInfoItems.getDiscountPrice());
            if (!"\u00a50.00".equals(price)) {
                price = new StringBuffer(mContext.getResources().getString(R.string.app_money_rmb_preunit_two)).append(price).toString();
            }
            holder.couponPrice.setText(price);

            // Only the row at size - 1 hides its divider. With three coupons, rows 0 and 1 show
            // the line and row 2 does not. Both branches set visibility because a recycled row can
            // arrive in either state.
            if (position == size - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    private class CouponViewHolder {
        TextView couponName;
        TextView couponPrice;
        View line;
    }
}
