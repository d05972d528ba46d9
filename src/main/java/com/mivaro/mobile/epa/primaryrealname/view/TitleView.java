package com.mivaro.mobile.epa.primaryrealname.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of the real-name screens: a back button on the left, the title in the middle and
 * an optional button on the right. Without a listener of its own, back acts as the system back
 * key of the activity.
 */
public class TitleView extends RelativeLayout {

    private final ImageView backButton;
    private final TextView titleText;
    private final TextView rightButton;
    private OnClickListener backListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFFFFFFFF);
        setMinimumHeight((int) (48 * density));

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        int padding = (int) (12 * density);
        backButton.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(0xFF353D44);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightButton = new TextView(context);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightButton.setTextColor(0xFF3399FF);
        rightButton.setPadding(padding, padding, padding, padding);
        rightButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightButton, rightParams);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    /**
     * Shows the back button; it acts as the system back key unless a listener was set.
     */
    public void init() {
        backButton.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void showBackButton() {
        backButton.setVisibility(VISIBLE);
    }

    public void setBackButtonVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackVisible(boolean visible) {
        setBackButtonVisible(visible);
    }

    public void setBackListener(OnClickListener listener) {
        this.backListener = listener;
    }

    /**
     * A text button on the right (an icon button when isImage, with the resource as icon).
     */
    public void setRightButton(boolean isImage, int resId, OnClickListener listener) {
        if (isImage) {
            rightButton.setText("");
            rightButton.setBackgroundResource(resId);
        } else {
            rightButton.setText(resId);
        }
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
    }
}
