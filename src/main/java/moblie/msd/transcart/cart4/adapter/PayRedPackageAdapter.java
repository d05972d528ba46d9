/*
 * Binds a list of post-payment reward entries into a RecyclerView, and shows each one either as a
 * cash reward card or as a coupon card. setData copies the caller's list and the CMS display
 * settings into the adapter, and onBindViewHolder reads both on every bind. An entry whose
 * sendAmount parses above zero gets the cash layout. Any other entry gets the coupon layout, whose
 * value, name, dates and background are picked by coupon kind. Tapping the coupon's use button
 * records a click statistic and hands a route, the coupon rule code, a flag and the coupon number
 * to the OnSkipListener given at construction.
 */
package moblie.msd.transcart.cart4.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.PictureUrlUtils;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart4.contancts.StatConstants;
import moblie.msd.transcart.cart4.model.bean.response.GetRewardResponse;
import moblie.msd.transcart.cart4.model.bean.response.LocalCMSData;
import moblie.msd.transcart.cart4.utils.Cart4StatUtils;

/**
 * 红包提示列表
 */

public class PayRedPackageAdapter extends RecyclerView.Adapter<PayRedPackageAdapter.MyViewHolder> {

    /**
     * Used for inflating rows, looking up resources and loading images during binding.
     */
    private Context mContext;
    /**
     * Receives the destination when a coupon's use button is tapped; it may be null, and the route
     * branch checks for that before calling it.
     */
    private OnSkipListener mOnSkipListener;
    /**
     * The adapter owns this list; setData replaces its contents rather than the reference, so
     * getItemCount and every bind read this same list.
     */
    private List<GetRewardResponse.ResultData.OrderRed> mDataList = new ArrayList<GetRewardResponse.ResultData.OrderRed>();
    private LayoutInflater mInflater;
    /**
     * CMS-provided pictures, texts, colours and fallback links. It stays null until setData is
     * first called with a non-empty list, and while it is null no backgrounds, colours or fallback
     * links are applied.
     */
    private LocalCMSData localCMSData;

