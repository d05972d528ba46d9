/*
 * Shows a cart's coupons as rows whose check boxes let the user pick coupons, and tracks which
 * picks may be combined. updateData refills the row list, rebuilds the selected map from the
 * cart's applied coupons, recomputes the allowed coupon numbers and refreshes. A tap goes through
 * onCouponSelected, which edits the selected map, recomputes the allowed list and refreshes again.
 * getView therefore redraws every check box from the shared selected map and allowed list. Coupons
 * whose type is "0" sit outside this logic: they are shown checked and never limit stacking.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartCouponUseInfos;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WMCloudUsedCouponAdapter extends BaseAdapter {
    private boolean isUsedCoupon = true;
    private Context mContext;
    private List<WMQueryCouponResponse> mUseableCouponList;
    private List<WMQueryCouponResponse> mVoucherCodes;
    /**
     * Selected coupons keyed by coupon number; initialSelect and onCouponSelected both key by the
     * number that matches getCouponNum, so lookups from getView line up.
     */
    private Map<String, WMQueryCouponResponse> mSelectedCoupons;
    /**
     * Coupon numbers that may still be added to the selection: the intersection of the fusion
     * lists of every selected coupon whose type isn't "0". It stays null until updateCouponsEnable
     * first runs, but it is read only when a non-"0" coupon is selected, and every path that fills
     * the selected map calls updateCouponsEnable right after.
     */
    private List<String> mEnableCoupons;

    public WMCloudUsedCouponAdapter(Context context) {
        mContext = context;
        mUseableCouponList = new ArrayList<>();
        mVoucherCodes = new ArrayList<WMQueryCouponResponse>();
        mSelectedCoupons = new HashMap<>();
    }

    public void setUsedCoupon(boolean isUsed) {
        isUsedCoupon = isUsed;
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's changes alter the rows
     * shown.
     */
    public List<WMQueryCouponResponse> getCouponList() {
        return mUseableCouponList;
    }

    /**
     * Returns the live selection map, so it reflects later taps.
     */
    public Map<String, WMQueryCouponResponse> getmSelectedCoupons() {
        return mSelectedCoupons;
    }

    /**
     * Order matters: updateCouponsEnable reads the map that initialSelect has just rebuilt, and
     * the refresh must come last so getView sees both.
     */
    public void updateData(List<WMQueryCouponResponse> usableCoupons, List<WMQueryCouponResponse> voucherCodes,
                           List<WMQueryCartCouponUseInfos> couponUseInfos) {
        if (usableCoupons == null && couponUseInfos == null) {
            return;
        }
        //1.赋值
        if (mUseableCouponList != null) {
            mUseableCouponList.clear();
            if (usableCoupons != null) {
                mUseableCouponList.addAll(usableCoupons);
            }
            // Voucher codes are inserted at indexes 0 to n-1, so they come first, in their own
            // order, ahead of the usable coupons: usable [A, B] with vouchers [V1, V2] yields [V1,
            // V2, A, B].
            if (voucherCodes != null && !voucherCodes.isEmpty()) {
                for (int i = 0; i < voucherCodes.size(); i++) {
                    mUseableCouponList.add(i, voucherCodes.get(i));
                }
            }
        }
        //2.初始化选中数据
        initialSelect(usableCoupons, couponUseInfos);
        //3.计算是否可选
        updateCouponsEnable();
        notifyDataSetChanged();
    }

    /**
     * Only coupons from usableCoupons can be preselected; a use info whose number matches nothing
     * there, or only a coupon that is not usable, is dropped, and voucher codes are never
     * searched.
     */
    private void initialSelect(List<WMQueryCouponResponse> usableCoupons, List<WMQueryCartCouponUseInfos> couponUseInfos) {
        if (mSelectedCoupons == null) {
            mSelectedCoupons = new HashMap<>();
        } else {
            mSelectedCoupons.clear();
        }
        if (couponUseInfos != null) {
            for (WMQueryCartCouponUseInfos useInfo : couponUseInfos) {
                WMQueryCouponResponse response = getDiscount(usableCoupons, useInfo.getCouponNo());
                if (response != null) {
                    mSelectedCoupons.put(useInfo.getCouponNo(), response);
                }
            }
        }
    }

    /**
     * Linear search returning the first non-null, usable coupon whose getCouponNum equals number;
     * a null list or an empty or null number gives null.
     */
    private WMQueryCouponResponse getDiscount(List<WMQueryCouponResponse> usableCoupons, String number) {
        WMQueryCouponResponse couponResponse;
        if (usableCoupons == null) {
            return null;
        }
        for (WMQueryCouponResponse response : usableCoupons) {
            if (response != null && !TextUtils.isEmpty(number) && number.equals(response.getCouponNum()) && response.isUseable()) {
                couponResponse = response;
                return couponResponse;
            }
        }
        couponResponse = null;
        return couponResponse;
    }

    @Override
    public int getCount() {
        return mUseableCouponList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUseableCouponList.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCouponChildView(position, convertView, parent);
    }

    /**
     * The row is inflated once and its views cached in a CouponViewHolder tag; because rows are
     * recycled, visibility, enabled, checked state and listener are set again on each call so
     * nothing carries over from a previous coupon.
     */
    private View getCouponChildView(int position, View convertView,
                                    ViewGroup parent) {
        CouponViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CouponViewHolder();
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.used_coupon_item_layout, null, false);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.coupon_checked);
            viewHolder.priceText = (TextView) view.findViewById(R.id.coupon_price);
            viewHolder.feePriceText = (TextView) view.findViewById(R.id.coupon_fee_price);
            viewHolder.effectDateText = (TextView) view.findViewById(R.id.coupon_effect_date);
            viewHolder.limitedDesText = (TextView) view.findViewById(R.id.coupon_limited_des);
            viewHolder.effectDayText = (TextView) view.findViewById(R.id.coupon_effect_day);
            viewHolder.conditionText = (TextView) view.findViewById(R.id.coupon_condition);
            viewHolder.contentView = (LinearLayout) view.findViewById(R.id.content_view);
            convertView = view;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        final WMQueryCouponResponse coupon = mUseableCouponList.get(position);
        viewHolder.priceText.setText(StringUtil.formatPrice(coupon.getBalance()));

        viewHolder.conditionText.setText(coupon.getCouponTypeName());
        viewHolder.feePriceText.setText(coupon.getCouponName());
        viewHolder.effectDateText.setText(coupon.getCouponRule());

        // 开始时间
        String beginDate = coupon.getValidityBeginning();
        // 结束时间
        String endDate = coupon.getValidityEnding();
        String showDate = "";
        // A date string longer than ten characters is cut to its first ten; only the end date then
        // goes into the validity text.
        if (beginDate.length() > 10) {
            beginDate = beginDate.substring(0, 10);
        }
        if (endDate.length() > 10) {
            endDate = endDate.substring(0, 10);
        }
        showDate = endDate;
        viewHolder.limitedDesText.setText(String.format(
                mContext.getString(R.string.coupon_effect_time), showDate));

        String DayText = "";
        viewHolder.effectDayText.setText(String.format(mContext.getString(R.string.coupon_effect_dates), DayText));
        viewHolder.effectDayText.setVisibility(View.GONE);// 始终隐藏有效天数
        viewHolder.contentView.setVisibility(View.VISIBLE);
        // Visibility is reset because a recycled row may have hidden its box for a non-usable
        // coupon.
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        // Boxes start non-clickable; only usable coupons get a listener below, which makes the box
        // clickable again.
        viewHolder.checkBox.setClickable(false);
        //依次判断是否可以选中
        if (coupon.isUseable()) {
            // Re-enabled on each usable row because the last branch below may have disabled this
            // recycled box for another coupon.
            viewHolder.checkBox.setEnabled(true);
            // Setting a click listener makes the box clickable again, so only usable coupons react
            // to taps. With no stacking coupon selected, a tap selects the coupon. Tapping a selected coupon
            // deselects it. Otherwise the tap is ignored unless the coupon may stack with the
            // selection.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelect = true;
                    // Type "0" coupons skip the selection logic; the tap has already toggled the
                    // box, so it is forced back to checked.
                    if (!"0".equals(coupon.getCouponType())) {
                        if (hasStackingSelection()) {//已有选中的券
                            if (mSelectedCoupons.containsKey(coupon.getCouponNum())) {//如果存在当前券，则取消
                                isSelect = false;
                            } else if (!mEnableCoupons.contains(coupon.getCouponNum())) {
                                return;//不包含则直接返回
                            }
                        }
                        // onCouponSelected refreshes the list, so getView redraws every box from
                        // the map, replacing the state the tap toggled.
                        onCouponSelected(isSelect, coupon);
                    } else {
                        ((CheckBox) v).setChecked(true);
                    }
                }
            });
            //标识已禁用的券
            if ("0".equals(coupon.getCouponType())) {
                viewHolder.checkBox.setChecked(true);
            } else if (!hasStackingSelection()) {
                viewHolder.checkBox.setChecked(false);
            } else if (mSelectedCoupons.containsKey(coupon.getCouponNum())) {//标识选中
                viewHolder.checkBox.setChecked(true);
            } else {
                if (mEnableCoupons.contains(coupon.getCouponNum())) {
                    viewHolder.checkBox.setChecked(false);//可选
                } else {
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.checkBox.setEnabled(false);//禁用
                }
            }
        } else {
            // A non-usable coupon keeps its row space but hides the box.
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Adds or removes by coupon number, then recomputes the allowed list before redrawing, since
     * getView reads both.
     */
    private void onCouponSelected(boolean isSelect, WMQueryCouponResponse coupon) {
        if (isSelect) {
            mSelectedCoupons.put(coupon.getCouponNum(), coupon);
        } else {
            mSelectedCoupons.remove(coupon.getCouponNum());
        }
        updateCouponsEnable();
        notifyDataSetChanged();
    }

    /**
     * Example: selected A with fusion list [B, C, D] and E with [C, D, F] leave [C, D]; a selected
     * coupon with an empty or null fusion list empties the list, so nothing more can be added. Map
     * iteration order does not change the result, because intersection does not depend on order.
     */
    private void updateCouponsEnable() {
        if (mEnableCoupons == null) {
            mEnableCoupons = new ArrayList<>();
        } else {
            mEnableCoupons.clear();
        }
        for (WMQueryCouponResponse response : mSelectedCoupons.values()) {
            if ("0".equals(response.getCouponType())) {
                continue;
            }
            if (response.getFusionCouponList() == null || response.getFusionCouponList().isEmpty()) {
                mEnableCoupons.clear();
                break;//一旦有一张券不可以和其他券叠加使用，则其他券都不可叠加
            }
            // Empty here means no non-"0" coupon has been merged yet, since an empty result after
            // any merge ends the loop.
            if (mEnableCoupons.isEmpty()) {
                mEnableCoupons.addAll(response.getFusionCouponList());
            } else {
                mEnableCoupons.retainAll(response.getFusionCouponList());//取交集
            }
            if (mEnableCoupons.isEmpty()) {
                break;
            }
        }
    }

    /**
     * True when at least one selected coupon has a type other than "0"; type "0" coupons alone
     * count as no selection for the tap and check-state rules.
     */
    private boolean hasStackingSelection() {
        for (WMQueryCouponResponse response : mSelectedCoupons.values()) {
            if (!"0".equals(response.getCouponType())) {
                return true;
            }
        }
        return false;
    }

    private static class CouponViewHolder {
        CheckBox checkBox;
        TextView conditionText;
        TextView priceText;
        TextView feePriceText;
        TextView effectDateText;
        TextView limitedDesText;
        TextView effectDayText;
        LinearLayout contentView;
    }
}
