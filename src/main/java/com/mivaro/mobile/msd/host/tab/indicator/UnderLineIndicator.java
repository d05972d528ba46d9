/*
 * Splits a LinearLayout into equal-width cells, one per label, each a centered text over a bottom
 * bar. The selected cell shows its bar with 15 sp text; the others hide the bar and use 13 sp. The
 * protected addItem methods build the cells into parallel arrays at the same index, so subclasses
 * can reuse them. Clicks reach the bound tab through TabClickListener, which calls back here.
 * bindIndicator must run before setCurrentPager; with no labels it returns and the arrays stay
 * null.
 */
package com.mivaro.mobile.msd.host.tab.indicator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.host.tab.base.BaseTab;
import com.mivaro.mobile.msd.host.tab.base.BaseTabIndicator;
import com.mivaro.mobile.msd.host.tab.base.BaseTabIndicator.TabClickListener;
import com.mivaro.mobile.msd.host.tab.base.OnPageChangedCallback;

/**
 * 等宽下划线指示器
 */
public class UnderLineIndicator extends BaseTabIndicator {
    protected static final int TAB_IMAGE_HEIGHT = 3;
    protected TextView[] mTextViews;
    protected ImageView[] mImageViews;

    public UnderLineIndicator(BaseTab<? extends OnPageChangedCallback> bindTab) {
        super(bindTab);
    }

    /**
     * @param linearLayout 布局控件,该类将控件划分为指定个数的同等份宽
     * @param textChars 各项的文字
     * @return 指示器对象本身
     */
    public UnderLineIndicator bindIndicator(LinearLayout linearLayout, CharSequence... textChars) {
        if (textChars == null || textChars.length == 0) {
            return this;
        }
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int itemCount = textChars.length;
        mTextViews = new TextView[itemCount];
        mImageViews = new ImageView[itemCount];
        DisplayMetrics displayMetrics = linearLayout.getResources().getDisplayMetrics();
        // Bar height in px is density times 3 dp, truncated: density 2.0 gives 6 px, and density
        // 1.5 gives 4 px.
        int imageHeight = (int) (displayMetrics.density * TAB_IMAGE_HEIGHT);
        for (int i = 0; i < itemCount; i++) {
            // Each cell asks for the full width with weight 1, so the shortfall is shared equally.
            // Four labels in 1080 px each ask for 1080, lose 810, and end at 270 px.
            RelativeLayout relativeLayout = addItemLayout(i, linearLayout, ViewGroup.LayoutParams.MATCH_PARENT);
            addItemText(i, relativeLayout, textChars[i]);
            addItemImage(i, relativeLayout, imageHeight);
        }
        return this;
    }

    protected RelativeLayout addItemLayout(int i, LinearLayout linearLayout, int tabWidth) {
        RelativeLayout relativeLayout = new RelativeLayout(linearLayout.getContext());
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        linearLayout.addView(relativeLayout);
        return relativeLayout;
    }

    protected void addItemText(int i, RelativeLayout relativeLayout, CharSequence textChar) {
        mTextViews[i] = new TextView(relativeLayout.getContext());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The text fills the cell, so the whole cell is the click target. The bar added after it
        // is drawn on top along the bottom edge.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTextViews[i].setLayoutParams(textParams);
        mTextViews[i].setGravity(Gravity.CENTER);
        mTextViews[i].setText(textChar);
        mTextViews[i].setTextColor(Color.parseColor("#353d44"));
        mTextViews[i].setBackgroundColor(Color.WHITE);
        relativeLayout.addView(mTextViews[i]);
        mTextViews[i].setOnClickListener(new TabClickListener(this, i));
    }

    protected void addItemImage(int i, RelativeLayout relativeLayout, int imageHeight) {
        mImageViews[i] = new ImageView(relativeLayout.getContext());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mImageViews[i].setLayoutParams(imageParams);
        mImageViews[i].setScaleType(ScaleType.FIT_XY);
        mImageViews[i].setImageDrawable(new ColorDrawable(Color.parseColor("#f29400")));
        // Bars start hidden, so nothing looks selected before the first click.
        mImageViews[i].setVisibility(View.GONE);
        relativeLayout.addView(mImageViews[i]);
    }

    public void setCurrentPager(int currentItem) {
        // Selects through the click listener. An index that is already current changes nothing,
        // and an index outside the bound labels throws on the array access.
        mTextViews[currentItem].performClick();
    }

    @Override
    public void onTabSelected(int index) {
        mTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mImageViews[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnSelected(int index) {
        mTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mImageViews[index].setVisibility(View.GONE);
    }
}
