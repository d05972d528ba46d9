/*
 * Shows coupons that cannot be used on this order, each row drawn in grey with a header above it
 * giving the reason it is unavailable. setCouponList copies the given coupons into the adapter's
 * own list and redraws. getView binds each coupon's name, amount, rule, validity range, shortened
 * description and expiry tag, with fixed grey styling whatever the coupon type.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponList;

import java.util.ArrayList;
import java.util.List;

public class NoUseCouponAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Inflater supplied by the caller and used for every row.
     */
    private LayoutInflater inflater;
    /**
     * Never reassigned; setCouponList changes only its contents, so getCouponList always returns
     * this same list.
     */
    List<CouponList> couponList = new ArrayList<CouponList>();

    public NoUseCouponAdapter(Context context,LayoutInflater inflater) {
      this.mContext = context;
      this.inflater = inflater; 
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }

    /**
     * Copies instead of keeping the caller's list, then redraws; a null argument makes addAll
     * throw.
     */
    public void setCouponList(List<CouponList> couponList) {
        this.couponList.clear();
        this.couponList.addAll(couponList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couponList!=null&&couponList.size()>0? couponList.size():0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        NoUseCouponHolder holder ;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.xd_cart2_un_coupon_item, null);
            holder = new NoUseCouponHolder();
            holder.couponName = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.feePrice = (TextView) convertView.findViewById(R.id.tv_coupon_fee_price);
            holder.promotionLabel = (TextView) convertView.findViewById(R.id.tv_coupon_promotion_label);
            holder.limitedDate = (TextView) convertView.findViewById(R.id.tv_coupon_limited_date);
            holder.couponDesc = (TextView) convertView.findViewById(R.id.tv_coupon_dec);
            holder.expireTimeTag = (TextView) convertView.findViewById(R.id.tv_expire_time_tag);
            holder.couponOption = (TextView) convertView.findViewById(R.id.tv_coupon_option);
            holder.headView = (LinearLayout) convertView.findViewById(R.id.head_view);
            holder.headDes = (TextView) convertView.findViewById(R.id.head_des);
            convertView.setTag(holder);
        }else {
            holder = (NoUseCouponHolder) convertView.getTag();
        }
        // The header is shown on every row, so each unavailable coupon carries its own reason
        // line, set through headDes below.
        holder.headView.setVisibility(View.VISIBLE);
        final CouponList item = couponList.get(position);
        // Plain price text first; the sized span below replaces it whenever the formatted balance
        // is not empty.
        holder.feePrice.setText(String.format(mContext.getString(R.string.price_value), StringUtil.formatPrice(item.getBalance())));
        holder.couponName.setText(item.getCouponName());
        holder.promotionLabel.setText(item.getBonusRulesDesc());
        holder.couponDesc.setText(item.getCouponDesc());
        StringUtil.parseIntByString(item.getCouponType());

        // All text colors and backgrounds are set grey on every bind, whatever the coupon type, so
        // recycled views keep no earlier styling.
        holder.couponName.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.limitedDate.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.couponDesc.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.couponOption.setBackgroundResource(R.mipmap.bg_coupon_no_use_grey);
        // The expiry tag shows only when the flag is exactly "1"; its grey background and text
        // color are applied in either case.
        if ("1".equals(item.getIsWillExpire())) { //是否快过期
            holder.expireTimeTag.setVisibility(View.VISIBLE);
        } else {
            holder.expireTimeTag.setVisibility(View.GONE);
        }
        holder.expireTimeTag.setBackgroundResource(R.drawable.bg_coupon_expire_grey);
        holder.expireTimeTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));

        String price = StringUtil.formatPrice(item.getBalance());
        // Enlarges only the first character of the formatted price to the public_text_size_40px
        // dimension; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        if (!TextUtils.isEmpty(price)) {
            String tmp = String.format(mContext.getString(R.string.price_value), price);
            SpannableString price2 = new SpannableString(tmp);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_40px));
            int style = (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            price2.setSpan(ass, 0, 1, style);
            holder.feePrice.setText(price2);
        }
        holder.promotionLabel.setText(item.getBonusRulesDesc());
        // The validity range comes from the coupon's start and end times and is empty when either
        // is missing.
        holder.limitedDate.setText(getCouponTimeRang(item.getStartTime(), item.getEndTime()));

        String desc = item.getCouponDesc();
        // This overrides the description set earlier: text longer than 18 characters keeps its
        // first 18 plus "...", so a 30-character description shows as 21 characters.
        if(!TextUtils.isEmpty(desc) && desc.length() > 18) {
            desc = desc.substring(0, 18) + "...";
        }
        holder.couponDesc.setText(desc);
        holder.headDes.setText(item.getUnavailableReazonDesc());
        return convertView;
    }

    /**
     * 拼接红包的时间范围
     *
     * @param startTime
     * @param endTime
     * @return
     */
    private String getCouponTimeRang(String startTime, String endTime) {
        // Each end is cut to its first 10 characters (the whole string if shorter), its dashes
        // become dots, and the two ends are joined with "-". A yyyy-MM-dd HH:mm:ss pair yields
        // yyyy.MM.dd-yyyy.MM.dd. Returns empty when either end is null or empty.
        String timeRang = "";
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            StringBuffer sb = new StringBuffer();
            String startTmep = startTime.length() >= 10 ? startTime.substring(0, 10).replaceAll("-", ".")
                    : startTime.substring(0, startTime.length()).replaceAll("-", ".");
            String endTmep = endTime.length() >= 10 ? endTime.substring(0, 10).replaceAll("-", ".")
                    : endTime.substring(0, endTime.length()).replaceAll("-", ".");
            timeRang = sb.append(startTmep).append("-").append(endTmep)
                    .toString();
        }
        return timeRang;
    }

    /**
     * Caches the row's child views, including the reason header, in the convertView tag.
     */
    private class NoUseCouponHolder {
        TextView couponName;
        TextView feePrice;
        TextView promotionLabel;
        TextView limitedDate;
        TextView expireTimeTag;
        TextView couponOption;
        TextView couponDesc;
        LinearLayout headView;
        TextView headDes;
    }

}
