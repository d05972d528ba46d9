/*
 * Lists coupons for the user to pick, draws each row's check icon from the coupon's used flag, and
 * lets a tap change which coupons are in use. The adapter keeps its own list, filled with the
 * contents of the list given to setCouponList, but the CouponList objects are shared. Flag changes
 * made on taps are therefore visible to anyone holding those objects and through getCouponList.
 * Two flags on each coupon drive it: usedFlag "1" marks a coupon in use, and isClick decides
 * whether a tap on its button does anything. After each change the rows are redrawn with
 * notifyDataSetChanged.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.FusionCouponList;

import java.util.ArrayList;
import java.util.List;

public class UseCouponAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the fusion list of the coupon last tapped into use, the coupons it may be combined
     * with; it is cleared when a coupon is tapped out of use.
     */
    private List<FusionCouponList> fusionCouponList = new ArrayList<>();

    List<CouponList> couponList = new ArrayList<CouponList>();

    public List<CouponList> getCouponList() {
        return this.couponList;
    }

    /**
     * Replaces the contents rather than the reference, so the list returned by getCouponList stays
     * the same object across updates.
     */
    public void setCouponList(List<CouponList> couponList) {
        this.couponList.clear();
        this.couponList.addAll(couponList);
        // When some coupon is already in use, only coupons in use stay tappable; when none is,
        // isClick is left as the caller set it.
        if (hasUsedFlag()) {
            for (int i = 0; i < couponList.size(); i++) {
                if ("1".equals(couponList.get(i).getUsedFlag())) {
                    couponList.get(i).setIsClick(true);
                } else {
                    couponList.get(i).setIsClick(false);
                }
            }
        }

        notifyDataSetChanged();


    }

    public UseCouponAdapter(Context context, LayoutInflater inflater) {
        this.mContext = context;
        this.inflater = inflater;

    }

    @Override
    public int getCount() {
        return this.couponList != null && this.couponList.size() > 0 ? this.couponList.size() : 0;
    }

    @Override
    public Object getItem(int arg) {
        return null;
    }

    @Override
    public long getItemId(int arg) {
        return arg;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        UseCouponViewHolder holder;
        // Rows are inflated and their child views looked up once; a reused view brings its holder
        // back through the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.use_coupon_item_layout, null);
            holder = new UseCouponViewHolder();
            holder.checkedButton = (Button) view.findViewById(R.id.coupon_checked);
            holder.priceText = (TextView) view.findViewById(R.id.coupon_price);
            holder.feePriceText = (TextView) view.findViewById(R.id.coupon_fee_price);
            holder.effectDateText = (TextView) view.findViewById(R.id.coupon_effect_date);
            holder.limitedDesText = (TextView) view.findViewById(R.id.coupon_limited_des);
            holder.effectDayText = (TextView) view.findViewById(R.id.coupon_effect_day);
            holder.conditionText = (TextView) view.findViewById(R.id.coupon_condition);
            holder.contentView = (LinearLayout) view.findViewById(R.id.content_view);
            view.setTag(holder);
        } else {
            holder = (UseCouponViewHolder) view.getTag();
        }

        // couponItem is the same object as couponList.get(position) when the row is bound, and the
        // click handler reads both.
        final CouponList couponItem = this.couponList.get(position);
        // The icon has three states: checked for a coupon in use, grey unchecked when some other
        // coupon is in use, and plain unchecked when none is.
        if ("1".equals(couponItem.getUsedFlag())) {
            holder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_checked);
        } else {
            if (hasUsedFlag()) {
                holder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_grey_unchecked);
            } else {
                holder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_unchecked);
            }
        }

        holder.checkedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on coupons whose isClick is false are ignored.
                if (couponList.get(position).isClick()) {
                    // Tapping a coupon in use takes it out of use; if that leaves none in use,
                    // every coupon becomes tappable again.
                    if ("1".equals(couponItem.getUsedFlag())) {
                        couponList.get(position).setUsedFlag("0");

                        if (!hasUsedFlag()) {
                            for (int i = 0; i < couponList.size(); i++) {
                                couponList.get(i).setIsClick(true);
                            }
                        }

                        couponList.get(position).setIsClick(true);
                        fusionCouponList.clear();
                    } else {
                        // Tapping an unused coupon copies its fusion list, replacing whatever the
                        // last tap stored.
                        List<FusionCouponList> currentFusionList = couponList.get(position).getFusionList();
                        if (null != currentFusionList && currentFusionList.size() > 0) {
                            fusionCouponList.clear();
                            fusionCouponList.addAll(currentFusionList);
                        } else {
                            fusionCouponList.clear();
                        }

                        // Each coupon stays in use only if it was already in use and its number is
                        // in the fusion list, and only those stay tappable. For example, with A in
                        // use and the tapped C listing A and B, A stays in use and tappable while
                        // B, being unused, is set unused and untappable.
                        if(fusionCouponList.size()>0) {
                            for (int i = 0; i < couponList.size(); i++) {
                                boolean keep = false;
                                for (int j = 0; j < fusionCouponList.size(); j++) {
                                    if ("1".equals(couponList.get(i).getUsedFlag()) && couponList.get(i).getCouponNumber().equals(fusionCouponList.get(j).getCouponNumber())) {
                                        keep = true;
                                        break;
                                    }
                                }
                                couponList.get(i).setUsedFlag(keep ? "1" : "0");
                                couponList.get(i).setIsClick(keep);
                            }
                        }else {
                            // With no fusion list, every coupon is taken out of use and made
                            // untappable before the tapped one is set.
                            for(int i=0; i<couponList.size(); i++){
                                couponList.get(i).setUsedFlag("0");
                                couponList.get(i).setIsClick(false);
                            }
                        }


                        // The tapped coupon is set in use and tappable last, after the loops above
                        // that may have cleared it.
                        couponList.get(position).setUsedFlag("1");
                        couponList.get(position).setIsClick(true);
                    }

                    notifyDataSetChanged();
                }
            }
        });

        holder.priceText.setText(StringUtil.formatPrice(couponItem.getBalance()));
        holder.conditionText.setText(couponItem.getCouponTypeName());
        holder.feePriceText.setText(couponItem.getCouponName());
        holder.effectDateText.setText(couponItem.getBonusRulesDesc());
        String startTime = couponItem.getStartTime();
        String endTime = couponItem.getEndTime();
        String startDate = startTime;
        if (startTime.length() > 10) {
            startDate = startTime.substring(0, 10);
        }
        // Characters past the tenth of the end time are dropped; shorter strings are used whole.
        String endDate = endTime;
        if (endTime.length() > 10) {
            endDate = endTime.substring(0, 10);
        }
        holder.limitedDesText.setText(String.format(mContext.getString(R.string.coupon_effect_time), endDate));
        holder.effectDayText.setText(String.format(mContext.getString(R.string.coupon_effect_dates), ""));
        // The effect-day text is filled but kept hidden, while the content view is always shown.
        holder.effectDayText.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.VISIBLE);

        return view;
    }


    private class UseCouponViewHolder {
        Button checkedButton;
        TextView priceText;
        TextView feePriceText;
        TextView effectDateText;
        TextView limitedDesText;
        TextView effectDayText;
        TextView conditionText;
        LinearLayout contentView;
    }

    /**
     * Returns true as soon as any coupon in the list has usedFlag "1", and false for an empty
     * list.
     */
    private boolean hasUsedFlag(){
        boolean hasUsed = false;

        for(int i=0; i<couponList.size(); i++){
            if("1".equals(couponList.get(i).getUsedFlag())){
                hasUsed = true;
                break;
            }
        }

        return hasUsed;
    }

}
