/*
 * Binds a list of CouponBean objects to rows of an Android list. getView either reuses a recycled
 * row or inflates a new one, and it caches the row's child views in a CouponViewHolder kept in the
 * view's tag. It then fills those views from the bean at that position. The look of a row depends
 * on the status string ("5", "3" or "4", or "2") and on whether the type is "10010" or "10011".
 * The value, name, promotion label and a date range from getCouponTimeRang are set on every bind.
 * The list given to the constructor is held by reference and read on every call, so it must be
 * non-null.
 */
package com.mivaro.mobile.msd.myebuy.myticket.adapter;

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
import com.mivaro.mobile.msd.myebuy.myticket.model.CouponBean;

import java.util.List;

public class CouponsAdapter extends BaseAdapter {
    public static final String TAG = "CouponsAdapter";
    private Context mContext;
    /**
     * The caller's own list object is read directly by getCount, getItem and getView, so changes
     * to it appear once the adapter is told its data changed.
     */
    private List<CouponBean> mListData;

    public CouponsAdapter(Context context, List<CouponBean> data) {
        mContext = context;
        mListData = data;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever its position in the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when one is passed in. Inflating with attachToRoot false applies
        // the parent's layout params without adding the view to the parent.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_item, viewGroup, false);
        }

        // The holder is read from the tag instead of being tied to the null check above, so any
        // row without a holder has its child views looked up once and cached.
        CouponViewHolder holder = (CouponViewHolder) view.getTag();
        if (holder == null) {
            holder = new CouponViewHolder();
            holder.layoutRoot = (RelativeLayout) view.findViewById(R.id.layout_coupon_root);
            holder.layoutSide = (LinearLayout) view.findViewById(R.id.layout_coupon_side);
            holder.tvSymbol = (TextView) view.findViewById(R.id.tv_coupon_value_symbol);
            holder.tvValue = (TextView) view.findViewById(R.id.tv_coupon_value);
            holder.tvPromotion = (TextView) view.findViewById(R.id.tv_coupon_promotion);
            holder.tvRuleName = (TextView) view.findViewById(R.id.tv_coupon_rule_name);
            holder.tvSecondary = (TextView) view.findViewById(R.id.tv_coupon_secondary);
            holder.tvTimeRange = (TextView) view.findViewById(R.id.tv_coupon_time_range);
            holder.ivStatus = (ImageView) view.findViewById(R.id.iv_coupon_status);
            view.setTag(holder);
        }

