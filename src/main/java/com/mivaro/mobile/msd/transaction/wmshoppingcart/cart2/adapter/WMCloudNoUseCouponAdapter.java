/*
 * Lists coupons that cannot be used on this order. setCouponList replaces the rows and triggers a
 * refresh. getView binds each coupon to a recycled row, greys every text and the condition badge,
 * and fills in the amount, type name, name, rule and validity range. The header shows why the
 * coupon is unusable. The same grey styling is applied on every bind, because all rows in this
 * list share it.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponResponse;

import java.util.ArrayList;
import java.util.List;

public class WMCloudNoUseCouponAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Rows owned by the adapter. getCountList's sibling getCouponList returns this same list
     * object, so a caller's changes to it show after the next refresh.
     */
    List<WMQueryCouponResponse> couponList = new ArrayList();

    public WMCloudNoUseCouponAdapter(Context context, LayoutInflater inflater){
        this.mContext = context;
        this.inflater = inflater;
    }

    public List<WMQueryCouponResponse> getCouponList() {
        return couponList;
    }

    /**
     * Clears the rows and then copies in the given elements, so later changes to the caller's list
     * do not add or remove rows until this is called again.
     */
    public void setCouponList(List<WMQueryCouponResponse> couponInfos) {
        couponList.clear();
        couponList.addAll(couponInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (couponList != null && couponList.size() > 0) ? couponList.size() : 0;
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
        NoUseCouponViewHolder noUseViewHolder = null;
        if (convertView == null) {
            // A new row inflates its layout and stores a holder in its tag; a recycled row reads
            // the holder back from the tag.
            convertView = inflater.inflate(R.layout.no_use_coupon_item_layout, null);
            noUseViewHolder = new NoUseCouponViewHolder();
            noUseViewHolder.couponPrice = convertView.findViewById(R.id.coupon_price);
            noUseViewHolder.couponFeePrice = convertView.findViewById(R.id.coupon_fee_price);
            noUseViewHolder.couponEffectDate = convertView.findViewById(R.id.coupon_effect_date);
            noUseViewHolder.couponLimitedDes = convertView.findViewById(R.id.coupon_limited_des);
            noUseViewHolder.couponEffectDay = convertView.findViewById(R.id.coupon_effect_day);
            noUseViewHolder.priceSign = convertView.findViewById(R.id.price_sign);
            noUseViewHolder.couponCondition = convertView.findViewById(R.id.coupon_condition);
            noUseViewHolder.headView = convertView.findViewById(R.id.head_view);
            noUseViewHolder.headDes = convertView.findViewById(R.id.head_des);
            convertView.setTag(noUseViewHolder);
        } else {
            noUseViewHolder = (NoUseCouponViewHolder) convertView.getTag();
        }
        // Header is always visible because every coupon here carries an unusable reason.
        noUseViewHolder.headView.setVisibility(View.VISIBLE);
        // Colours and the badge background are set on every bind, not only at inflation, so each
        // row, recycled or new, ends up with the same grey look.
        noUseViewHolder.couponCondition.setBackgroundResource(R.mipmap.bg_cart2_coupon_condition_grey);
        noUseViewHolder.couponCondition.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
        noUseViewHolder.priceSign.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
        noUseViewHolder.couponPrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
        noUseViewHolder.couponFeePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
        noUseViewHolder.couponEffectDate.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
        noUseViewHolder.couponLimitedDes.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
        noUseViewHolder.couponEffectDay.setTextColor(mContext.getResources().getColor(R.color.pub_color_CCCCCC));
        // position comes from getCount, so it indexes within couponList.
        WMQueryCouponResponse couponNoUseResponse = couponList.get(position);
        noUseViewHolder.couponPrice.setText(StringUtil.formatPrice(couponNoUseResponse.getBalance()));
        noUseViewHolder.couponCondition.setText(couponNoUseResponse.getCouponTypeName());
        noUseViewHolder.couponFeePrice.setText(couponNoUseResponse.getCouponName());
        noUseViewHolder.couponEffectDate.setText(couponNoUseResponse.getCouponRule());
        // Both validity strings must be non-null, since their length is read below.
        String beginStr = couponNoUseResponse.getValidityBeginning();
        String endStr = couponNoUseResponse.getValidityEnding();
        // Keeps only the first 10 characters when the string has 10 or more; for example, a
        // 19-character value becomes its first 10, and one of 9 or fewer is shown whole.
        if (beginStr.length() > 9) {
            beginStr = beginStr.substring(0, 10);
        }
        if (endStr.length() > 9) {
            endStr = endStr.substring(0, 10);
        }
        // The two trimmed bounds fill the two placeholders of the coupon_effect_time_range string,
        // in begin-then-end order.
        noUseViewHolder.couponLimitedDes.setText(String.format(mContext.getString(R.string.coupon_effect_time_range), beginStr, endStr));
        noUseViewHolder.headDes.setText(couponNoUseResponse.getUnusableReasonDesc());
        return convertView;
    }

    /**
     * Caches one row's child views; headView wraps the unusable-reason text headDes.
     */
    private class NoUseCouponViewHolder {
        TextView couponCondition;
        TextView couponPrice;
        TextView couponFeePrice;
        TextView couponEffectDate;
        TextView couponLimitedDes;
        TextView couponEffectDay;
        TextView priceSign;
        TextView headDes;
        LinearLayout headView;
    }
}
