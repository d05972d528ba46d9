/*
 * Builds a horizontally scrolling row of tabs inside a HorizontalScrollView. Each tab is a text
 * with a thin bottom bar that shows only while the tab is selected, and a selected tab is scrolled
 * into view. bindIndicator creates one cell, text and bar per label, stored at the same index in
 * three parallel arrays. Clicks go through TabClickListener to the bound tab, which calls
 * onTabSelected and onTabUnSelected back here. bindIndicator must run before setCurrentPager,
 * setStartPager or any callback; with no labels it builds nothing and the arrays stay null.
 */
package com.mivaro.mobile.msd.host.tab.indicator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.host.tab.base.BaseTab;
import com.mivaro.mobile.msd.host.tab.base.BaseTabIndicator;
import com.mivaro.mobile.msd.host.tab.base.OnPageChangedCallback;

public class ScrollIndicator extends BaseTabIndicator {

    /**
     * On a 1080 px wide screen each tab is (int)(1080 / 4.5) = 240 px, so four and a half tabs fit
     * and the fifth is cut off at the edge.
     */
    private static final double TAB_COUNT_IN_ONE_SCREEN_WIDTH = 4.5;
    /**
     * Bar height in dp, multiplied by the display density: 3 at density 3.0 gives 9 px.
     */
    private static final int TAB_IMAGE_HEIGHT = 3;
    /**
     * Fraction of the previous tab's width left visible to the left of the selected tab after
     * scrolling.
     */
    private static final double TAB_SCROLL_RETAIN_DX_PERCENT = 0.6;
    private RelativeLayout[] mLayouts;
    private TextView[] mTextViews;
    private ImageView[] mImageViews;
    private HorizontalScrollView mHorizontalScrollView;

    public ScrollIndicator(BaseTab<? extends OnPageChangedCallback> bindTab) {
        super(bindTab);
    }

    public ScrollIndicator bindIndicator(HorizontalScrollView horizontalScrollView, CharSequence... textChars) {
        if (textChars == null || textChars.length == 0) {
            return this;
        }
        mHorizontalScrollView = horizontalScrollView;
        mHorizontalScrollView.setFadingEdgeLength(0);
        // fillViewport stretches the row to the visible width, so with few tabs the weights set in
        // addItemLayout widen them to fill it.
        mHorizontalScrollView.setFillViewport(true);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout linearLayout = addIndicatorLayout();
        int itemCount = textChars.length;
        mLayouts = new RelativeLayout[itemCount];
        mTextViews = new TextView[itemCount];
        mImageViews = new ImageView[itemCount];
        DisplayMetrics displayMetrics = mHorizontalScrollView.getResources().getDisplayMetrics();
        int tabItemWidth = (int) (displayMetrics.widthPixels / TAB_COUNT_IN_ONE_SCREEN_WIDTH);
        int imageHeight = (int) (displayMetrics.density * TAB_IMAGE_HEIGHT);
        for (int i = 0; i < itemCount; i++) {
            mLayouts[i] = addItemLayout(i, linearLayout, tabItemWidth);
            addItemText(i, mLayouts[i], textChars[i]);
            addItemImage(i, mLayouts[i], imageHeight);
        }
        return this;
    }

    private LinearLayout addIndicatorLayout() {
        LinearLayout linearLayout = new LinearLayout(mHorizontalScrollView.getContext());
        mHorizontalScrollView.addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }

    private RelativeLayout addItemLayout(int i, LinearLayout linearLayout, int tabWidth) {
        RelativeLayout relativeLayout = new RelativeLayout(linearLayout.getContext());
        // Width is fixed at tabWidth with weight 1, and weight only hands out leftover space.
        // Three 240 px tabs in a 1080 px view each grow by 120 to 360 px, while a row wider than
        // the view keeps 240 px tabs and scrolls.
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        linearLayout.addView(relativeLayout);
        return relativeLayout;
    }

    private void addItemText(int i, RelativeLayout relativeLayout, CharSequence textChar) {
        mTextViews[i] = new TextView(relativeLayout.getContext());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTextViews[i].setLayoutParams(textParams);
        mTextViews[i].setGravity(Gravity.CENTER);
        mTextViews[i].setText(textChar);
        mTextViews[i].setTextColor(Color.parseColor("#353d44"));
        mTextViews[i].setBackgroundColor(Color.WHITE);
        relativeLayout.addView(mTextViews[i]);
        mTextViews[i].setOnClickListener(new BaseTabIndicator.TabClickListener(this, i));
    }

    private void addItemImage(int i, RelativeLayout relativeLayout, int imageHeight) {
        mImageViews[i] = new ImageView(relativeLayout.getContext());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mImageViews[i].setLayoutParams(imageParams);
        mImageViews[i].setScaleType(ScaleType.FIT_XY);
        mImageViews[i].setImageDrawable(new ColorDrawable(Color.parseColor("#f29400")));
        // Bars start hidden, so no tab looks selected until the first click or setCurrentPager.
        mImageViews[i].setVisibility(View.GONE);
        relativeLayout.addView(mImageViews[i]);
    }

    public void setCurrentPager(int currentItem) {
        // performClick goes through TabClickListener, so the tab and these callbacks update
        // together. The index must lie within the bound labels.
        mTextViews[currentItem].performClick();
    }

    public void setStartPager(int startItem) {
        mTextViews[startItem].performClick();
    }

    @Override
    public void onTabSelected(int index) {
        mTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mImageViews[index].setVisibility(View.VISIBLE);
        // 滚动时保留前一项的部分宽度可见
        double scrollCorrect = 0;
        if (index > 0) {
            // Example: tab 3 at left 720, with a previous tab 240 px wide, scrolls to 720 - 144 =
            // 576. Before layout, widths and lefts are 0, so an early selection scrolls to 0.
            scrollCorrect = mLayouts[index - 1].getWidth() * TAB_SCROLL_RETAIN_DX_PERCENT;
        }
        mHorizontalScrollView.smoothScrollTo((int) (mLayouts[index].getLeft() - scrollCorrect), 0);
    }

    @Override
    public void onTabUnSelected(int index) {
        mTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mImageViews[index].setVisibility(View.GONE);
    }
}
