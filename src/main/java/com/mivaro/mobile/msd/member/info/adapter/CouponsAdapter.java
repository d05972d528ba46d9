/*
 * Binds CouponInfo items into coupon rows with name, price, label, date range, description and an
 * action button. getView picks styling by status, greying "3", "4" and "5" and otherwise coloring
 * by coupon type code, then fills the texts and attaches a click handler. The handler reads
 * tabType and the listener at tap time, not at bind time, so setTabType and setClickListener
 * affect rows already shown. On tab 0 an active coupon opens the home tab through IntentNavigator;
 * on other tabs it goes to OnCouponClickListener; greyed coupons ignore taps on both.
 */
package com.mivaro.mobile.msd.member.info.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;

import java.util.List;

public class CouponsAdapter extends BaseAdapter {

    public static final String TAG = "CouponsAdapter";


    private LayoutInflater mLayoutInflater;
    /**
     * Application context from the app singleton, used for colors, strings, dimensions and
     * IntentNavigator.
     */
    private Context mContext;
    /**
     * Held by reference, so caller changes to the list show after notifyDataSetChanged.
     */
    private List<CouponInfo> mListData;

    /**
     * Consulted only on non-zero tabs when an active coupon's button is tapped; it may stay null.
     */
    private OnCouponClickListener mListener;

    //为了区分  优惠券 和会员优惠券
    private int tabType; //  0优惠券   其他 会员优惠券


    public CouponsAdapter(LayoutInflater layoutInflater, List<CouponInfo> listData) {
        this.mContext = SuningApplication.getInstance().getApplicationContext();
        this.mLayoutInflater = layoutInflater;
        this.mListData = listData;
    }


    public void setClickListener(OnCouponClickListener clickListener) {
        mListener = clickListener;
    }

    public void setTabType(int tabType) {
        Log.e("dc", "[setTabType] changing tabType = " + tabType);
        this.tabType = tabType;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it.
            convertView = mLayoutInflater.inflate(R.layout.activity_coupons_item, parent, false);
        }

        // A holder is made whenever the tag is empty, so a passed-in view lacking one still gets
        // it.
        if ((ViewHolder) convertView.getTag() == null) {
            holder = new ViewHolder();
            holder.couponName = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.feePrice = (TextView) convertView.findViewById(R.id.tv_coupon_fee_price);
            holder.promotionLabel = (TextView) convertView.findViewById(R.id.tv_coupon_promotion_label);
            holder.limitedDate = (TextView) convertView.findViewById(R.id.tv_coupon_limited_date);
            holder.description = (TextView) convertView.findViewById(R.id.tv_coupon_dec);

            holder.expireTag = (ImageView) convertView.findViewById(R.id.iv_expire_time_tag);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.iv_coupon_left);

