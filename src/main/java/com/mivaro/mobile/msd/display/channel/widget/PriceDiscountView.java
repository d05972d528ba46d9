/*
 * Renders a list of price tags as child rows. Each showPriceTags call drops the old children and
 * rebuilds from the given list. For each tag with both a type and a description, it inflates one
 * row, sets the description and picks a background and text colour by type code. Each row is
 * appended in list order, left and vertically centered. Tags missing a type or description are
 * skipped, and a null or empty list leaves the view empty.
 */
package com.mivaro.mobile.msd.display.channel.widget;

import android.content.Context;
import android.graphics.Color;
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

import java.util.List;

/**
 * The children are owned entirely by showPriceTags; nothing else adds views.
 */
public class PriceDiscountView extends LinearLayoutCompat {

    /**
     * Passed into PatchProxy.proxy; a supported result skips the rebuild.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PriceDiscountView(Context context) {
        this(context, null);
    }

    public PriceDiscountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 展示价签
     */
    public void showPriceTags(List<GlobalLabel.PriceDiscountTag> priceTabList) {
        if (PatchProxy.proxy(new Object[]{priceTabList}, this, changeQuickRedirect, false, 30586, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing happens before validation, so a null or empty list wipes previously shown tags.
        removeAllViews();
        if (null == priceTabList || priceTabList.isEmpty()) {
            return;
        }
        for (GlobalLabel.PriceDiscountTag priceDiscountTag : priceTabList) {
            // Null entries and tags with an empty type or description are skipped without
            // affecting the rest. Example: for [valid, null, valid], two rows are added.
            if (null == priceDiscountTag || TextUtils.isEmpty(priceDiscountTag.getPriceTabType())
                    || TextUtils.isEmpty(priceDiscountTag.getPriceTabDesc())) {
                continue;
            }
            String priceTabType = priceDiscountTag.getPriceTabType();
            String priceTabDesc = priceDiscountTag.getPriceTabDesc();

            // A separate row is inflated for each valid tag, so children correspond one to one
            // with the valid tags in their original order.
            View view = inflate(getContext(), R.layout.layout_display_channel_price_discount_view, null);
            ConstraintLayout discountLayout = view.findViewById(R.id.layout_display_price_discount);
            AppCompatTextView discountDescView = view.findViewById(R.id.item_price_discount_desc);
            discountDescView.setText(priceTabDesc);
    
            // The type is known non-empty here, so the string switch cannot receive null.
            switch (priceTabType) {
                // P1, P2 and P5 share the icon background with channel_color_FF844A0D text.
                case "P1":
                    discountDescView.setBackgroundResource(R.drawable.bg_display_channel_price_discount_icon);
                    discountDescView.setTextColor(getResources().getColor(R.color.channel_color_FF844A0D));
                    break;
                case "P2":
                    discountDescView.setBackgroundResource(R.drawable.bg_display_channel_price_discount_icon);
                    discountDescView.setTextColor(getResources().getColor(R.color.channel_color_FF844A0D));
                    break;
                // P3 and P4 use a transparent background with pub_color_FF0000 text.
                case "P3":
                    discountDescView.setBackgroundColor(Color.TRANSPARENT);
                    discountDescView.setTextColor(getResources().getColor(R.color.pub_color_FF0000));
                    break;
                case "P4":
                    discountDescView.setBackgroundColor(Color.TRANSPARENT);
                    discountDescView.setTextColor(getResources().getColor(R.color.pub_color_FF0000));
                    break;
                case "P5":
                    discountDescView.setBackgroundResource(R.drawable.bg_display_channel_price_discount_icon);
                    discountDescView.setTextColor(getResources().getColor(R.color.channel_color_FF844A0D));
                    break;
                // Any other type code keeps whatever background and colour the inflated layout
                // defines, while still showing its description.
                default:
                    break;
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Each row wraps its content and sits at the left, vertically centered.
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            addView(view, layoutParams);
        }
    }

}
