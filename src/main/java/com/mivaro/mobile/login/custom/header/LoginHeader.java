/*
 * Builds a header view from layout_login_common_header and offers setters for its background, back
 * icon, back click handler, title text and title color. Action views are appended in call order to
 * the ll_actions container, each wrap_content wide and matching the container's height. getView
 * returns the root, which the caller must attach itself.
 */
package com.mivaro.mobile.login.custom.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.login.R;

public final class LoginHeader {

    private Context context;
    private ViewGroup headerView;

    /**
     * The layout is inflated with no parent, so the root's own layout attributes are ignored until
     * the caller adds getView() to a parent.
     */
    @SuppressLint("InflateParams")
    public LoginHeader(Context context) {
        this.context = context;
        headerView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.layout_login_common_header, null);

    }

    public void setBackground(int resId) {
        headerView.setBackgroundResource(resId);
    }

    /**
     * Each setter looks up its child by id on every call rather than keeping a reference.
     */
    public void setBackIconResource(int resId) {
        ((ImageView) headerView.findViewById(R.id.iv_back)).setImageResource(resId);
    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        headerView.findViewById(R.id.iv_back).setOnClickListener(onClickListener);
    }

    public void setTitle(CharSequence title) {
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(title);
    }

    public void setTitleColor(int color) {
        ((TextView) headerView.findViewById(R.id.tv_title)).setTextColor(color);
    }

    /**
     * Resolves the drawable through the context's resources and then adds it like addActionIcon.
     */
    public ImageView addActionIconRes(int resId, View.OnClickListener listener) {
        return addActionIcon(context.getResources().getDrawable(resId), listener);
    }

    /**
     * Returns the added ImageView so callers can change it later.
     */
    public ImageView addActionIcon(Drawable drawable, View.OnClickListener listener) {
        ImageView imageView = (ImageView) inflateActionItem(R.layout.view_login_header_action_icon);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    /**
     * The view must not already have a parent, or addView throws an IllegalStateException.
     */
    public void addActionView(View view) {
        ViewGroup container = (ViewGroup) headerView.findViewById(R.id.ll_actions);
        container.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private View inflateActionItem(int layoutResId) {
        ViewGroup container = (ViewGroup) headerView.findViewById(R.id.ll_actions);
        // Inflated without a parent; the LayoutParams passed to addView then set its size.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        container.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public View getView() {
        return headerView;
    }
}
