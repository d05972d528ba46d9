/*
 * Backs a list of coupons the shopper can apply, and tracks which ones are selected and which
 * remain combinable with them. updateData rebuilds the row list with voucher codes first, seeds
 * the selection from the cart's current coupon use records, and recomputes the combinable set.
 * After that, each row click edits the shared selection map, recomputes that set and redraws every
 * row. The selection map is keyed by coupon number and is handed out as-is by getmSelectedCoupons,
 * so callers read the user's choices from the same map the rows render. Rows whose coupon type is
 * "0" always show as checked and are never toggled.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCouponUseInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云贴红包使用
 */
public class CloudUsedCouponAdapter extends BaseAdapter {
    /**
     * Rows in display order: any voucher codes first, then the usable coupons passed to
     * updateData.
     */
    private List<QueryCouponResponse> mUseableCouponList; //可用红包
    /**
     * Selected coupons keyed by coupon number; seeded by initialSelect and changed by row clicks
     * through onCouponSelected.
     */
    private Map<String, QueryCouponResponse> mSelectedCoupons; //已选择红包
    private List<QueryCouponResponse> mVoucherCodes;
    private Context mContext;
    private boolean isUsedCoupon = true; //是否使用红包
    /**
     * Coupon numbers that every selected coupon other than type "0" lists as combinable; rebuilt
     * by updateCouponsEnable and null until that first runs.
     */
    private List<String> mEnableCoupons;

    /**
     * Starts with empty collections, so getCount returns 0 and no row is drawn before updateData.
     */
    public CloudUsedCouponAdapter(Context context) {
        this.mContext = context;
        mUseableCouponList = new ArrayList<>();
        mVoucherCodes = new ArrayList<>();
        mSelectedCoupons = new HashMap<>();
    }

    public void setUsedCoupon(boolean flag) {
        this.isUsedCoupon = flag;
    }

    /**
     * Returns the adapter's own row list, voucher codes first, not a copy.
     */
    public List<QueryCouponResponse> getCouponList() {
        return mUseableCouponList;
    }

    /**
     * Returns the adapter's own map, not a copy, so the caller and the row clicks see each other's
     * changes.
     */
    public Map<String, QueryCouponResponse> getmSelectedCoupons() {
        return mSelectedCoupons;
    }

