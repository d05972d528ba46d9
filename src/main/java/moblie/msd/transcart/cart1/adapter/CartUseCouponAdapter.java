package moblie.msd.transcart.cart1.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.interfaces.IGoToFillListener;
import moblie.msd.transcart.cart1.model.CouponList;

/**
 * The coupons of a store's goods in the cart's coupon sheet: amount, threshold, validity and the
 * goods each one covers. A coupon that the goods do not yet reach offers "去凑单", which opens
 * the fill-up page of that coupon and closes the sheet.
 */
public class CartUseCouponAdapter extends BaseAdapter {
    private final Context mContext;
    private final IGoToFillListener mGoToFillListener;
    private final SuningBaseActivity mBaseActivity;
    private final List<CouponList> mCouponList = new ArrayList<>();
    private String mBizMode;
    private boolean isSuFresh;
    private String mStoreOrigin;
    private String mStoreCode;
    private boolean isFillCoupon;

    public CartUseCouponAdapter(Context context, IGoToFillListener goToFillListener, SuningBaseActivity baseActivity) {
        this.mContext = context;
        this.mGoToFillListener = goToFillListener;
        this.mBaseActivity = baseActivity;
    }

    public void setCouponList(List<CouponList> list) {
        mCouponList.clear();
        if (list != null) {
            mCouponList.addAll(list);
        }
    }

    public void setBizMode(String bizMode) {
        this.mBizMode = bizMode;
    }

    public void setSuFresh(boolean suFresh) {
        this.isSuFresh = suFresh;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.mStoreOrigin = storeOrigin;
    }

    public void setmStoreCode(String storeCode) {
        this.mStoreCode = storeCode;
    }

    /**
     * Whether the fill-up page is open to these coupons at all (the server's isFillCoupon "Y").
     */
    public void setFillCoupon(boolean fillCoupon) {
        this.isFillCoupon = fillCoupon;
    }

    @Override
    public int getCount() {
        return mCouponList.size();
    }

    @Override
    public CouponList getItem(int position) {
        return mCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spc_cart1_use_coupon, parent, false);
            holder = new ViewHolder();
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_coupon_amount);
            holder.tvThreshold = (TextView) convertView.findViewById(R.id.tv_coupon_threshold);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_coupon_desc);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_coupon_time);
            holder.tvRange = (TextView) convertView.findViewById(R.id.tv_coupon_range);
            holder.tvGoFill = (TextView) convertView.findViewById(R.id.tv_coupon_go_fill);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CouponList coupon = getItem(position);
        holder.tvAmount.setText(mContext.getString(R.string.spc_price_flag,
                TextUtils.isEmpty(coupon.getBalance()) ? coupon.getCouponDiscount() : coupon.getBalance()));
        holder.tvThreshold.setText(coupon.getCouponThresholdDesc());
        holder.tvDesc.setText(coupon.getCouponDesc());
        if (!TextUtils.isEmpty(coupon.getStartTime()) || !TextUtils.isEmpty(coupon.getEndTime())) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(mContext.getString(R.string.spc_cart1_coupon_valid_time, coupon.getStartTime(), coupon.getEndTime()));
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(coupon.getRangeLabel())) {
            holder.tvRange.setVisibility(View.GONE);
        } else {
            holder.tvRange.setVisibility(View.VISIBLE);
            holder.tvRange.setText(coupon.getRangeLabel());
        }
        // "去凑单" only for a coupon the goods do not reach yet (fillCouponFlag "1"), and only
        // while the fill-up page takes coupons.
        boolean canFill = isFillCoupon && "1".equals(coupon.getFillCouponFlag());
        holder.tvGoFill.setVisibility(canFill ? View.VISIBLE : View.GONE);
        holder.tvGoFill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/transcart/pCBills").withString("type", "0")
                        .withString("price", coupon.getDistanceValue())
                        .withString("storeCode", TextUtils.isEmpty(coupon.getStoreCode()) ? mStoreCode : coupon.getStoreCode())
                        .withString("merchantCode", coupon.getMerchantCode())
                        .withString("gatherType", Cart1Constants.FILL_ORDER_TYPE_TRUE[0])
                        .withString("couponId", coupon.getActivityId())
                        .withString("collectBillsDesc", coupon.getCouponThresholdDesc())
                        .withString("gatherGoodsType", mBizMode)
                        .withString("storeOrigin", mStoreOrigin)
                        .navigation();
                if (mGoToFillListener != null) {
                    mGoToFillListener.onJumpFill();
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView tvAmount;
        TextView tvThreshold;
        TextView tvDesc;
        TextView tvTime;
        TextView tvRange;
        TextView tvGoFill;
    }
}