        // A null entry skips all binding, and the row is returned as it is.
        CouponBean data = mListData.get(i);
        if (data != null) {
            String couponStatus = data.getCouponStatus();
            String couponType = data.getCouponType();
            String couponValue = data.getCouponValue();
            // Cuts the value at the first '.', so "20.00" becomes "20". tvValue is updated on
            // every bind.
            if (!TextUtils.isEmpty(couponValue) && couponValue.contains(".")) {
                couponValue = couponValue.substring(0, couponValue.indexOf("."));
            }
            holder.tvValue.setText(couponValue);
            // Status "5" selects the used look. The three status blocks are separate ifs, but they
            // test distinct values, so at most one of them runs for a given bind.
            if (!TextUtils.isEmpty(couponStatus) && "5".equals(couponStatus)) {
                holder.ivStatus.setBackgroundResource(R.drawable.bg_coupon_used);
                // Because && binds tighter than ||, this is true for a non-empty "10010" or for
                // "10011". Either type gets the gift-card background and hides the side panel.
                if (!TextUtils.isEmpty(couponType) && "10010".equals(couponType) || "10011".equals(couponType)) {
                    holder.layoutRoot.setBackgroundResource(R.drawable.bg_item_used_gift_card);
                    holder.layoutSide.setVisibility(View.GONE);
                } else {
                    holder.layoutRoot.setBackgroundResource(R.drawable.bg_item_coupon_used);
                    holder.layoutSide.setVisibility(View.VISIBLE);
                    // The currency symbol is hidden only for values longer than two characters:
                    // "20.00" trimmed to "20" keeps it, while "100" hides it.
                    if (couponValue != null && couponValue.length() > 2) {
                        holder.tvSymbol.setVisibility(View.GONE);
                    } else {
                        holder.tvSymbol.setVisibility(View.VISIBLE);
                    }
                }
                holder.tvRuleName.setTextColor(mContext.getResources().getColor(R.color.color_used_coupon_1));
                holder.tvSecondary.setTextColor(mContext.getResources().getColor(R.color.color_used_coupon_1));
                holder.tvTimeRange.setTextColor(mContext.getResources().getColor(R.color.color_used_coupon_1));
            }

            // Statuses "3" and "4" share a single look that differs from status "5" only in the
            // status image.
            if (!TextUtils.isEmpty(couponStatus) && ("3".equals(couponStatus) || "4".equals(couponStatus))) {
                holder.ivStatus.setBackgroundResource(R.drawable.bg_coupon_expired);
                if (!TextUtils.isEmpty(couponType) && "10010".equals(couponType) || "10011".equals(couponType)) {
                    holder.layoutRoot.setBackgroundResource(R.drawable.bg_item_used_gift_card);
                    holder.layoutSide.setVisibility(View.GONE);
                } else {
                    holder.layoutRoot.setBackgroundResource(R.drawable.bg_item_coupon_used);
                    holder.layoutSide.setVisibility(View.VISIBLE);
                    if (couponValue != null && couponValue.length() > 2) {
                        holder.tvSymbol.setVisibility(View.GONE);
                    } else {
                        holder.tvSymbol.setVisibility(View.VISIBLE);
                    }
                }
                holder.tvRuleName.setTextColor(mContext.getResources().getColor(R.color.color_used_coupon_1));
                holder.tvSecondary.setTextColor(mContext.getResources().getColor(R.color.color_used_coupon_1));
                holder.tvTimeRange.setTextColor(mContext.getResources().getColor(R.color.color_used_coupon_1));
            }

            // Status "2" switches to the unused-coupon colors and backgrounds. For ordinary
            // coupons it also shows the side panel and the symbol again, which the other status
            // branches may have hidden on a recycled row.
            if (!TextUtils.isEmpty(couponStatus) && "2".equals(couponStatus)) {
                if (!TextUtils.isEmpty(couponType) && "10010".equals(couponType) || "10011".equals(couponType)) {
                    holder.ivStatus.setBackgroundResource(R.drawable.bg_coupon_unused);
                    holder.layoutRoot.setBackgroundResource(R.drawable.bg_item_gift_card);
                    holder.layoutSide.setVisibility(View.GONE);
                    holder.tvRuleName.setTextColor(mContext.getResources().getColor(R.color.color_giftCard_title));
                } else {
                    holder.ivStatus.setBackgroundResource(R.drawable.bg_coupon_status);
                    holder.layoutRoot.setBackgroundResource(R.drawable.bg_item_coupon);
                    holder.layoutSide.setVisibility(View.VISIBLE);
                    holder.tvSymbol.setVisibility(View.VISIBLE);
                    holder.tvRuleName.setTextColor(mContext.getResources().getColor(R.color.color_unused_coupon_3));
                }
                holder.tvSecondary.setTextColor(mContext.getResources().getColor(R.color.color_unused_coupon_4));
                holder.tvTimeRange.setTextColor(mContext.getResources().getColor(R.color.color_unused_coupon_4));
            }

            // 优惠券名称
            String couponRuleName = data.getCouponRuleName();
            holder.tvRuleName.setText(couponRuleName);

            // 促销标签文字
            String promotionLabel = data.getPromotionLabel();
            holder.tvPromotion.setText(promotionLabel);

            // 有效期时间
            String startTime = data.getStartTime();
            String endTime = data.getEndTime();
            // Gets an empty string when either time is missing.
            holder.tvTimeRange.setText(getCouponTimeRang(startTime, endTime));

            // Fake bold is set on each view's Paint, so it stays on when the row is recycled and
            // is simply set again here.
            holder.tvValue.getPaint().setFakeBoldText(true);
            holder.tvSymbol.getPaint().setFakeBoldText(true);
            holder.tvRuleName.getPaint().setFakeBoldText(true);
        }

        return view;
    }

    /**
     * Builds "start-end" from the first ten characters of each time, with every '-' replaced by
     * '/'. For example, "YYYY-MM-DD hh:mm:ss" becomes "YYYY/MM/DD", giving
     * "YYYY/MM/DD-YYYY/MM/DD". Returns "" if either argument is null or empty, and uses a time
     * shorter than ten characters whole.
     */
    private String getCouponTimeRang(String start, String end) {
        String timeRange = "";
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            StringBuffer sb = new StringBuffer();

            String startTime;
            String endTime;
            if (start.length() >= 10) {
                startTime = start.substring(0, 10).replaceAll("-", "/");
            } else {
                startTime = start.substring(0, start.length()).replaceAll("-", "/");
            }
            if (end.length() >= 10) {
                endTime = end.substring(0, 10).replaceAll("-", "/");
            } else {
                endTime = end.substring(0, end.length()).replaceAll("-", "/");
            }
            timeRange = sb.append(startTime).append("-").append(endTime).toString();
        }
        return timeRange;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class CouponViewHolder {
        public RelativeLayout layoutRoot;
        public LinearLayout layoutSide;
        public TextView tvSymbol;
        public TextView tvValue;
        public TextView tvPromotion;
        public TextView tvRuleName;
        public TextView tvSecondary;
        public TextView tvTimeRange;
        public ImageView ivStatus;
    }
}
