/*
 * Shows the coupons a cart can use, voucher entries ahead of ordinary ones, and lets the user pick
 * a combination of them. updateData fills the list, seeds the selection map from a list of coupon
 * numbers, and works out which further coupons still combine with that selection. Each tap goes
 * through onCouponSelected, which edits the map keyed by coupon number, recomputes the combinable
 * numbers in updateCouponsEnable and redraws. Coupon type "0" marks the voucher entries, which are
 * shown checked and sit outside the selection rules. Rows also get colours by coupon type, a
 * validity range and a shortened description.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedCouponAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Voucher coupons followed by the ordinary coupons, in the order getView shows them.
     */
    private List<CouponList> mUseableCouponList;
    private boolean isUsedCoupon = true;
    private List<CouponList> mVoucherCodes;
    /**
     * Selected coupons keyed by coupon number; getmSelectedCoupons hands out this same map, so
     * callers see the live selection and can change it.
     */
    private Map<String, CouponList> mSelectedCoupons;

    public UsedCouponAdapter(Context context) {
        this.mContext = context;
        mUseableCouponList = new ArrayList<>();
        mVoucherCodes = new ArrayList<>();
        mSelectedCoupons = new HashMap<>();
    }

    public void setUsedCoupon(boolean usedCoupon) {
        isUsedCoupon = usedCoupon;
    }


    public List<CouponList> getCouponList() {
        return mUseableCouponList;
    }

    public Map<String, CouponList> getmSelectedCoupons() {
        return mSelectedCoupons;
    }

    /**
     * @param couponList  适用优惠券
     * @param voucherCode 虚拟券
     */
    public void updateData(List<CouponList> couponList, ArrayList<CouponList> voucherCode, List<String> couponNumbers) {
        // Nothing changes when both couponList and couponNumbers are null, and the voucher list is
        // then ignored as well.
        if (couponList != null || couponNumbers != null) {
            if (null != mUseableCouponList) {
                mUseableCouponList.clear();
                if (null != couponList) {
                    mUseableCouponList.addAll(couponList);
                }
                if (null != voucherCode) {
                    if (!voucherCode.isEmpty()) {
                        // Inserting at index i puts the vouchers at the head of the list in their
                        // own order, ahead of the coupons added above.
                        for (int i = 0; i < voucherCode.size(); i++) {
                            mUseableCouponList.add(i, voucherCode.get(i));
                        }
                    }
                }

            }
            // The selection is rebuilt before the combinable set, since updateCouponsEnable reads
            // the selection map.
            initialSelect(couponList, couponNumbers);
            updateCouponsEnable();
            notifyDataSetChanged();
        }
    }

    /**
     * 初始化已选中的优惠券
     *
     * @param couponNumbers
     */
    private void initialSelect(List<CouponList> couponList, List<String> couponNumbers) {
        // The map is cleared rather than replaced, so a map fetched earlier through
        // getmSelectedCoupons stays in step.
        if (mSelectedCoupons == null) {
            mSelectedCoupons = new HashMap<>();
        } else {
            mSelectedCoupons.clear();
        }
        // Only numbers matching a useable coupon in couponList enter the map; vouchers passed
        // through voucherCode are not searched, and unknown numbers are dropped.
        if (couponNumbers != null) {
            for (String couponNumber : couponNumbers) {
                CouponList coupon = getDiscount(couponList, couponNumber);
                if (coupon != null)
                    mSelectedCoupons.put(couponNumber, coupon);
            }
        }
    }

    /**
     * 获取优惠券信息
     */
    private CouponList getDiscount(List<CouponList> couponList, String couponNumber) {
        // Returns the first non-null, useable coupon whose number equals couponNumber, or null
        // when there is none.
        for (CouponList discount : couponList) {
            if (discount != null && couponNumber.equals(discount.getCouponNumber()) && discount
                    .isUseable()) {
                return discount;
            }
        }
        return null;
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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int groupPosition, View convertView, ViewGroup parent) {
        return getCouponChildView(groupPosition, convertView, parent);
    }


    /**
     * Rows are reused, so the holder comes back through the view tag and the click listeners and
     * checkbox state are set again on every bind.
     */
    private View getCouponChildView(int groupPosition, View convertView, ViewGroup parent) {
        UsedCouponViewHolder holder;
        if (convertView == null) {
            holder = new UsedCouponViewHolder();
            convertView = (LayoutInflater.from(mContext).inflate(R.layout.xd_cart2_coupon_item, null, false));
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.coupon_checked);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_coupon_checked);
            holder.couponNameText = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.feePriceText = (TextView) convertView.findViewById(R.id.tv_coupon_fee_price);
            holder.promotionLabel = (TextView) convertView.findViewById(R.id.tv_coupon_promotion_label);
            holder.limitedDateText = (TextView) convertView.findViewById(R.id.tv_coupon_limited_date);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_coupon_dec);
            holder.expireTimeTag = (TextView) convertView.findViewById(R.id.tv_expire_time_tag);
            holder.optionText = (TextView) convertView.findViewById(R.id.tv_coupon_option);
            convertView.setTag(holder);
        } else {
            holder = (UsedCouponViewHolder) convertView.getTag();
        }

        final CouponList coupon = mUseableCouponList.get(groupPosition);
        holder.feePriceText.setText(String.format(mContext.getString(R.string.price_value), StringUtil.formatPrice
                (coupon.getBalance())));
        holder.couponNameText.setText(coupon.getCouponName());
        holder.promotionLabel.setText(coupon.getBonusRulesDesc());
        holder.descText.setText(coupon.getCouponDesc());
        // The coupon type is parsed to an int to pick a colour set: 10001 to 10003, 10004 to 10006
        // and 10009 to 10012 each get their own label, price and expiry-tag colours and button
        // background. Other values set none of these, leaving them as the reused row last had
        // them.
        int catalog = StringUtil.parseIntByString(coupon.getCouponType());
        // Name, date and description colours are set on every bind, whatever the type.
        holder.couponNameText.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        holder.limitedDateText.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.descText.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
        switch (catalog) {
            case 10001:
            case 10002:
            case 10003:
                holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                holder.feePriceText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                holder.expireTimeTag.setBackgroundResource(R.drawable.bg_coupon_expire_orange);
                holder.optionText.setBackgroundResource(R.mipmap.bg_coupon_used_red);
                holder.expireTimeTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                break;
            case 10004:
            case 10005:
            case 10006:
                holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFC001));
                holder.feePriceText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFC001));
                holder.expireTimeTag.setBackgroundResource(R.drawable.bg_coupon_expire_yellow);
                holder.optionText.setBackgroundResource(R.mipmap.bg_coupon_used_yellow);
                holder.expireTimeTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFC001));
                break;
            case 10009:
            case 10010:
            case 10011:
            case 10012:
                holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                holder.feePriceText.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                holder.expireTimeTag.setBackgroundResource(R.drawable.bg_coupon_expire_green);
                holder.optionText.setBackgroundResource(R.mipmap.bg_coupon_used_green);
                holder.expireTimeTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                break;
            default:
                break;
        }
        // The expiry tag shows only when getIsWillExpire is "1".
        if ("1".equals(coupon.getIsWillExpire())) {
            holder.expireTimeTag.setVisibility(View.VISIBLE);
        } else {
            holder.expireTimeTag.setVisibility(View.GONE);
        }

        // When the formatted balance is non-empty, the plain price text set above is replaced by a
        // spannable one whose first character gets the 40px text size dimension.
        String balance = StringUtil.formatPrice(coupon.getBalance());
        if (!TextUtils.isEmpty(balance)) {
            SpannableString spanString = new SpannableString(String.format(mContext.getString(R.string.price_value),
                    StringUtil.formatPrice2(balance)));
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize
                    (R.dimen.public_text_size_40px));
            spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.feePriceText.setText(spanString);
        }
        holder.promotionLabel.setText(coupon.getBonusRulesDesc());
        holder.limitedDateText.setText(getCouponTimeRang(coupon.getStartTime(), coupon.getEndTime()));
        String desc = coupon.getCouponDesc();
        // Descriptions longer than 18 characters are cut to their first 18 with "..." appended.
        if (!TextUtils.isEmpty(desc) && desc.length() > 18) {
            desc = desc.substring(0, 18) + "...";
        }
        holder.descText.setText(desc);

        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setClickable(false);
        // Only useable coupons get a checkbox and click handlers; other rows hide the box, keeping
        // its space, and drop listeners a reused row may still hold.
        if (coupon.isUseable()) {
            holder.checkBox.setEnabled(true);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean isSelectAll = false;
                    // A tap on an ordinary coupon toggles it: with nothing selected it is added,
                    // and when it is already selected it is removed, isSelectAll true meaning
                    // deselect. A tap on a voucher only re-checks the box.
                    if (!"0".equals(coupon.getCouponType())) {
                        if (mSelectedCoupons.isEmpty()) {
                            isSelectAll = false;
                        } else if (mSelectedCoupons.containsKey(coupon.getCouponNumber())) {
                            isSelectAll = true;
                        } else {
                            //优惠券不能再跟推荐的组合之外的组合使用，类似于前端有个白名单
                            if (mSelectedCoupons != null && mSelectedCoupons.size() > 0) {
                                // Each selected coupon whose fusion list lacks this coupon's
                                // number is dropped before this coupon is added. For example, with
                                // A and B selected and only A listing C, tapping C leaves A and C
                                // selected.
                                List<String> removeCouponNumbers = new ArrayList<>();
                                for (CouponList couponl : mSelectedCoupons.values()) {
                                    if (!couponl.hasFusion(coupon.getCouponNumber())) {
                                        removeCouponNumbers.add(couponl.getCouponNumber());
                                    }
                                }

                                for (int i = 0; i < removeCouponNumbers.size(); i++) {
                                    mSelectedCoupons.remove(removeCouponNumbers.get(i));
                                }
                            }
                        }
                        onCouponSelected(!isSelectAll, coupon);
                    } else {
                        ((CheckBox) v).setChecked(true);
                    }
                }
            });

            // The row layout repeats the checkbox's toggle, except that a tap on a voucher row
            // does nothing.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean isSelectAll = false;
                    if (!"0".equals(coupon.getCouponType())) {
                        if (mSelectedCoupons.isEmpty()) {
                            isSelectAll = false;
                        } else if (mSelectedCoupons.containsKey(coupon.getCouponNumber())) {
                            isSelectAll = true;
                        } else {
                            //优惠券不能再跟推荐的组合之外的组合使用，类似于前端有个白名单
                            if (mSelectedCoupons != null && mSelectedCoupons.size() > 0) {
                                List<String> removeCouponNumbers = new ArrayList<>();
                                for (CouponList couponl : mSelectedCoupons.values()) {
                                    if (!couponl.hasFusion(coupon.getCouponNumber())) {
                                        removeCouponNumbers.add(couponl.getCouponNumber());
                                    }
                                }
                                for (int i = 0; i < removeCouponNumbers.size(); i++) {
                                    mSelectedCoupons.remove(removeCouponNumbers.get(i));
                                }
                            }
                        }
                        onCouponSelected(!isSelectAll, coupon);
                    }
                }
            });
            // Vouchers are always checked. With an empty selection no other coupon is. Selected
            // coupons are checked, and every other useable coupon, in mEnableCoupons or not, ends
            // unchecked and enabled.
            if ("0".equals(coupon.getCouponType())) {
                holder.checkBox.setChecked(true);//虚拟券默认选中状态
            } else if (mSelectedCoupons.isEmpty()) {
                holder.checkBox.setChecked(false);
            } else if (mSelectedCoupons.containsKey(coupon.getCouponNumber())) {
                holder.checkBox.setChecked(true);
            } else if (mEnableCoupons.contains(coupon.getCouponNumber())) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setEnabled(true);
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.checkBox.setOnClickListener(null);
            holder.contentLayout.setOnClickListener(null);
        }
        return convertView;
    }


    /**
     * Numbers that every selected ordinary coupon lists in its fusion list; null until
     * updateCouponsEnable first runs.
     */
    private List<String> mEnableCoupons;

    /**
     * 优惠券选中处理
     */
    private void onCouponSelected(boolean selected, CouponList discount) {
        // Adds or removes by coupon number, so selecting the same coupon twice keeps a single
        // entry.
        if (selected) {
            mSelectedCoupons.put(discount.getCouponNumber(), discount);
        } else {
            mSelectedCoupons.remove(discount.getCouponNumber());
        }
        //更新可使用券
        updateCouponsEnable();
        //刷新列表
        notifyDataSetChanged();
    }

    /**
     * Intersects the fusion lists of the selected non-voucher coupons. For example, A listing B
     * and C together with D listing C and E gives just C. Any selected coupon with a null or empty
     * fusion list empties the result. The loop stops once the result is empty, since retainAll
     * cannot grow it. With only vouchers selected, or nothing selected, the result is empty.
     */
    private void updateCouponsEnable() {
        if (mEnableCoupons == null) {
            mEnableCoupons = new ArrayList<>();
        } else {
            mEnableCoupons.clear();
        }
        for (CouponList discount : mSelectedCoupons.values()) {
            if ("0".equals(discount.getCouponType())) {
                continue;
            }
            if (discount.getFusionCouponList() == null || discount.getFusionCouponList().isEmpty()) {
                mEnableCoupons.clear();
                break;
            }
            if (mEnableCoupons.isEmpty()) {
                mEnableCoupons.addAll(discount.getFusionCouponList());
            } else {
                mEnableCoupons.retainAll(discount.getFusionCouponList());
            }
            if (mEnableCoupons.isEmpty()) {
                break;
            }
        }
    }

    private static class UsedCouponViewHolder {
        CheckBox checkBox;
        TextView feePriceText;
        TextView promotionLabel;
        TextView limitedDateText;
        TextView couponNameText;
        TextView descText;
        TextView expireTimeTag;
        TextView optionText;
        LinearLayout contentLayout;
    }


    //    时间格式处理
    private String getCouponTimeRang(String couponStartTime, String couponEndTime) {
        // Builds "start-end" from the first 10 characters of each time with dashes turned into
        // dots, so "yyyy-MM-dd HH:mm:ss" values give "yyyy.MM.dd-yyyy.MM.dd". Shorter strings are
        // used whole, and a null or empty value on either side gives "".
        String timeRang;
        if (!TextUtils.isEmpty(couponStartTime) && !TextUtils.isEmpty(couponEndTime)) {
            StringBuffer timeRangBuffer = new StringBuffer();
            String couponStartTimeStr = couponStartTime.length() >= 10 ? couponStartTime.substring(0, 10).replaceAll
                    ("-", ".") : couponStartTime.substring(0, couponStartTime.length()).replaceAll("-", ".");
            String couponEndTimeStr = couponEndTime.length() >= 10 ? couponEndTime.substring(0, 10).replaceAll("-", ".")
                    : couponEndTime.substring(0, couponEndTime.length()).replaceAll("-", ".");
            timeRang = timeRangBuffer.append(couponStartTimeStr).append("-").append(couponEndTimeStr).toString();
        } else {
            timeRang = "";
        }
        return timeRang;
    }

}
