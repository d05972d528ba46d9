package com.mivaro.mobile.msd.host.vi;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Sizes views and text from design values on the HIFI_WIDTH x HIFI_HEIGHT draft: a phone scales
 * by the screen width, a pad by the screen height.
 */
class ViExecutor {

    private final ViDataDelivery mDataDelivery;

    ViExecutor(ViDataDelivery dataDelivery) {
        mDataDelivery = dataDelivery;
    }

    double getViDimens(double origin) {
        if (ViSettingConstants.SCREEN_TYPE == ViSettingConstants.ScreenType.PAD) {
            return origin * mDataDelivery.mScreenHeight / ViSettingConstants.HIFI_HEIGHT;
        }
        return origin * mDataDelivery.mScreenWidth / ViSettingConstants.HIFI_WIDTH;
    }

    double dp2px(double v) {
        return v * mDataDelivery.mDensity;
    }

    void viWidth(View view, double width) {
        setWidth(view, (int) getViDimens(width));
    }

    void viHeight(View view, double height) {
        setHeight(view, (int) getViDimens(height));
    }

    void viWidthByScale(View view, double widthScale) {
        setWidth(view, (int) (mDataDelivery.mScreenWidth * widthScale));
    }

    void viHeightByScale(View view, double heightScale) {
        setHeight(view, (int) (mDataDelivery.mScreenHeight * heightScale));
    }

    /**
     * Once the view is laid out, its height becomes its width divided by ratio (width : height).
     */
    void viHeightOnLayouted(final View view, final double ratio) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setHeight(view, (int) (view.getWidth() / ratio));
            }
        });
    }

    void viTextSize(TextView textView, ViSettingConstants.EBuyTextSize eBuyTextSize) {
        viTextSize(textView, ViSettingConstants.TEXT_SIZE_MAPPING[eBuyTextSize.ordinal()]);
    }

    void viTextSize(TextView textView, int defSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getViDimens(defSize));
    }

    private static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