    /**
     * Returns without touching state only when both the usable list and the cart records are null;
     * otherwise the rows and selection are replaced and the list is redrawn. If tempList is null
     * but coupons is not, the rows hold only the voucher codes and the selection ends up empty.
     */
    public void updateData(List<QueryCouponResponse> tempList, List<QueryCouponResponse> voucherCodes, List<QueryCartCouponUseInfos> coupons) {
        if (tempList == null && coupons == null) {
            return;
        }
        if (mUseableCouponList != null) {
            mUseableCouponList.clear();
            if (tempList != null) {
                mUseableCouponList.addAll(tempList);
            }

            //券码显示到列表前面
            if (voucherCodes != null && !voucherCodes.isEmpty()) {
                // Inserting each voucher at index i keeps their own order ahead of the coupons:
                // vouchers [A, B] and coupons [x, y] give [A, B, x, y].
                for (int i = 0; i < voucherCodes.size(); i++) {
                    mUseableCouponList.add(i, voucherCodes.get(i));
                }
            }
        }

        // The selection must be seeded before updateCouponsEnable, which derives the combinable
        // set from it; notifyDataSetChanged comes last so rows draw the final state.
        initialSelect(tempList, coupons);
        updateCouponsEnable();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection from the cart's coupon use records. Each record's number is matched
     * against tempList only, so voucher codes are never preselected here, and records with no
     * usable match are skipped. Entries are stored under the record's number, which equals the
     * matched coupon's number.
     */
    private void initialSelect(List<QueryCouponResponse> tempList, List<QueryCartCouponUseInfos> coupons) {
        if (mSelectedCoupons == null) {
            mSelectedCoupons = new HashMap<>();
        } else {
            mSelectedCoupons.clear();
        }

        if (coupons != null && tempList != null) {
            for (QueryCartCouponUseInfos coupon : coupons) {
                QueryCouponResponse qc = getDiscount(tempList, coupon.getCouponNo());
                if (qc != null) {
                    mSelectedCoupons.put(coupon.getCouponNo(), qc);
                }
            }
        }
    }

    /**
     * Linear search for the first non-null coupon whose number equals couponNo and that is also
     * usable; an unusable match is passed over. A null or empty couponNo, or no usable match,
     * yields null.
     */
    private QueryCouponResponse getDiscount(List<QueryCouponResponse> tempList, String couponNo) {
        for (QueryCouponResponse coupon : tempList) {
            if (coupon == null) {
                continue;
            }
            if (!TextUtils.isEmpty(couponNo) && couponNo.equals(coupon.getCouponNum())) {
                if(coupon.isUseable()){
                   return coupon;
                }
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
        // Every row reports the same id 0, and hasStableIds returns false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCouponChildView(position, convertView, parent);
    }

    /**
     * Binds one coupon row, reusing the holder cached in a recycled view's tag. Because rows are
     * recycled, every property that varies per item (colors, visibility, listeners, checked state)
     * is set on each call. The click listeners capture item and toggle it in the shared selection.
     */
    private View getCouponChildView(int position, View convertView, ViewGroup parent) {
        CloudUsedCouponHolder holder;
        if (convertView == null) {
            holder = new CloudUsedCouponHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xd_cart2_coupon_item, null, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.coupon_checked);
            holder.llCouponChecked = (LinearLayout) convertView.findViewById(R.id.ll_coupon_checked);
            holder.couponName = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.feePrice = (TextView) convertView.findViewById(R.id.tv_coupon_fee_price);
            holder.promotionLabel = (TextView) convertView.findViewById(R.id.tv_coupon_promotion_label);
            holder.limitedDate = (TextView) convertView.findViewById(R.id.tv_coupon_limited_date);
            holder.couponDesc = (TextView) convertView.findViewById(R.id.tv_coupon_dec);
            holder.expireTimeTag = (TextView) convertView.findViewById(R.id.tv_expire_time_tag);
            holder.couponOption = (TextView) convertView.findViewById(R.id.tv_coupon_option);
            convertView.setTag(holder);
        } else {
            holder = (CloudUsedCouponHolder) convertView.getTag();
        }
        final QueryCouponResponse item = mUseableCouponList.get(position);
        // Plain price text first; the sized span below replaces it whenever the formatted balance
        // is not empty.
        holder.feePrice.setText(String.format(mContext.getString(R.string.price_value), StringUtil.formatPrice(item.getBalance())));
        holder.couponName.setText(item.getCouponName());
        holder.promotionLabel.setText(item.getCouponRule());
        int couponType = StringUtil.parseIntByString(item.getCouponType());
        // Base text colors are reset on every bind so a recycled row does not keep the previous
        // item's colors.
        holder.couponName.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        holder.limitedDate.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.couponDesc.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));

        // Types fall into three color groups; each group sets the label and price color, the
        // expiry tag background and text color, and the option background. Any other type takes
        // default and sets none of these.
        switch (couponType) {
            case 10001:
            case 10002:
            case 10003:
                holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                holder.expireTimeTag.setBackgroundResource(R.drawable.bg_coupon_expire_orange);
                holder.couponOption.setBackgroundResource(R.mipmap.bg_coupon_used_red);
                holder.expireTimeTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                break;
            case 10004:
            case 10005:
            case 10006:
                holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFC001));
                holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFC001));
                holder.expireTimeTag.setBackgroundResource(R.drawable.bg_coupon_expire_yellow);
                holder.couponOption.setBackgroundResource(R.mipmap.bg_coupon_used_yellow);
                holder.expireTimeTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFC001));
                break;
            case 10009:
            case 10010:
            case 10011:
            case 10012:
                holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                holder.expireTimeTag.setBackgroundResource(R.drawable.bg_coupon_expire_green);
                holder.couponOption.setBackgroundResource(R.mipmap.bg_coupon_used_green);
                holder.expireTimeTag.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                break;
            default:
                break;
        }

        // The expiry tag shows only when the flag is exactly "1"; any other value, including null,
        // hides it.
        if ("1".equals(item.getIsWillExpire())) { //是否快过期
            holder.expireTimeTag.setVisibility(View.VISIBLE);
        } else {
            holder.expireTimeTag.setVisibility(View.GONE);
        }

        // The span enlarges only the first character of the formatted price text to the
        // public_text_size_40px dimension. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the span.
        String price = StringUtil.formatPrice(item.getBalance());
        if (!TextUtils.isEmpty(price)) {
            String tmp = String.format(mContext.getString(R.string.price_value), StringUtil.formatPrice2(price));
            SpannableString price2 = new SpannableString(tmp);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_40px));
            int style = (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            price2.setSpan(ass, 0, 1, style);
            holder.feePrice.setText(price2);
        }
        holder.promotionLabel.setText(item.getCouponRule());
        // Shows validity as the dotted range built by getCouponTimeRang, or empty when either end
        // is missing.
        holder.limitedDate.setText(getCouponTimeRang(item.getValidityBeginning(), item.getValidityEnding()));

        String desc = item.getCouponDesc();
        // Descriptions longer than 18 characters keep their first 18 plus "...", so a 25-character
        // text shows as 21 characters.
        if (!TextUtils.isEmpty(desc) && desc.length() > 18) {
            desc = desc.substring(0, 18) + "...";
        }
        holder.couponDesc.setText(desc);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setClickable(false);
        // Only usable coupons get a visible checkbox and click handlers; the rest take the else
        // branch.
        if (item.isUseable()) {
            holder.checkBox.setEnabled(true);

            // With nothing selected, a click adds the item; if the item is already selected, it is
            // removed. Otherwise each selected coupon whose hasFusion returns false for this
            // coupon's number is dropped first, and then the item is added. Example: with A and B
            // selected, clicking C where only B's hasFusion accepts C leaves {B, C}. For a type
            // "0" coupon the checkbox is forced back to checked.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"0".equals(item.getCouponType())) {
                        boolean isSelected = false;
                        if (mSelectedCoupons.isEmpty()) {
                            isSelected = false;
                        } else {
                            if (mSelectedCoupons.containsKey(item.getCouponNum())) {
                                isSelected = true;
                            } else {
                                // 如果红包不能灭兼容想要使用，把互斥列表的.
                                if (mSelectedCoupons != null && mSelectedCoupons.size() > 0) {
                                    // Conflicting numbers are collected first and removed
                                    // afterwards, because removing from a HashMap while iterating
                                    // its values throws ConcurrentModificationException.
                                    List<String> cList = new ArrayList<>();
                                    for (QueryCouponResponse couponResponse : mSelectedCoupons.values()) {
                                        if (!couponResponse.hasFusion(item.getCouponNum())) {
                                            cList.add(couponResponse.getCouponNum());
                                        }
                                    }
                                    for (int mm = 0; mm < cList.size(); mm++) {
                                        mSelectedCoupons.remove(cList.get(mm));
                                    }
                                    isSelected = false;
                                }
                                isSelected = false;
                            }
                        }
                        // Passes the negation: a selected item is deselected and an unselected one
                        // is selected. onCouponSelected then recomputes the combinable set and
                        // redraws every row.
                        onCouponSelected(!isSelected, item);
                    } else {
                        ((CheckBox) v).setChecked(true);
                    }
                }
            });

            // The surrounding row area applies the same toggle as the checkbox, but a click on a
            // type "0" coupon does nothing here.
            holder.llCouponChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"0".equals(item.getCouponType())) {
                        boolean isSelected = false;
                        if (mSelectedCoupons.isEmpty()) {
                            isSelected = false;
                        } else {
                            if (mSelectedCoupons.containsKey(item.getCouponNum())) {
                                isSelected = true;
                            } else {
                                // 如果红包不能灭兼容想要使用，把互斥列表的.
                                if (mSelectedCoupons != null && mSelectedCoupons.size() > 0) {
                                    List<String> cList = new ArrayList<>();
                                    for (QueryCouponResponse couponResponse : mSelectedCoupons.values()) {
                                        if (!couponResponse.hasFusion(item.getCouponNum())) {
                                            cList.add(couponResponse.getCouponNum());
                                        }
                                    }
                                    for (int mm = 0; mm < cList.size(); mm++) {
                                        mSelectedCoupons.remove(cList.get(mm));
                                    }
                                    isSelected = false;
                                }
                                isSelected = false;
                            }
                        }
                        onCouponSelected(!isSelected, item);
                    }
                }
            });

            // The checked state comes only from the selection map, except for type "0" rows, which
            // are always checked. An unselected row is unchecked whether or not its number is in
            // mEnableCoupons.
            if ("0".equals(item.getCouponType())) {//云贴
                holder.checkBox.setChecked(true);
            } else {
                if (mSelectedCoupons.isEmpty()) {
                    holder.checkBox.setChecked(false);
                } else {
                    if (mSelectedCoupons.containsKey(item.getCouponNum())) {
                        holder.checkBox.setChecked(true);
                    } else {
                        // mEnableCoupons is non-null here because this branch needs a non-empty
                        // selection, and both updateData and onCouponSelected run
                        // updateCouponsEnable before redrawing.
                        if (mEnableCoupons.contains(item.getCouponNum())) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setEnabled(true);
                            holder.checkBox.setChecked(false);
                        }
                    }
                }
            }
        } else {
            // INVISIBLE keeps the checkbox's space in the layout. Listeners are cleared because a
            // recycled view may still carry handlers bound to an earlier usable item.
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.checkBox.setOnClickListener(null);
            holder.llCouponChecked.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Applies the toggle to the shared map, then refreshes the combinable set and redraws so every
     * row's checked state reflects the change.
     */
    private void onCouponSelected(boolean isSelected, QueryCouponResponse item) {
        if (isSelected) {
            mSelectedCoupons.put(item.getCouponNum(), item);
        } else {
            mSelectedCoupons.remove(item.getCouponNum());
        }
        updateCouponsEnable();
        notifyDataSetChanged();
    }

    /**
     * Intersects the combinable lists of all selected coupons, skipping type "0": lists [B, C, D]
     * and [C, D, F] give [C, D]. A selected coupon with a null or empty list empties the result
     * and stops the scan, and the scan also stops once the intersection is empty. With nothing
     * selected, or only type "0" coupons, the set stays empty.
     */
    private void updateCouponsEnable() {
        if (mEnableCoupons == null) {
            mEnableCoupons = new ArrayList<>();
        } else {
            mEnableCoupons.clear();
        }
        for (QueryCouponResponse item : mSelectedCoupons.values()) {
            if ("0".equals(item.getCouponType())) {
                continue;
            }
            List<String> list = item.getFusionCouponList();
            if (list == null || list.isEmpty()) {
                mEnableCoupons.clear();
                break;
            }
            if (mEnableCoupons.isEmpty()) {
                mEnableCoupons.addAll(list);
            } else {
                mEnableCoupons.retainAll(list);
            }
            if (mEnableCoupons.isEmpty()) {
                break;
            }
        }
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
        // become dots, and the two ends are joined with "-". A yyyy-MM-dd HH:mm:ss pair becomes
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
     * Caches the row's child views in the convertView tag so rebinding skips findViewById lookups.
     */
    private static class CloudUsedCouponHolder {
        CheckBox checkBox;
        TextView couponName;
        TextView feePrice;
        TextView promotionLabel;
        TextView limitedDate;
        TextView expireTimeTag;
        TextView couponOption;
        TextView couponDesc;
        LinearLayout llCouponChecked;
    }
}
