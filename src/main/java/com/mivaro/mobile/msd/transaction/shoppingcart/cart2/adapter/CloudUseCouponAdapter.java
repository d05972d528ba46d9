/*
 * Shows the coupons that can be used at order settlement and lets the user tick them. It also
 * limits which coupons can stay ticked together. Each coupon carries two flags that make up the
 * shared state: usefulFlag, which is "1" when ticked, and the click flag. setCouponList loads the
 * data and, if a coupon is already ticked, leaves only ticked coupons clickable. getView binds
 * each row and its tick button. The button listener rewrites both flags across the whole list and
 * redraws, and hasUsedFlag reads them to choose the button image.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponFusionCouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:订单结算-可用优惠券列表适配器
 */
public class CloudUseCouponAdapter extends BaseAdapter {

    public CloudUseCouponAdapter(Context con, LayoutInflater vinflater) {
        this.mContext = con;
        this.inflater = vinflater;
    }

    // 可用优惠券data
    List<QueryCouponResponse> couponList = new ArrayList<>();
    /**
     * Holds the fusion list of the coupon ticked last. It is emptied when a coupon is unticked.
     */
    private List<QueryCouponFusionCouponList> fusionCouponList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public List<QueryCouponResponse> getCouponList() {
        return couponList;
    }

