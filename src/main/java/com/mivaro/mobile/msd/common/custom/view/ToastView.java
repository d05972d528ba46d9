/*
 * Builds a custom toast-style view by inflating one base layout in the constructor. Its setters
 * find child views by id and change the image, text, colors, background and visibility. Buttons
 * and extra content are added to the same content container in the order they are called. getView
 * returns the root for the caller to show; nothing here displays it.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ToastView {

    private Context context;
    private ViewGroup rootView;

    @SuppressLint("InflateParams")
    public ToastView(Context context) {
        this.context = context;
        // Inflated with a null parent, so the root's XML layout params are not applied until a
        // caller adds it to a parent.
        rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.os_app_dialog_base, null);
    }

    /**
     * 设置背景颜色
     */
    @TargetApi(16)
    public void setBackgroundColor(int color) {
        // setBackground needs API level 16, hence the annotation; the background is cleared before
        // the color is set.
        rootView.setBackground(null);
        rootView.setBackgroundColor(color);
    }

    /**
     * 设置背景drawable
     */
    public void setBackgroundResource(int resId) {
        rootView.setBackgroundResource(resId);
    }

    /**
     * 设置图片
     */
    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) rootView.findViewById(R.id.iv_toast)).setImageBitmap(bitmap);
    }

    /**
     * Every image setter looks up iv_toast again on each call, and all of them act on that one
     * ImageView.
     */
    public void setImageDrawable(Drawable drawable) {
        ((ImageView) rootView.findViewById(R.id.iv_toast)).setImageDrawable(drawable);
    }

    public void setImageResource(int drawable) {
        ((ImageView) rootView.findViewById(R.id.iv_toast)).setImageResource(drawable);
    }

    public void setImageClickListener(View.OnClickListener clickListener) {
        rootView.findViewById(R.id.iv_toast).setOnClickListener(clickListener);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setImageVisibility(int visibility) {
        rootView.findViewById(R.id.iv_toast).setVisibility(visibility);
    }

    /**
     * 设置文字
     */
    public void setText(CharSequence txt) {
        ((TextView) rootView.findViewById(R.id.tv_toast)).setText(txt);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        ((TextView) rootView.findViewById(R.id.tv_toast)).setTextColor(color);
    }

    /**
     * 设置底部分割线
     */
    public void setFooterVisibility(int visibility) {
        // Takes the same visibility constants as setImageVisibility.
        rootView.findViewById(R.id.ll_footer).setVisibility(visibility);
    }

    /**
     * 添加按钮
     * return TextView
     */
    public TextView addButton(int resId, View.OnClickListener listener) {
        // Resolves the string resource through the context, which keeps any styling, then
        // delegates.
        return addButton(context.getText(resId), listener);
    }

    /**
     * The returned TextView is already in ll_container_content after anything added before it, so
     * the caller can still style it.
     */
    public TextView addButton(CharSequence text, View.OnClickListener listener) {
        TextView textView = (TextView) inflateButton(R.layout.os_app_dialog_base_text_view);
        textView.setText(text);
        textView.setOnClickListener(listener);
        return textView;
    }

    /**
     * 添加内容
     */
    public void addContent(View view) {
        // Content and buttons share ll_container_content; each one wraps its width and fills the
        // height.
        ViewGroup linearLayout = (ViewGroup) rootView.findViewById(R.id.ll_container_content);
        linearLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View inflateButton(int btnResId) {
        ViewGroup linearLayout = (ViewGroup) rootView.findViewById(R.id.ll_container_content);
        // Null parent again, so the button's XML root layout params are replaced by the ones
        // passed to addView.
        View view = LayoutInflater.from(context).inflate(btnResId, null);
        linearLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 容器View
     */
    public View getView() {
        return rootView;
    }
}
