/*
 * Lists usable coupons, each with a check button, and enforces which coupons may be selected
 * together. A coupon is selected when its usefulFlag is "1" and clickable when isClick is true.
 * Both flags live on the response objects themselves; setCouponList and the button's click handler
 * rewrite them in place, then refresh the list. Selecting a coupon keeps selected only those
 * already-selected coupons whose number appears in its fusion list, and clears and locks every
 * other row. Deselecting the last selected coupon unlocks every row. hasUsedFlag, a scan for any
 * selected row, drives both the icon choice and these rules.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter;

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
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponFusionCouponList;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponResponse;

import java.util.ArrayList;
import java.util.List;

public class WMCloudUseCouponAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Fusion list of the most recently selected coupon. Each selection refills it and each
     * deselection clears it; only the click handler reads it.
     */
    private List<WMQueryCouponFusionCouponList> fusionCouponList = new ArrayList();
    /**
     * Rows shown by the adapter. getCouponList returns this same list, so callers can read the
     * selection state the click handler writes.
     */
    List<WMQueryCouponResponse> couponList = new ArrayList();

    public WMCloudUseCouponAdapter(Context context, LayoutInflater inflater) {
        this.mContext = context;
        this.inflater = inflater;
    }

    public List<WMQueryCouponResponse> getCouponList() {
        return couponList;
    }

    /**
     * The elements added are the same objects held in couponInfos, so the isClick updates below
     * also reach the adapter's rows.
     */
    public void setCouponList(List<WMQueryCouponResponse> couponInfos) {
        couponList.clear();
        couponList.addAll(couponInfos);
        // 已有选中券时，只有选中的券可点击
        if (hasUsedFlag()) {
            // Each selected coupon is made clickable and each unselected one is locked. With no
            // selection, the incoming isClick values are kept unchanged.
            for (int i = 0; i < couponInfos.size(); i++) {
                if ("1".equals(couponInfos.get(i).getUsefulFlag())) {
                    couponInfos.get(i).setClick(true);
                } else {
                    couponInfos.get(i).setClick(false);
                }
            }
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        UseCouponViewHolder useViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.use_coupon_item_layout, null);
            useViewHolder = new UseCouponViewHolder();
            useViewHolder.checkedButton = convertView.findViewById(R.id.coupon_checked);
            useViewHolder.couponPrice = convertView.findViewById(R.id.coupon_price);
            useViewHolder.couponFeePrice = convertView.findViewById(R.id.coupon_fee_price);
            useViewHolder.couponEffectDate = convertView.findViewById(R.id.coupon_effect_date);
            useViewHolder.couponLimitedDes = convertView.findViewById(R.id.coupon_limited_des);
            useViewHolder.couponEffectDay = convertView.findViewById(R.id.coupon_effect_day);
            useViewHolder.couponCondition = convertView.findViewById(R.id.coupon_condition);
            useViewHolder.contentView = convertView.findViewById(R.id.content_view);
            convertView.setTag(useViewHolder);
        } else {
            useViewHolder = (UseCouponViewHolder) convertView.getTag();
        }
        final WMQueryCouponResponse couponItem = couponList.get(position);
        // Three icon states: checked for a selected coupon, grey unchecked while some other coupon
        // is selected, and plain unchecked when nothing is selected.
        if ("1".equals(couponItem.getUsefulFlag())) {
            useViewHolder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_checked);
        } else {
            if (hasUsedFlag()) {
                useViewHolder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_grey_unchecked);
            } else {
                useViewHolder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_unchecked);
            }
        }
        // A new listener is set on each bind so the captured position and couponItem match the row
        // now shown. Taps on a row whose isClick is false do nothing.
        useViewHolder.checkedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!couponList.get(position).isClick()) {
                    return;
                } else {
                    if ("1".equals(couponItem.getUsefulFlag())) {
                        //1)如果非勾选，可以全部置为0
                        couponList.get(position).setUsefulFlag("0");
                        // After this coupon is cleared, if no coupon is still selected, every row
                        // is unlocked. If some stay selected, the other rows keep their click
                        // states.
                        if (!hasUsedFlag()) {
                            for (int i = 0; i < couponList.size(); i++) {
                                couponList.get(i).setClick(true);
                            }
                        }
                        // The deselected coupon itself stays clickable so it can be chosen again.
                        couponList.get(position).setClick(true);
                        fusionCouponList.clear();
                    } else {
                        //当前点击项
                        List<WMQueryCouponFusionCouponList> currentFusionList = couponList.get(position).getFusionList();
                        // Stores the tapped coupon's fusion list, or an empty list when it has
                        // none, as the set of coupons it may be combined with.
                        if (currentFusionList != null && currentFusionList.size() > 0) {
                            fusionCouponList.clear();
                            fusionCouponList.addAll(currentFusionList);
                        } else {
                            fusionCouponList.clear();
                        }
                        // Example: rows [A selected, B, C], and C's fusion list holds A's number.
                        // Tapping C keeps A selected and clickable, clears and locks B, and
                        // temporarily clears C. The lines after this branch then select C, so A
                        // and C end up selected and B stays locked.
                        if (fusionCouponList.size() > 0) {
                            //1)如果非勾选，对非当前点击项res未勾选, 可以与存储的fusionCouponList匹配
                            for (int i = 0; i < couponList.size(); i++) {
                                boolean matched = false;
                                for (int j = 0; j < fusionCouponList.size(); j++) {
                                    if ("1".equals(couponList.get(i).getUsefulFlag()) && couponList.get(i).getCouponNum()
                                            .equals(fusionCouponList.get(j).getCouponNumber())) {
                                        matched = true;
                                        break;
                                    }
                                }
                                if (matched) {
                                    couponList.get(i).setUsefulFlag("1");
                                    couponList.get(i).setClick(true);
                                } else {
                                    couponList.get(i).setUsefulFlag("0");
                                    couponList.get(i).setClick(false);
                                }
                            }
                        } else {
                            //1)如果非勾选，可以全部置为0
                            for (int i = 0; i < couponList.size(); i++) {
                                // With no fusion list, every row is cleared and locked before the
                                // tapped coupon is set below, leaving it the only selection.
                                couponList.get(i).setUsefulFlag("0");
                                couponList.get(i).setClick(false);
                            }
                        }
                        //2)对于当前点击项，设置0->1
                        couponList.get(position).setUsefulFlag("1");
                        couponList.get(position).setClick(true);
                    }
                    // Redraws all rows so icons and click states reflect the new flags.
                    notifyDataSetChanged();
                }
            }
        });
        useViewHolder.couponPrice.setText(StringUtil.formatPrice(couponItem.getBalance()));
        useViewHolder.couponCondition.setText(couponItem.getCouponTypeName());
        useViewHolder.couponFeePrice.setText(couponItem.getCouponName());
        useViewHolder.couponEffectDate.setText(couponItem.getCouponRule());
        String startTime = couponItem.getValidityBeginning();
        String endTime = couponItem.getValidityEnding();
        if (startTime.length() > 10) {
            startTime.substring(0, 10);
        }
        // Cut to the first 10 characters only when longer than 10. Only the end time reaches the
        // screen, through the coupon_effect_time string.
        if (endTime.length() > 10) {
            endTime = endTime.substring(0, 10);
        }
        //有限期限-结束时间
        useViewHolder.couponLimitedDes.setText(String.format(mContext.getString(R.string.coupon_effect_time), endTime));
        useViewHolder.couponEffectDay.setText(String.format(mContext.getString(R.string.coupon_effect_dates), ""));
       //不显示
        useViewHolder.couponEffectDay.setVisibility(View.GONE);
        useViewHolder.contentView.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Returns true at the first row whose usefulFlag is "1", and false for an empty list. Runs as
     * a linear scan on every bind and in the click handler.
     */
    private boolean hasUsedFlag() {
        boolean hasChecked = false;
        for (int i = 0; i < couponList.size(); i++) {
            if ("1".equals(couponList.get(i).getUsefulFlag())) {
                hasChecked = true;
                break;
            }
        }
        return hasChecked;
    }

    /**
     * Caches one row's child views; checkedButton carries both the selection icon and the click
     * handler.
     */
    private class UseCouponViewHolder {
        LinearLayout contentView;
        Button checkedButton;
        TextView couponCondition;
        TextView couponPrice;
        TextView couponFeePrice;
        TextView couponEffectDate;
        TextView couponLimitedDes;
        TextView couponEffectDay;
    }
}