    /**
     * The data is copied in before the flags are checked, so hasUsedFlag sees the new coupons. The
     * flags are written through mList, whose elements are the same objects now held in couponList.
     * When no coupon is ticked, the click flags stay as they arrived.
     */
    public void setCouponList(List<QueryCouponResponse> mList) {
        couponList.clear();
        couponList.addAll(mList);
        //判断优惠券是否已勾选，已勾选则只有已勾选的券可点击
        if (hasUsedFlag()) {
            for (int i = 0; i < mList.size(); i++) {
                if ("1".equals(mList.get(i).getUsefulFlag())) {
                    mList.get(i).setClick(true);
                } else {
                    mList.get(i).setClick(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        final UseCouponViewHolder holder;
        // A row is inflated and its views cached only when there is no view to recycle.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.use_coupon_item_layout, null);
            holder = new UseCouponViewHolder();
            holder.checkedButton = (Button) contentView.findViewById(R.id.coupon_checked);
            holder.price = (TextView) contentView.findViewById(R.id.coupon_price);
            holder.feePrice = (TextView) contentView.findViewById(R.id.coupon_fee_price);
            holder.effectDate = (TextView) contentView.findViewById(R.id.coupon_effect_date);
            holder.limitedDes = (TextView) contentView.findViewById(R.id.coupon_limited_des);
            holder.effectDay = (TextView) contentView.findViewById(R.id.coupon_effect_day);
            holder.condition = (TextView) contentView.findViewById(R.id.coupon_condition);
            holder.contentView = (LinearLayout) contentView.findViewById(R.id.content_view);
            contentView.setTag(holder);
        } else {
            holder = (UseCouponViewHolder) contentView.getTag();
        }

        final QueryCouponResponse queryCouponResponse = couponList.get(position);
        // Picks the button image: the ticked icon for a ticked coupon, the grey unticked icon when
        // some other coupon is ticked, and the plain unticked icon when none is.
        if ("1".equals(queryCouponResponse.getUsefulFlag())) {
            holder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_checked);
        } else {
            if (hasUsedFlag()) {
                //已有优惠券勾选时将其它优惠券置灰
                holder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_grey_unchecked);

            } else {
                holder.checkedButton.setBackgroundResource(R.mipmap.icon_coupon_unchecked);
            }

        }

        // A new listener is set on every bind, because a recycled button would otherwise keep the
        // position of the row it showed before.
        holder.checkedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks on coupons whose click flag is false do nothing, and the list is not
                // redrawn.
                if(couponList.get(position).isClick()) {
                    if ("1".equals(queryCouponResponse.getUsefulFlag())) {
                        //点击的是已经勾选的优惠券，取消勾选
                        couponList.get(position).setUsefulFlag("0");
                        // Once no coupon is left ticked, every coupon becomes clickable again. If
                        // others are still ticked, the remaining coupons keep their flags.
                        if (!hasUsedFlag()) {
                            for (int i = 0; i < couponList.size(); i++) {
                                couponList.get(i).setClick(true);
                            }
                        }
                        // The unticked coupon stays clickable so it can be ticked again.
                        couponList.get(position).setClick(true);
                        fusionCouponList.clear();
                    } else {
                        //点击的未勾选的优惠券
                        List<QueryCouponFusionCouponList> mList = couponList.get(position).getFusionList();
                        // A null or empty fusion list leaves fusionCouponList empty, which sends
                        // control to the branch that unticks everything else.
                        if (mList != null && mList.size() > 0) {
                            fusionCouponList.clear();
                            fusionCouponList.addAll(mList);
                        } else {
                            fusionCouponList.clear();
                        }
                        if (fusionCouponList.size() > 0) {
                            //有聚合券
                            for (int p = 0; p < couponList.size(); p++) {
                                // A coupon stays ticked and clickable only if it is already ticked
                                // and its couponNum equals a couponNumber in the clicked coupon's
                                // fusion list. Every other coupon is unticked and made
                                // unclickable. For example, if A is ticked and B's fusion list
                                // holds A's number, clicking B keeps A and ticks B, while C is
                                // disabled.
                                boolean keep = false;
                                for (int i = 0; i < fusionCouponList.size(); i++) {
                                    if ("1".equals(couponList.get(p).getUsefulFlag()) && couponList.get(p).getCouponNum().equals(fusionCouponList.get(i).getCouponNumber())) {
                                        keep = true;
                                        break;
                                    }
                                }
                                couponList.get(p).setUsefulFlag(keep ? "1" : "0");
                                couponList.get(p).setClick(keep);
                            }
                        } else {
                            //当前优惠券没有聚合券
                            for (int p = 0; p < couponList.size(); p++) {
                                // Every coupon is unticked and disabled here, so the clicked
                                // coupon ends up as the only ticked one.
                                couponList.get(p).setUsefulFlag("0");
                                couponList.get(p).setClick(false);

                            }

                        }
                        //勾选当前点击的优惠券
                        couponList.get(position).setUsefulFlag("1");
                        // This runs after the loops, which may have unticked the clicked coupon
                        // itself, so the clicked coupon always ends up ticked and clickable.
                        couponList.get(position).setClick(true);
                    }
                    // Redraws all rows so their button images follow the new flags.
                    notifyDataSetChanged();
                }
            }
        });
        holder.price.setText(StringUtil.formatPrice(queryCouponResponse.getBalance()));
        holder.condition.setText(queryCouponResponse.getCouponTypeName());
        holder.feePrice.setText(queryCouponResponse.getCouponName());
        holder.effectDate.setText(queryCouponResponse.getCouponRule());

        String validityBegin = queryCouponResponse.getValidityBeginning();
        String validityEnd = queryCouponResponse.getValidityEnding();
        // Both validity values are cut to their first 10 characters, and only the end value is
        // shown, through the coupon_effect_time format. These calls need both values to be
        // non-null.
        if (validityBegin.length() > 10) {
            validityBegin = validityBegin.substring(0, 10);
        }
        if (validityEnd.length() > 10) {
            validityEnd = validityEnd.substring(0, 10);
        }
        holder.limitedDes.setText(String.format(mContext.getString(R.string.coupon_effect_time), validityEnd));
        // The day-count text is filled with an empty argument and then hidden.
        holder.effectDay.setText(String.format(mContext.getString(R.string.coupon_effect_dates), ""));
        //隐藏有效天数
        holder.effectDay.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.VISIBLE);
        return contentView;
    }

    /**
     * Returns true as soon as any coupon's usefulFlag is "1". An empty list gives false.
     */
    private boolean hasUsedFlag() {
        boolean flag = false;
        for (int q = 0; q < couponList.size(); q++) {
            if ("1".equals(couponList.get(q).getUsefulFlag())) {
                flag = true;
                break;
            }
        }
        return flag;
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
    private class UseCouponViewHolder {
        Button checkedButton;
        TextView price;
        TextView feePrice;
        TextView effectDate;
        TextView limitedDes;
        TextView effectDay;
        TextView condition;
        LinearLayout contentView;
    }
}