    /**
     * The inflater is created once from the given context and reused for every row.
     */
    public PayRedPackageAdapter(Context mContext,OnSkipListener mOnSkipListener) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mOnSkipListener = mOnSkipListener;
    }

    /**
     * Replaces the rows and the CMS settings only when the new list is non-empty. A null or empty
     * list is ignored, so the previous rows and localCMSData stay on screen; for example, passing
     * an empty list after two entries leaves the count at 2.
     */
    public void setData(List<GetRewardResponse.ResultData.OrderRed> mDataList,LocalCMSData localCMSData) {
        if (mDataList != null && !mDataList.isEmpty()) {
            this.localCMSData = localCMSData;
            this.mDataList.clear();
            this.mDataList.addAll(mDataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Every row uses the same layout, which holds both the cash and the coupon sections;
     * onBindViewHolder toggles which of them is visible.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_spc_pay_red_package_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Target size in pixels for the background image, passed to PictureUrlUtils.getSizedUrl when the URL is built for
        // both the cash and the coupon backgrounds.
        int wDpPicSize = mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_590px);
        int hDpPicSize = mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_160px);
        // A null entry binds nothing, so the holder keeps the views it had from its previous
        // position.
        final GetRewardResponse.ResultData.OrderRed orderRedBean = mDataList.get(position);
        if (orderRedBean != null) {
            //赏现金
            if (StringUtils.parseDoubleByString(orderRedBean.getSendAmount()) > 0) {
                holder.llRewardView.setVisibility(View.VISIBLE);
                holder.llMarketView.setVisibility(View.GONE);
                String bgPictureUrl;
                // Without CMS data the cash card is shown with no background, amount, rule text or
                // colours set in this bind.
                if (localCMSData != null) {
                    if (!TextUtils.isEmpty(localCMSData.getBgRewardPicUrl())) {
                        // The background URL is ServiceHosts.IMAGE_HOST followed by the CMS picture path, then sized
                        // through PictureUrlUtils.getSizedUrl.
                        StringBuffer bgPicUrl = new StringBuffer(ServiceHosts.IMAGE_HOST);
                        bgPicUrl.append(localCMSData.getBgRewardPicUrl());
                        bgPictureUrl = bgPicUrl.toString();
                        String url = PictureUrlUtils.getSizedUrl(bgPictureUrl, wDpPicSize, hDpPicSize);
                        //背景图
                        Meteor.with(mContext).loadImage(url, holder.ivReward, mContext.getResources().getColor(R.color.pub_color_F0F0F0));
                    }
                    if (!TextUtils.isEmpty(localCMSData.getBgRewardTxt())) {
                        holder.tvRewardRule.setText(localCMSData.getBgRewardTxt());
                    }
                    // The raw sendAmount string is shown as given, not passed through formatPrice
                    // like the coupon values.
                    holder.tvRewardAmount.setText(orderRedBean.getSendAmount());

                    // Color.parseColor throws on a malformed colour string. The catch leaves the
                    // text colours unchanged, and a failure on the first call also skips the
                    // remaining three.
                    try {
                        holder.tvRewardUnit.setTextColor(Color.parseColor(localCMSData.getOnlyBouns5Color()));
                        holder.tvRewardAmount.setTextColor(Color.parseColor(localCMSData.getOnlyBouns5Color()));
                        holder.tvRewardTitle.setTextColor(Color.parseColor(localCMSData.getOnlyBouns5Color()));
                        holder.tvRewardRule.setTextColor(Color.parseColor(localCMSData.getOnlyBouns6Color()));
                    }catch (Exception e){

                    }
                }
                // The divider line is hidden for cash cards and shown for coupon cards.
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
                //赏好券
                holder.llRewardView.setVisibility(View.GONE);
                holder.llMarketView.setVisibility(View.VISIBLE);

                // couponValueSort picks the value layout. An empty value shows the yen sign
                // followed by couponAmount on the left. "0" shows couponValueMark followed by
                // couponShowValue on the left. "1" shows couponShowValue followed by
                // couponValueMark on the right. Any other value shows couponShowValue alone on the
                // left.
                if (TextUtils.isEmpty(orderRedBean.getCouponValueSort())) {
                    holder.llLeftLayout.setVisibility(View.VISIBLE);
                    holder.tvLeftUnit.setVisibility(View.VISIBLE);
                    holder.tvLeftUnit.setText("¥");
                    holder.tvLeftValue.setVisibility(View.VISIBLE);
                    // formatPrice is applied only when the amount parses above zero; otherwise the
                    // value text is not set in this bind.
                    if (PriceNumberUtils.toDoubleObject(orderRedBean.getCouponAmount()) > 0) {
                        holder.tvLeftValue.setText(PriceNumberUtils.formatPrice(orderRedBean.getCouponAmount()));
                    }
                    holder.llRightLayout.setVisibility(View.GONE);
                } else if ("0".equals(orderRedBean.getCouponValueSort())) {
                    holder.llLeftLayout.setVisibility(View.VISIBLE);
                    holder.tvLeftUnit.setVisibility(View.VISIBLE);
                    holder.tvLeftUnit.setText(orderRedBean.getCouponValueMark());
                    holder.tvLeftValue.setVisibility(View.VISIBLE);
                    if (PriceNumberUtils.toDoubleObject(orderRedBean.getCouponShowValue()) > 0) {
                        holder.tvLeftValue.setText(PriceNumberUtils.formatPrice(orderRedBean.getCouponShowValue()));
                    }
                    holder.llRightLayout.setVisibility(View.GONE);
                } else if ("1".equals(orderRedBean.getCouponValueSort())) {
                    // For sort "1" the unit comes after the value, so the left layout is hidden
                    // and the right layout holds both.
                    holder.llLeftLayout.setVisibility(View.GONE);
                    holder.llRightLayout.setVisibility(View.VISIBLE);
                    holder.tvRightValue.setVisibility(View.VISIBLE);
                    if (PriceNumberUtils.toDoubleObject(orderRedBean.getCouponShowValue()) > 0) {
                        holder.tvRightValue.setText(PriceNumberUtils.formatPrice(orderRedBean.getCouponShowValue()));
                    }
                    holder.tvRightUnit.setVisibility(View.VISIBLE);
                    holder.tvRightUnit.setText(orderRedBean.getCouponValueMark());
                } else {
                    holder.llLeftLayout.setVisibility(View.VISIBLE);
                    holder.tvLeftUnit.setVisibility(View.GONE);
                    holder.tvLeftValue.setVisibility(View.VISIBLE);
                    if (PriceNumberUtils.toDoubleObject(orderRedBean.getCouponShowValue()) > 0) {
                        holder.tvLeftValue.setText(PriceNumberUtils.formatPrice(orderRedBean.getCouponShowValue()));
                    }
                    holder.llRightLayout.setVisibility(View.GONE);
                }
                // Name, validity text and usage condition are set straight from the entry, so a
                // null value shows as empty text.
                holder.tvCouponInfo.setText(orderRedBean.getCouponName());
                holder.tvCouponDate.setText(orderRedBean.getCouponTimeDesc());
                holder.tvCouponRule.setText(orderRedBean.getRewardsPreferential());
                String pictureUrl;

                if (localCMSData != null) {
                    StringBuilder bgPicUrl = new StringBuilder(ServiceHosts.IMAGE_HOST);
                    // A couponVariety of "01" switches both the CMS background and the use-button
                    // image to the finance variants; every other value uses the default pair.
                    if("01".equals(orderRedBean.getCouponVariety())){
                        bgPicUrl.append(localCMSData.getJrBgCouponPicUrl());
                        holder.tvCouponUse.setBackgroundResource(R.mipmap.icon_spc_cart4_coupon_finance_use);
                    }else {
                        bgPicUrl.append(localCMSData.getBgCouponPicUrl());
                        holder.tvCouponUse.setBackgroundResource(R.mipmap.icon_spc_cart4_coupon_use);
                    }

                    pictureUrl = bgPicUrl.toString();
                    // The coupon background is loaded into ivCoupon with the same size and
                    // placeholder colour as the cash background.
                    String url = PictureUrlUtils.getSizedUrl(pictureUrl, wDpPicSize, hDpPicSize);
                    //背景图
                    Meteor.with(mContext).loadImage(url, holder.ivCoupon, mContext.getResources().getColor(R.color.pub_color_F0F0F0));

                    // bgColor tints the divider. An empty value keeps its current colour, and a
                    // malformed one is swallowed by the catch.
                    if(!TextUtils.isEmpty(localCMSData.getBgColor())) {
                        try {
                            holder.viewLine.setBackgroundColor(Color.parseColor(localCMSData.getBgColor()));
                        }catch (Exception e){

                        }
                    }
                }

                // These are captured as finals so the click listener below can still use them
                // after the bind returns.
                final String strategyCode = orderRedBean.getCouponRuleCode();
                final String couponId = orderRedBean.getCouponNo();
                try {
                    // An exposure statistic is sent on every bind of a coupon row, so scrolling a
                    // row back into view sends it again. Both format strings take the 1-based
                    // position; for example, position 0 becomes 1.
                    Cart4StatUtils.snpmExposeStat(new String[]{String.format(StatConstants.CART4_RED_PACKAGE_GO_TO_USE[0],position+1),
                            String.format(StatConstants.CART4_RED_PACKAGE_GO_TO_USE[1],position+1)});
                }catch (Exception e){

                }

                // A row with its own route gets a narrower name field (7 ems) to leave room for
                // the use button. Without a route the name widens to 12 ems and the button is
                // hidden.
                if (!TextUtils.isEmpty(orderRedBean.getCouponRoute())) {
                    holder.tvCouponInfo.setEms(7);
                    holder.tvCouponUse.setVisibility(View.VISIBLE);
                } else {
                    holder.tvCouponInfo.setEms(12);
                    holder.tvCouponUse.setVisibility(View.GONE);
                }
                // The listener is set on every bind and replaces the one from the row's previous
                // position; it closes over this bind's position and entry.
                holder.tvCouponUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The click statistic uses the same 1-based codes as the exposure call
                            // above.
                            Cart4StatUtils.snpmClickStat(new String[]{String.format(StatConstants.CART4_RED_PACKAGE_GO_TO_USE[0],position+1),
                                    String.format(StatConstants.CART4_RED_PACKAGE_GO_TO_USE[1],position+1)});
                        }catch (Exception e){

                        }

                        // With a coupon route, the listener gets that route and isTts false.
                        // Otherwise it gets the CMS finance or default link with isTts true,
                        // chosen by couponVariety as for the background. Nothing happens while
                        // localCMSData is null.
                        if (!TextUtils.isEmpty(orderRedBean.getCouponRoute())) {
                            if (mOnSkipListener != null) {
                                mOnSkipListener.skip(orderRedBean.getCouponRoute(), strategyCode,false,couponId);
                            }
                        } else {
                            if(localCMSData != null){
                                if("01".equals(orderRedBean.getCouponVariety())){
                                    mOnSkipListener.skip(localCMSData.getJrLinkUrl(), strategyCode,true,couponId);
                                }else {
                                    mOnSkipListener.skip(localCMSData.getLinkUrl(), strategyCode,true,couponId);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the stored entries, including any null ones.
        return mDataList.size();
    }

    /**
     * Caches the row's child views once per inflated layout, so binds avoid repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        //赏现金
        RelativeLayout llRewardView;
        TextView tvRewardAmount;
        ImageView ivReward;
        TextView tvRewardTitle;
        TextView tvRewardUnit;
        TextView tvRewardUseRule;

        TextView tvRewardRule;
        //赏现金结束

        //赏好券
        RelativeLayout llMarketView;
        TextView tvLeftValue;
        TextView tvLeftUnit;
        TextView tvRightValue;
        TextView tvRightUnit;
        LinearLayout llLeftLayout;
        LinearLayout llRightLayout;

        TextView tvCouponInfo;
        TextView tvCouponDate;
        TextView tvCouponRule;
        ImageView ivCoupon;
        TextView tvCouponUse;
        //赏好券结束


        View viewLine;

        public MyViewHolder(View view) {
            super(view);
            //赏现金
            llRewardView = (RelativeLayout) view.findViewById(R.id.include_ll_reward_money_view);
            tvRewardAmount = (TextView) view.findViewById(R.id.tv_reward_money);
            tvRewardUnit = (TextView) view.findViewById(R.id.tv_reward_unit);
            tvRewardTitle = (TextView) view.findViewById(R.id.tv_reward_title);

            tvRewardUseRule = (TextView) view.findViewById(R.id.tv_reward_use_rule);
            //赏现金结束
            ivReward = (ImageView) view.findViewById(R.id.include_iv_reward);
            // This field is looked up with the same id as tvRewardUseRule, so both fields refer to
            // one view.
            tvRewardRule = (TextView) view.findViewById(R.id.tv_reward_use_rule);

            //赏好券
            llMarketView = (RelativeLayout) view.findViewById(R.id.include_ll_food_market_view);

            tvLeftValue = (TextView) view.findViewById(R.id.tv_left_value);
            tvLeftUnit = (TextView) view.findViewById(R.id.tv_left_unit);
            llLeftLayout = (LinearLayout) view.findViewById(R.id.ll_left_layout);
            llRightLayout = (LinearLayout) view.findViewById(R.id.ll_right_layout);
            tvRightValue = (TextView) view.findViewById(R.id.tv_right_value);
            tvRightUnit = (TextView) view.findViewById(R.id.tv_right_unit);

            tvCouponInfo = (TextView) view.findViewById(R.id.tv_coupon_type_desc);
            tvCouponDate = (TextView) view.findViewById(R.id.tv_coupon_date_limit);
            tvCouponRule = (TextView) view.findViewById(R.id.tv_coupon_use_condition);
            ivCoupon = (ImageView) view.findViewById(R.id.include_iv_coupon);
            tvCouponUse = (TextView) view.findViewById(R.id.include_tv_coupon_use);
            //赏好券结束


            viewLine = view.findViewById(R.id.view_devider_line);
        }
    }

    /**
     * Implemented by the host to open a coupon destination; isTts is false for the coupon's own
     * route and true for a CMS link.
     */
    public interface OnSkipListener {
        void skip(String url, String strategyCode,boolean isTts,String couponId);
    }
}