            holder.useButton = (TextView) convertView.findViewById(R.id.tv_use_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the row as it was last bound; nothing below runs.
        final CouponInfo couponInfo = mListData.get(position);

        if (null != couponInfo) {
            String couponName = couponInfo.getCouponRuleName();
            if (!TextUtils.isEmpty(couponName)) {
                // Names over 12 characters are cut to 12 plus "...", so a 20-character name shows
                // as 15.
                if (couponName.length() > 12) {
                    couponName = couponName.substring(0, 12) + "...";
                }
            }
            holder.couponName.setText(couponName);

            final int couponType = StringUtil.parseIntByString(couponInfo.getCouponType());
            final String couponStatus = couponInfo.getCouponStatus();

            // Recycled rows keep colors and images from their last binding, so each branch must
            // set every style the other one changes.
            if ("3".equals(couponStatus) || "4".equals(couponStatus) || "5".equals(couponStatus)) { //已使用  失效  过期 的时候 置灰色处理


                //设置文字颜色成灰
                holder.couponName.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
                holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
                holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
                holder.limitedDate.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
                holder.description.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));

                //隐藏过期图片
                holder.expireTag.setVisibility(View.GONE);
                //设置左边颜色成灰
                holder.leftImage.setImageResource(R.mipmap.icon_coupon_left_gray);
                //设置按钮样式成灰
                holder.useButton.setBackgroundResource(R.drawable.bg_btn_radius_30px_bbbbbb);
                holder.useButton.setTextColor(mContext.getResources().getColor(R.color.pub_color_bbbbbb));
                //设置按钮文本
                if ("5".equals(couponStatus)) {
                    // Status "5" shows my_coupon_lose and "3" or "4" the used text; the same
                    // choice is made again near the end of getView.
                    holder.useButton.setText(R.string.my_coupon_lose);
                } else {
                    holder.useButton.setText(R.string.coupon_status_used);
                }


            } else {   //可用状态

                //设置文字颜色成黑
                holder.couponName.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
                // Dates stay grey even on active coupons; price and label colors come from the
                // switch below.
                holder.limitedDate.setTextColor(mContext.getResources().getColor(R.color.pub_color_BBBBBB));
                holder.description.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));


                //根据不同的coupon_type设置
                switch (couponType) {
                    case 10001:
                    case 10002:
                    case 10003:
                        holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                        holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                        holder.leftImage.setImageResource(R.mipmap.icon_coupon_left_orange);
                        holder.useButton.setBackgroundResource(R.drawable.bg_btn_radius_30px_ff782d);
                        holder.useButton.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                        break;
                    case 10004:
                    case 10005:
                    case 10006:
                        holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFC001));
                        holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFC001));
                        holder.leftImage.setImageResource(R.mipmap.icon_coupon_left_yellow);
                        holder.useButton.setBackgroundResource(R.drawable.bg_btn_radius_30px_ffc001);
                        holder.useButton.setTextColor(mContext.getResources().getColor(R.color.pub_color_ffc001));
                        break;
                    case 10009:
                    case 10010:
                    case 10011:
                    case 10012:
                        holder.promotionLabel.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                        holder.feePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                        holder.leftImage.setImageResource(R.mipmap.icon_coupon_left_green);
                        holder.useButton.setBackgroundResource(R.drawable.bg_btn_radius_30px_7ed321);
                        holder.useButton.setTextColor(mContext.getResources().getColor(R.color.pub_color_7ED321));
                        break;
                }

                //判断优惠券即将过期，来显示tag
                if ("1".equals(couponInfo.getIsWillExpire())) {
                    holder.expireTag.setVisibility(View.VISIBLE);
                } else {
                    holder.expireTag.setVisibility(View.GONE);
                }
            }

            //设置当前剩余的优惠券金额
            String couponValue = couponInfo.getRemainValue();
            // For status "4" with a remaining value of zero or less, the price falls back to the
            // coupon value, so the row shows the full amount instead of nothing.
            if (StringUtil.getDoubleFromStr(couponInfo.getRemainValue()) <= 0 && "4".equals(couponStatus)) {
                couponValue = couponInfo.getCouponValue();
            }
            // An empty value clears the price text.
            if (!TextUtils.isEmpty(couponValue)) {
                //设置优惠券价格
                SpannableString spannableString = new SpannableString(
                        String.format(mContext.getString(R.string.price_value), couponValue));
                // The first character and the last three of the formatted price get the 40px size;
                // a seven-character text gets spans over 0–1 and 4–7, end exclusive, leaving the
                // middle at the view's own size.
                spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_40px)),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_40px)),
                        spannableString.length() - 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.feePrice.setText(spannableString);
            } else {
                // Cleared so a recycled row doesn't keep an earlier coupon's price.
                holder.feePrice.setText("");
            }

            //设置优惠说明
            holder.promotionLabel.setText(couponInfo.getPromotionLabel());

            //设置优惠券使用有效时间
            String timeRange = getCouponTimeRang(couponInfo.getStartTime(), couponInfo.getEndTime());
            // Built from the start and end strings; empty if either is missing.
            holder.limitedDate.setText(timeRange);

            //设置优惠券描述
            String description = couponInfo.getCouponRulesShowMsg();
            if (!TextUtils.isEmpty(description)) {
                if (description.length() > 18) {
                    // Descriptions over 18 characters become 18 plus "...", 21 in all.
                    description = description.substring(0, 18) + "...";
                }
            }
            holder.description.setText(description);

            // Runs after the status branch above and sets the same text for statuses 3, 4 and 5.
            if ("3".equals(couponStatus) || "4".equals(couponStatus) || "5".equals(couponStatus)) { //优惠券状态已经使用和过期和失效
                holder.useButton.setText("5".equals(couponStatus) ? R.string.my_coupon_lose : R.string.coupon_status_used);
            } else {
                // Active coupons get their button text only here.
                holder.useButton.setText(R.string.use_coupon_immediately);
            }

            // button 点击逻辑
            holder.useButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(0 == tabType){ //优惠券
                        if ("3".equals(couponStatus) || "4".equals(couponStatus) || "5".equals(couponStatus)) { //优惠券状态已经使用和过期和失效

                        } else {
                            IntentNavigator navigator = new IntentNavigator(mContext);
                            navigator.gotoHomeTab();
                        }
                    } else{
                        if ("3".equals(couponStatus) || "4".equals(couponStatus) || "5".equals(couponStatus)) { //优惠券状态已经使用和过期和失效

                        } else {
                            // Without a listener the tap is dropped.
                            if (mListener != null) {
                                mListener.onCouponClick(couponInfo);
                            }
                        }
                    }

                }
            });

        }


        return convertView;
    }

    /**
     * 格式化优惠券开始和结束时间 例如：2016-03-18 10:39:49
     *
     * @param sTime  开始时间
     * @param eTime  结束时间
     * @return 格式如下 2016.03.18-2016.03.28
     */
    private String getCouponTimeRang(String sTime, String eTime) {
        // Both times must be non-empty for a range; otherwise the result is "".
        if (!TextUtils.isEmpty(sTime) && !TextUtils.isEmpty(eTime)) {
            StringBuffer msg = new StringBuffer();
            String content = null;
            if (sTime.length() >= 10) {
                // Keeps the first 10 characters, the yyyy-MM-dd part of a full timestamp, and
                // turns each "-" into "." to give yyyy.MM.dd.
                content = sTime.substring(0, 10);
                content = content.replaceAll("-", ".");
            } else {
                // Strings under 10 characters are used whole with the same replacement.
                content = sTime.substring(0, sTime.length());
                content = content.replaceAll("-", ".");
            }
            // The separator is appended after replacement, so it is the only "-" left in the
            // result.
            msg.append(content).append("-");

            if (eTime.length() >= 10) {
                content = eTime.substring(0, 10);
                content = content.replaceAll("-", ".");
            } else {
                content = eTime.substring(0, eTime.length());
                content = content.replaceAll("-", ".");
            }
            msg.append(content);

            return msg.toString();
        }
        return "";
    }

    /**
     * Called from the use button on non-zero tabs with the tapped row's CouponInfo.
     */
    public interface OnCouponClickListener {
        void onCouponClick(CouponInfo couponInfo);
    }

    /**
     * Stored in the row's tag so findViewById runs once per inflated row.
     */
    private static class ViewHolder {
        TextView couponName;
        TextView feePrice;
        TextView promotionLabel;
        TextView limitedDate;
        TextView description;
        TextView useButton;

        ImageView expireTag;
        ImageView leftImage;
    }

}
