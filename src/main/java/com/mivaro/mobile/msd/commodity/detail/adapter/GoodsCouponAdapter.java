/*
 * Binds a list of BonusInfo coupons to list rows. setData swaps the list and refreshes. getView
 * inflates or recycles a row, keeps its three text views in a CouponViewHolder stored as the view
 * tag, and fills in the price, label and validity range. It also sets a row click that passes the
 * coupon's activity id to the CouponClickListener given at construction. The validity text comes
 * from getCouponTimeRang, which trims both times to their first ten characters.
 */
package com.mivaro.mobile.msd.commodity.detail.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.model.BonusInfo;

import java.util.List;

public class GoodsCouponAdapter extends BaseAdapter{
    private SuningActivity mActivity;
    private LayoutInflater mInflater;
    private CouponClickListener mCouponListener;
    private List<BonusInfo> mPromotionInfos;
    /**
     * Receives the activity id of the clicked coupon; the adapter skips the call when no listener
     * was given.
     */
    public interface CouponClickListener {
        void onCouponClick(String promotionId);
    }
    public GoodsCouponAdapter(SuningActivity activity, CouponClickListener listener) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mCouponListener = listener;
    }

    public void setData(List<BonusInfo> promotionInfo) {
        mPromotionInfos = promotionInfo;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mPromotionInfos == null ? 0 : mPromotionInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return mPromotionInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.goods_detail_coupons_item, viewGroup, false);
        }
        CouponViewHolder holder;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // once per inflated row.
        if((holder = (CouponViewHolder) view.getTag()) == null) {
            holder = new CouponViewHolder() ;
            holder.promotionLabel = (TextView) view.findViewById(R.id.tv_coupon_promotion_label);
            holder.limitedDate = (TextView) view.findViewById(R.id.tv_coupon_limited_date);
            holder.feePrice = (TextView) view.findViewById(R.id.tv_coupon_fee_price);
            view.setTag(holder);
        }
        // The item may be null; the row's texts then stay as the recycled row left them, and a
        // click does nothing.
        final BonusInfo bonusInfo = mPromotionInfos.get(i);
        if(bonusInfo != null) {
            // An empty coupon value clears feePrice, so a recycled row drops the last price.
            holder.feePrice.setText("");
            if (!TextUtils.isEmpty(bonusInfo.getCouponValue())) {
                SpannableString  priceSpannable =  new SpannableString(String.format(mActivity.getString(R.string.price_value),
                        bonusInfo.getCouponValue()));
                // Only the first character of the formatted value gets the larger absolute size;
                // the rest keeps the TextView's own size.
                priceSpannable.setSpan(new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(
                        R.dimen.public_text_size_40px)),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.feePrice.setText(priceSpannable);
            }
            holder.promotionLabel.setText(bonusInfo.getCouponPromotionLabel());
            holder.limitedDate.setText(String.format(mActivity.getString(R.string.active_timespan)
                    ,getCouponTimeRang(bonusInfo.getCouponStartTime(),bonusInfo.getCouponEndTime())));
        }
        // A new listener is set on every bind so a recycled row reports the coupon it now shows,
        // not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCouponListener != null && bonusInfo != null) {
                    mCouponListener.onCouponClick(bonusInfo.getActivityId());
                }
            }
        });
        return view;
    }

    class CouponViewHolder {
        TextView promotionLabel;
        TextView limitedDate;
        TextView feePrice;
    }

    /**
     * Returns "" if either time is empty. Otherwise it keeps at most the first ten characters of
     * each time, turns dashes into dots and joins the two with a dash. For input of the form
     * yyyy-MM-dd HH:mm:ss, the kept part becomes yyyy.MM.dd, and a shorter string is kept whole.
     */
    private String getCouponTimeRang(String startTime,String endTime) {
        if(TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        String beginTime = 10 <= startTime.length() ? startTime.substring(0, 10).replaceAll("-", ".") :
               startTime.substring(0, startTime.length()).replaceAll("-", ".");
        String finalTime = 10 <= endTime.length() ? endTime.substring(0, 10).replaceAll("-", ".") :
                endTime.substring(0, endTime.length()).replaceAll("-", ".");
        return sb.append(beginTime).append("-").append(finalTime).toString();
    }
}
