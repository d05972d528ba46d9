/*
 * Shows the coupons that cannot be used at order settlement as a greyed-out list. The owner passes
 * a list to setCouponList, which copies it into couponList and asks the list view to redraw.
 * getView then binds one coupon per row: its amount, rule, description, validity range and the
 * reason it is unusable, with the text always in grey. Row views are recycled through a holder
 * kept in the view tag, so each bind has to reset every field it touches.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:订单结算-不可用优惠券列表适配器
 */
public class CloudNoUseCouponAdapter extends BaseAdapter {

    // 不可用优惠券data
    List<QueryCouponResponse> couponList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Keeps the context for string, colour and dimension lookups, and the inflater that creates
     * row views.
     */
    public CloudNoUseCouponAdapter(Context con, LayoutInflater vinflater) {
        this.mContext = con;
        this.inflater = vinflater;
    }

    /**
     * Returns the adapter's own list object, not a copy.
     */
    public List<QueryCouponResponse> getCouponList() {
        return couponList;
    }

    /**
     * Replaces the contents in place rather than the list object, so the reference handed out by
     * getCouponList stays valid; notifyDataSetChanged makes the list view rebind its visible rows.
     */
    public void setCouponList(List<QueryCouponResponse> mList) {
        couponList.clear();
        couponList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        NoUseCouponViewHolder holder;
        // A null view means there is no row to reuse, so the layout is inflated and its child
        // views are looked up once and cached in the holder.
        if (contentView == null) {
            contentView = inflater.inflate(
                    R.layout.xd_cart2_un_coupon_item, null);

            holder = new NoUseCouponViewHolder();
            holder.couponName = (TextView) contentView.findViewById(R.id.coupon_name);
            holder.feePrice = (TextView) contentView.findViewById(
                    R.id.tv_coupon_fee_price);
            holder.promotionLabel = (TextView) contentView.findViewById(
                    R.id.tv_coupon_promotion_label);
            holder.limitedDate = (TextView) contentView.findViewById(
                    R.id.tv_coupon_limited_date);
            holder.couponDesc = (TextView) contentView.findViewById(R.id.tv_coupon_dec);
            holder.expireTimeTag = (TextView) contentView.findViewById(
                    R.id.tv_expire_time_tag);
            holder.couponOption = (TextView) contentView.findViewById(
                    R.id.tv_coupon_option);

            //不可用原因描述控件
            holder.headView = (LinearLayout) contentView.findViewById(R.id.head_view);
            holder.headDes = (TextView) contentView.findViewById(R.id.head_des);
            contentView.setTag(holder);
        } else {
            holder = (NoUseCouponViewHolder) contentView.getTag();
        }

        holder.headView.setVisibility(View.VISIBLE);

        final QueryCouponResponse queryCouponResponse = couponList.get(position);
        holder.feePrice.setText(String.format(mContext.getString(R.string.price_value),
                StringUtil.formatPrice(queryCouponResponse.getBalance())));
        holder.couponName.setText(queryCouponResponse.getCouponName());
        holder.promotionLabel.setText(queryCouponResponse.getCouponRule());
        holder.couponDesc.setText(queryCouponResponse.getCouponDesc());

        StringUtil.parseIntByString(queryCouponResponse.getCouponType());
        //置灰；
        holder.couponName.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.limitedDate.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.couponDesc.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        // The option background uses the grey image whatever the coupon's state.
        holder.couponOption.setBackgroundResource(R.mipmap.bg_coupon_no_use_grey);
   /*具有时效性的即将到期优惠券*/
        if ("1".equals(queryCouponResponse.getIsWillExpire())) {
            // Visibility is set in both branches because a recycled row may still show the tag
            // from an earlier coupon.
            holder.expireTimeTag.setVisibility(View.VISIBLE);
        } else {
            holder.expireTimeTag.setVisibility(View.GONE);
        }
        // The tag keeps a grey background and grey text either way.
        holder.expireTimeTag.setBackgroundResource(R.drawable.bg_coupon_expire_grey);
        holder.expireTimeTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));


        // The amount is formatted again here. When the result is non-empty it replaces the plain
        // text set above with a styled version; otherwise that plain text stays.
        String feePrice = StringUtil.formatPrice(queryCouponResponse.getBalance());
        //金额
        if (!TextUtils.isEmpty(feePrice)) {
            SpannableString spannableString = new SpannableString(
                    String.format(mContext.getString(R.string.price_value), feePrice));
            // Only the character at index 0 of the formatted string is drawn at the 40px dimension
            // size. The rest keeps the view's own text size.
            spannableString.setSpan(
                    new AbsoluteSizeSpan(
                            mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_40px)), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.feePrice.setText(spannableString);
        }

        //优惠券活动内容
        holder.promotionLabel.setText(queryCouponResponse.getCouponRule());
        //有效期时间
        String validityTime = getCouponTimeRang(queryCouponResponse.getValidityBeginning(), queryCouponResponse.getValidityEnding());
        holder.limitedDate.setText(validityTime);
        //使用说明
        String couponDesc = queryCouponResponse.getCouponDesc();
        // Descriptions longer than 18 characters are cut to the first 18 and get "..." appended,
        // so a 25-character text shows as 21 characters. Shorter, empty or null text is shown as
        // it is.
        if (!TextUtils.isEmpty(couponDesc) && couponDesc.length() > 18) {
            couponDesc = couponDesc.substring(0, 18);
            couponDesc += "...";
        }
        holder.couponDesc.setText(couponDesc);

        //不可用原因描述
        holder.headDes.setText(queryCouponResponse.getUnusableReasonDesc());
        return contentView;
    }

    /**
     * Reports the number of coupons, or 0 for an empty list.
     */
    @Override
    public int getCount() {
        if (couponList != null && couponList.size() > 0) {
            return couponList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    private class NoUseCouponViewHolder {
        TextView couponName;
        TextView feePrice;
        TextView promotionLabel;
        TextView limitedDate;
        TextView couponDesc;
        TextView expireTimeTag;
        TextView couponOption;

        //不可用原因描述
        LinearLayout headView;
        TextView headDes;

    }

    /**
     * Builds "begin-end" from the first 10 characters of each value, with hyphens turned into
     * dots. For example, "YYYY-MM-DD hh:mm:ss" at both ends gives "YYYY.MM.DD-YYYY.MM.DD". If
     * either value is null or empty, the result is an empty string.
     */
    private String getCouponTimeRang(String validityBegin, String validityEnd) {
        String couponValidityTimeRang = "";
        if (!TextUtils.isEmpty(validityBegin) && !TextUtils.isEmpty(validityEnd)) {
            //有效期时间
            StringBuffer timeBuf = new StringBuffer();
            String validityBegin_ = "";
            //截取时间范围
            if (validityBegin.length() >= 10) {
                // replaceAll takes a regular expression. A lone hyphen matches itself, and the
                // escape is just a dot in the replacement.
                validityBegin_ = validityBegin.substring(0, 10).replaceAll("-", "\u002E");//.
            } else {
                validityBegin_ = validityBegin.substring(0, validityBegin.length()).replaceAll("-", "\u002E");//.
            }
            String validityEnd_ = "";
            if (validityEnd.length() >= 10) {
                validityEnd_ = validityEnd.substring(0, 10).replaceAll("-", "\u002E");//.
            } else {
                validityEnd_ = validityEnd.substring(0, validityEnd.length()).replaceAll("-", "\u002E");//.
            }
            // A hyphen joins the two parts, so the range separator differs from the dots inside
            // each part.
            couponValidityTimeRang = timeBuf.append(validityBegin_).append("-").append(validityEnd_).toString();
        }
        return couponValidityTimeRang;
    }
}
