/*
 * Shows a promotion tip inside the shared ProductDetailDialog. The constructor inflates the layout
 * and wires the close button, showTip sets the text block, and show() places the content at
 * two-thirds of the screen height. showTip should come before show() so the text block is in its
 * final state when displayed.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.listener.DismissCallback;
import com.mivaro.mobile.msd.commodity.detail.ui.ProductDetailDialog;

public class PromotionTipPopup {
    private final SuningActivity activity;
    final ProductDetailDialog popupWindow;
    private View contentView;
    private RelativeLayout tipLayout;
    private TextView tipText;
    /**
     * Empty, so dismissing this popup runs nothing extra here.
     */
    private final DismissCallback adapterListener = new DismissCallback() {
        @Override
        public void onDismiss() {
        }

    };

    public PromotionTipPopup(SuningActivity activity, ProductDetailDialog popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        // Inflated with a null parent and not attached until show() passes it to the dialog.
        contentView = activity.getLayoutInflater().inflate(R.layout.goods_promo_tip_popup_layout, null);
        initViews();
    }

    private void initViews() {
        tipLayout = (RelativeLayout) contentView.findViewById(R.id.goods_promo_tip_layout);
        tipText = (TextView) contentView.findViewById(R.id.goods_promo_tip_text);
        // Hidden until showTip receives non-empty text.
        tipLayout.setVisibility(View.GONE);
        View closeView = contentView.findViewById(R.id.coupons_close_btn);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole shared dialog.
                popupWindow.dismiss();
            }
        });
    }

    public void showTip(String text) {
        // Null or empty text hides the block and leaves the old text in place.
        if (!TextUtils.isEmpty(text)) {
            tipText.setText(text);
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    public void show() {
        // Same height rule as the coupon popup, e.g. 1920 * 2 / 3 = 1280 pixels.
        popupWindow.showContent(contentView, activity.getScreenHeight() * 2 / 3);
        popupWindow.setDismissCallback(adapterListener);
        popupWindow.show();
    }
}
