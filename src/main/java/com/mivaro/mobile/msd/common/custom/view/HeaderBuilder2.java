package com.mivaro.mobile.msd.common.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * The title bar of the screens: a back button on the left, the title in the middle and the
 * screen's actions (texts or views) on the right.
 */
public class HeaderBuilder2 {

    private static final int TITLE_COLOR = 0xFF333333;
    private static final int ACTION_COLOR = 0xFF333333;

    private final Context context;
    private final RelativeLayout headerView;
    private final ImageView backView;
    private final TextView titleView;
    private final LinearLayout actionContainer;

    public HeaderBuilder2(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        headerView = new RelativeLayout(context);
        headerView.setBackgroundColor(0xFFFFFFFF);

        backView = new ImageView(context);
        backView.setImageResource(R.drawable.selector_newhead_back);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        int backSize = (int) (44 * density);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headerView.addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(TITLE_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerView.addView(titleView, titleParams);

        actionContainer = new LinearLayout(context);
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        actionContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerView.addView(actionContainer, actionParams);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setBackgroundResource(int resId) {
        headerView.setBackgroundResource(resId);
    }

    public void setBackActionBitmap(Bitmap bitmap) {
        backView.setImageBitmap(bitmap);
    }

    public void setBackActionDrawable(Drawable drawable) {
        backView.setImageDrawable(drawable);
    }

    public void setBackActionImageResource(int resId) {
        backView.setImageResource(resId);
    }

    public void setBackActionOnClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setBackActionVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    /** A text action on the right. */
    public TextView addAction(CharSequence text, View.OnClickListener listener) {
        TextView action = new TextView(context);
        action.setText(text);
        action.setTextColor(ACTION_COLOR);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        action.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        action.setPadding(padding, 0, padding, 0);
        action.setOnClickListener(listener);
        addActionView(action);
        return action;
    }

    public TextView addTextAction(int resId, View.OnClickListener listener) {
        return addAction(context.getText(resId), listener);
    }

    /** A text on the right, a plain label when listener is null. */
    public TextView addTextView(int resId, View.OnClickListener listener) {
        return addAction(context.getText(resId), listener);
    }

    public void addActionView(View view) {
        actionContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
