/*
 * Binds phone coupons to list rows, deciding for each coupon whether it is usable, not yet started
 * or expired, and showing its amount, validity range and usage note. getView inflates each row
 * once and keeps a CouponViewHolder in its tag. setContentView then derives the state from the
 * coupon status and from the current time compared with the use dates, and picks a matching
 * background. Amounts are read in hundredths and shown as a whole number when they divide evenly.
 * The date range and description are set only when present.
 */
package com.mivaro.epa_plugin.home_mobile_charge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.home_mobile_charge.model.PhoneCouponInfo;
import com.mivaro.epa_plugin.utils.AmountFormatter;
import com.mivaro.epa_plugin.utils.TimeUtils;

import java.util.ArrayList;

public class PhoneCouponAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PhoneCouponInfo> mLstPhoneCoupon;
    private PhoneCouponInfo phoneCouponInfo;

    public PhoneCouponAdapter(Context context, ArrayList<PhoneCouponInfo> lstPhoneCoupon) {
        this.mContext = context;
        this.mLstPhoneCoupon = lstPhoneCoupon;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mLstPhoneCoupon == null ? 0 : mLstPhoneCoupon.size();
    }

    @Override
    public Object getItem(int position) {
        // A negative or out-of-range position yields null instead of throwing.
        if (mLstPhoneCoupon != null && position >= 0 && mLstPhoneCoupon.size() > position) {
            return mLstPhoneCoupon.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CouponViewHolder couponViewHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_item_phone_coupon, null);
            couponViewHolder = new CouponViewHolder();
            couponViewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item_phone_coupon);
            couponViewHolder.stateText = (TextView) view.findViewById(R.id.tv_coupon_state);
            couponViewHolder.amountText = (TextView) view.findViewById(R.id.tv_coupon_amount);
            couponViewHolder.timeLimitText = (TextView) view.findViewById(R.id.tv_coupon_time_limit);
            couponViewHolder.descText = (TextView) view.findViewById(R.id.tv_coupon_couponDesc);
            view.setTag(couponViewHolder);
        } else {
            couponViewHolder = (CouponViewHolder) view.getTag();
        }
        // Binding is redone on every call, including for recycled rows.
        setContentView(position, couponViewHolder);
        return view;
    }


    private void setContentView(final int position, CouponViewHolder couponViewHolder) {
        // A missing or null entry leaves the row as last bound.
        if (mLstPhoneCoupon != null && mLstPhoneCoupon.size() > position && mLstPhoneCoupon.get(position) != null) {
            PhoneCouponInfo phoneCouponInfo = mLstPhoneCoupon.get(position);

            // The current time and both use dates are parsed as longs and compared directly, so
            // all three must share one numeric format. A non-numeric value throws
            // NumberFormatException; a missing date sets no bound.
            long nowTime = Long.parseLong(TimeUtils.getCurrentTime());
            long couponStartTime = TextUtils.isEmpty(phoneCouponInfo.getUseBeginDate()) ? 0 : Long.parseLong(phoneCouponInfo.getUseBeginDate());
            long couponEndTime = TextUtils.isEmpty(phoneCouponInfo.getUseEndDate()) ? Long.MAX_VALUE : Long.parseLong(phoneCouponInfo.getUseEndDate());

            //本资金券在其可使用时间内，则为可使用状态
            if (phoneCouponInfo.getCouponStatus().equals("A")) {
                if ((nowTime > couponStartTime) && (nowTime < couponEndTime)) {
                    couponViewHolder.stateText.setText("可使用");
                    couponViewHolder.itemLayout.setBackgroundResource(R.drawable.bg_phone_coupon_valid);
                } else if ((nowTime <= couponStartTime) && (couponStartTime < couponEndTime)) {
                    couponViewHolder.stateText.setText("未开始");
                    couponViewHolder.itemLayout.setBackgroundResource(R.drawable.bg_phone_coupon_invalid);
                } else {
                    couponViewHolder.stateText.setText("已失效");
                    couponViewHolder.itemLayout.setBackgroundResource(R.drawable.bg_phone_coupon_invalid);
                }
            } else {
                // Any other status shows as expired, whatever the dates say.
                couponViewHolder.stateText.setText("已失效");
                couponViewHolder.itemLayout.setBackgroundResource(R.drawable.bg_phone_coupon_invalid);
            }

            if (!TextUtils.isEmpty(phoneCouponInfo.getCouponAmount())) {
                // The amount is an integer in hundredths: 500 leaves remainder 0 and shows 5,
                // while 550 leaves 50 and the raw string goes to AmountFormatter.formatAmount. A
                // non-numeric amount throws NumberFormatException.
                int tmp = Integer.parseInt(phoneCouponInfo.getCouponAmount());
                int tmpCoupon = Integer.parseInt(phoneCouponInfo.getCouponAmount()) / 100;
                if (tmp % 100 > 0) {
                    couponViewHolder.amountText.setText(AmountFormatter.formatAmount(phoneCouponInfo.getCouponAmount()));
                } else {
                    couponViewHolder.amountText.setText(tmpCoupon + "");
                }
            }

            // The range is shown only when both dates exist. Each date goes through
            // TimeUtils.formatDate into the phone_coupon_time_limit format string; otherwise the
            // view keeps whatever text it already had.
            if (!TextUtils.isEmpty(phoneCouponInfo.getUseBeginDate()) && !TextUtils.isEmpty(phoneCouponInfo.getUseEndDate())) {
                couponViewHolder.timeLimitText.setText(String.format(mContext.getResources().getString(R.string.phone_coupon_time_limit), TimeUtils.formatDate(phoneCouponInfo.getUseBeginDate()), TimeUtils.formatDate(phoneCouponInfo.getUseEndDate())));
            }
            // An empty description likewise leaves the view's earlier text in place.
            if (!TextUtils.isEmpty(phoneCouponInfo.getCouponDesc())) {
                couponViewHolder.descText.setText(phoneCouponInfo.getCouponDesc());
            }
        }
    }

    /**
     * Caches the row's views; the state text and the background are both rewritten on each bind.
     */
    private class CouponViewHolder {
        private LinearLayout itemLayout;
        private TextView stateText;
        private TextView amountText;
        private TextView timeLimitText;
        private TextView descText;
    }
}
