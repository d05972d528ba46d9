/*
 * Compound view that shows a shop's coupon summary in the cart: a coupon number line and a
 * coloured savings line. The constructor inflates its layout into itself and caches the child
 * views in a ViewHolder. setCouponsInfo then reads amounts from a ShopInfosBean and shows, hides
 * and fills those views. The savings text has one form for shops whose coupons are all freight
 * coupons, and another for ordinary coupons, optionally followed by a freight amount. Methods
 * first call PatchProxy.proxy and return at once when it reports the call as supported.
 */
package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

public class CouponInfoWidget extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Stays null only if init returned early, and in that case setCouponsInfo does nothing.
     */
    private ViewHolder mViewHolder;

    public CouponInfoWidget(Context context) {
        this(context, null);
    }

    public CouponInfoWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponInfoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates with this view as root and attaches, so the ViewHolder can find the children by
        // id on this view.
        inflate(getContext(), R.layout.layout_spc_cart1_coupon_info_widget, this);
        mViewHolder = new ViewHolder(this);
    }

    /**
     * 设置优惠券信息
     */
    public void setCouponsInfo(ShopCartBean.ShopInfosBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 85938, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mViewHolder == null) {
            return;
        }
        // The title row is shown whenever data is set, even if both lines below end up hidden.
        mViewHolder.mLlStoreShopcartCouponTitle.setVisibility(View.VISIBLE);

        //优惠券数量在优惠券显示优惠的金额
        if (PriceNumberUtils.toInt(item.getCouponAmount()) > 0) {
            mViewHolder.mTvStoreCouponInfo.setVisibility(View.VISIBLE);
            mViewHolder.mTvStoreCouponInfo.setText(mContext.getResources().getString(R.string.spc_store_shopcart_coupon_use_quantity,
                    item.getCouponAmount()));
        } else {
            mViewHolder.mTvStoreCouponInfo.setVisibility(View.GONE);
        }

        // When neither the ordinary discount nor the freight-coupon amount parses above 0, the
        // savings line is hidden and nothing more is built.
        if (CartUtils.parseDoubleByString(item.getDiscountAmount()) <= 0 && CartUtils.parseDoubleByString(item.getSendFareCouponAmount()) <= 0) {
            mViewHolder.mTvStoreCouponSaveValue.setVisibility(View.GONE);
            return;
        }

        mViewHolder.mTvStoreCouponSaveValue.setVisibility(View.VISIBLE);

        SpannableStringBuilder builder;
        // Freight-only case: the coupon number equals the freight coupon count and the freight
        // amount is positive. For example, 2 coupons, both freight, amount 5 shows only the
        // freight saving text.
        if(PriceNumberUtils.toInt(item.getCouponAmount()) == PriceNumberUtils.toInt(item.getSendFareCouponCount()) && PriceNumberUtils.toDoubleObject(item.getSendFareCouponAmount()) > 0){
            //只有运费券时
            String value = item.getSendFareCouponAmount();
            String couponDescStr = mContext.getResources().getString(R.string.spc_store_shopcart_sendFar_save, value);
            builder = new SpannableStringBuilder(couponDescStr);
            //运费券金额的显示颜色
            int startIndexParent = couponDescStr.indexOf(value);
            if (startIndexParent > -1) {
                int endIndexParent = startIndexParent + value.length();
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_F23030)), startIndexParent, endIndexParent, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }else{
            //有普通券
            String value;
            if (PriceNumberUtils.toDoubleObject(item.getDiscountAmount()) > 0) {
                value = PriceNumberUtils.formatPrice(item.getDiscountAmount());
            } else {
                // Reached when only the freight amount is positive but the counts differ; the
                // ordinary part then shows 0 before the freight suffix.
                value = "0";
            }
            String couponDescStr = mContext.getResources().getString(R.string.spc_store_shopcart_coupon_save, value);
            builder = new SpannableStringBuilder(couponDescStr);
            //优惠券的显示颜色
            int startIndexParent = couponDescStr.indexOf(value);
            if (startIndexParent > -1) {
                int endIndexParent = startIndexParent + value.length();
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_F23030)), startIndexParent, endIndexParent, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if(PriceNumberUtils.toDoubleObject(item.getSendFareCouponAmount()) > 0) {
                String freightValue;
                if (PriceNumberUtils.toDoubleObject(item.getSendFareCouponAmount()) > 0) {
                    freightValue = PriceNumberUtils.formatPrice(item.getSendFareCouponAmount());
                } else {
                    freightValue = "0";
                }
                builder.append(mContext.getResources().getString(R.string.spc_cart1_fare_amount, freightValue));
                //运费券的显示颜色
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_333333)), couponDescStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        mViewHolder.mTvStoreCouponSaveValue.setText(builder);
    }

    /**
     * Holds the three child views found once in init, so setCouponsInfo does not search by id on
     * each call.
     */
    public static class ViewHolder {
        public View rootView;
        public LinearLayout mLlStoreShopcartCouponTitle;
        public TextView mTvStoreCouponInfo;
        public TextView mTvStoreCouponSaveValue;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mTvStoreCouponInfo = (TextView) rootView.findViewById(R.id.tv_store_coupon_info);
            this.mTvStoreCouponSaveValue = (TextView) rootView.findViewById(R.id.tv_store_coupon_save_value);
            this.mLlStoreShopcartCouponTitle = (LinearLayout) rootView.findViewById(R.id.ll_store_shopcart_coupon_title);
        }
    }
}
