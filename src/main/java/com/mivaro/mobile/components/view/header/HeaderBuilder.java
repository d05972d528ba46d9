package com.mivaro.mobile.components.view.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;

/**
 * The title bar of a screen: a back button, the title in the middle and actions (icons, texts or
 * any view) on the right. The screen makes one, lets its subclasses add their actions, and puts
 * {@link #getHeaderView()} above its content.
 */
public class HeaderBuilder {

    private final LayoutInflater mInflater;
    private final View mHeaderView;
    private final ImageView mBackView;
    private final TextView mTitleView;
    private final LinearLayout mActionsLayout;

    public HeaderBuilder(Context context) {
        mInflater = LayoutInflater.from(context);
        mHeaderView = mInflater.inflate(R.layout.cpt_layout_common_header, null);
        mBackView = (ImageView) mHeaderView.findViewById(R.id.cpt_iv_back);
        mTitleView = (TextView) mHeaderView.findViewById(R.id.cpt_tv_title);
        mActionsLayout = (LinearLayout) mHeaderView.findViewById(R.id.cpt_ll_actions);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setBackgroundColor(int color) {
        mHeaderView.setBackgroundColor(color);
    }

    public void setBackgroundResource(int resId) {
        mHeaderView.setBackgroundResource(resId);
    }

    public void setBackActionBitmap(Bitmap bitmap) {
        mBackView.setImageBitmap(bitmap);
    }

    public void setBackActionDrawable(Drawable drawable) {
        mBackView.setImageDrawable(drawable);
    }

    public void setBackActionImageResource(int resId) {
        mBackView.setImageResource(resId);
    }

    public void setBackActionOnClickListener(View.OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    public void setBackActionVisibility(int visibility) {
        mBackView.setVisibility(visibility);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitleTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setTitleVisibility(int visibility) {
        mTitleView.setVisibility(visibility);
    }

    /** Adds an icon on the right; returns its view. */
    public View addIconAction(int iconResId, View.OnClickListener listener) {
        View action = mInflater.inflate(R.layout.cpt_view_header_action_icon, mActionsLayout, false);
        ((ImageView) action.findViewById(R.id.iv_action_icon)).setImageResource(iconResId);
        action.setOnClickListener(listener);
        mActionsLayout.addView(action);
        return action;
    }

    /** Adds a view of the screen's own on the right. */
    public void addActionView(View view) {
        mActionsLayout.addView(view);
    }
}
