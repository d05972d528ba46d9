/*
 * Shows an optional main-picture coupon tag. Each showCoupon call removes existing children first,
 * then builds a fresh row when the coupon has a type or content. That row is inflated from a
 * layout, its two text views are filled, and it is added at full width and centered. Until the
 * first call, the view has no children.
 */
package com.mivaro.mobile.msd.display.channel.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.bean.GlobalLabel;

/**
 * Draws at most one main-picture coupon tag and is rebuilt on every call to showCoupon().
 */
public class MainPicCouponView extends LinearLayoutCompat {

    /**
     * Passed into PatchProxy.proxy; a supported result makes showCoupon return without touching
     * the children.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MainPicCouponView(Context context) {
        this(context, null);
    }

    public MainPicCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No inflation happens here, so the view stays empty until showCoupon is called.
     */
    public MainPicCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 展示主图标签
     */
    public void showCoupon(GlobalLabel.MainPicCoupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 30581, new Class[]{GlobalLabel.MainPicCoupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing comes before the emptiness check, so a null or blank coupon removes any tag
        // shown earlier.
        removeAllViews();

        String couponType = null == coupon ? "" : coupon.getCouponType();
        String couponContent = null == coupon ? "" : coupon.getCouponContent();
        // The tag is built if either field has text. Example: an empty type with content present
        // still shows, with a blank type label.
        if (TextUtils.isEmpty(couponType) && TextUtils.isEmpty(couponContent)) {
            return;
        }
        View view = inflate(getContext(), R.layout.layout_display_channel_main_pic_coupon_view, null);
        ConstraintLayout mainPicCoupon = view.findViewById(R.id.layout_display_main_pic_coupon);
        AppCompatTextView couponTypeView = view.findViewById(R.id.item_main_pic_coupon_type);
        AppCompatTextView couponContentView = view.findViewById(R.id.item_main_pic_coupon_content);

        couponTypeView.setText(couponType);
        couponContentView.setText(couponContent);

        // MATCH_PARENT width stretches the inflated row across this container.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(view, layoutParams);
    }

}
