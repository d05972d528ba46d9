package com.mivaro.epa_plugin.utils.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The head bar of the plug-in's web pages: back and close on the left, the page's title, and on
 * the right either a text button or a menu button that the page asks for. Under it a thin bar
 * shows the page's loading progress until it is complete.
 */
public class H5TitleBar extends LinearLayout {

    private final TextView back;
    private final TextView close;
    private final TextView title;
    private final TextView rightText;
    private final TextView rightMenu;
    private final ProgressBar progress;

    public H5TitleBar(Context context) {
        this(context, null);
    }

    public H5TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int height = dp(48);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        back = button(context, "返回");
        close = button(context, "关闭");
        close.setVisibility(GONE);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        rightText = button(context, "");
        rightText.setVisibility(GONE);
        rightMenu = button(context, "更多");
        rightMenu.setVisibility(GONE);
        bar.addView(back);
        bar.addView(close);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        FrameLayout right = new FrameLayout(context);
        right.addView(rightText);
        right.addView(rightMenu);
        bar.addView(right);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.parseColor("#1F86ED"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setMinHeight(dp(48));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setBackVisibility(int visibility) {
        back.setVisibility(visibility);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    public void setCloseVisibility(int visibility) {
        close.setVisibility(visibility);
    }

    public void setCloseButtonVisibility(int visibility) {
        setCloseVisibility(visibility);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setRightMenuClickListener(View.OnClickListener listener) {
        rightMenu.setOnClickListener(listener);
    }

    public void setRightMenuVisibility(int visibility) {
        rightMenu.setVisibility(visibility);
    }

    /** Hides (or shows) both right-hand buttons. */
    public void setRightVisibility(int visibility) {
        rightText.setVisibility(visibility);
        rightMenu.setVisibility(visibility);
    }

    /** The loading progress in percent; the bar goes away at 100. */
    public void setProgress(int percent) {
        progress.setProgress(percent);
        progress.setVisibility(percent >= 100 ? GONE : VISIBLE);
    }

    public void updateProgress(int percent) {
        setProgress(percent);
    }
}
