/*
 * Shared base for tab indicators: it turns an array of tab data into clickable tab views inside a
 * HorizontalScrollView and scrolls to the selected tab. willIndicate is the entry point, and its
 * order matters. checkDataIsEmpty sets mTabCount and the lists, checkConfigs supplies default
 * decorators, initDecorators and initHorizontalScrollView read those decorators, and addItems
 * builds one view per tab through the abstract getView. Null or empty data skips all of this and
 * leaves the fields unset.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator.TabClickListener;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.BaseDecorator.TileMode;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

import java.util.ArrayList;

abstract public class AbstractIndicator<ExDecorators extends Decorators, Data, ViewHolder> extends BaseIndicator<ExDecorators> {

    /**
     * Set from the data length and used as the loop bound and list capacity everywhere.
     */
    protected int mTabCount;
    /**
     * Tab views indexed by position; subclasses and cursor logic read positions from it.
     */
    protected ArrayList<View> mViews;
    /**
     * Per-tab holders that subclasses fill in getView in the same order as mViews.
     */
    protected ArrayList<ViewHolder> mViewHolders;
    protected HorizontalScrollView mHorizontalScrollView;
    
    @Override
    public AbstractIndicator<ExDecorators, Data, ViewHolder> setDecorators(ExDecorators decorators) {
        super.setDecorators(decorators);
        return this;
    }
    
    public AbstractIndicator<ExDecorators, Data, ViewHolder> willIndicate(HorizontalScrollView horizontalScrollView, Data... tabs) {
        if(!checkDataIsEmpty(tabs)){
            checkConfigs(horizontalScrollView.getContext());
            initDecorators(horizontalScrollView.getContext());
            initHorizontalScrollView(horizontalScrollView);
            addItems(tabs);
        }
        return this;
    }
    
    /**
     * Has a side effect as well as answering the question: for non-empty data it sizes the lists
     * and records the tab count before anything else runs.
     */
    private boolean checkDataIsEmpty(Data... tabs) {
        if (tabs == null || tabs.length == 0) {
            return true;
        } else {
            mTabCount = tabs.length;
            mViews = new ArrayList<View>(mTabCount);
            mViewHolders = new ArrayList<ViewHolder>(mTabCount);
            return false;
        }
    }

    private void checkConfigs(Context context) {
        // Decorators given through setDecorators take precedence; defaults come from the subclass
        // only when none were set.
        if (mDecorators == null) {
            mDecorators = getDefaultDecorators(context);
        }
    }

    protected void initDecorators(Context context) {
        // In AVERAGE mode the decorator is told that all mTabCount tabs share one screen width.
        if (mDecorators.getBaseDecorator().getTileMode() == TileMode.AVERAGE) {
            mDecorators.getBaseDecorator().setTabCountInOneScreenWidth(mTabCount);
        }
    }

    private void initHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        mHorizontalScrollView = horizontalScrollView;
        mHorizontalScrollView.setBackgroundColor(mDecorators.getBaseDecorator().getTabsBgColor());
        mHorizontalScrollView.setFadingEdgeLength(0);
        // Fill-viewport stretches the MATCH_PARENT child to the scroll view's width even when the
        // tabs are narrower; edge fading, the scroll bar and overscroll are all switched off.
        mHorizontalScrollView.setFillViewport(true);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    protected void addItems(Data... tabs) {
        LinearLayout indicatorLayout = addIndicatorLayout();
        boolean clickable = mDecorators.getBaseDecorator().isTabClickable();
        for(int i = 0; i < mTabCount; i++) {
            View tabView = getView(i, tabs[i]);
            setClickEvent(clickable, tabView, i);
            indicatorLayout.addView(tabView, getItemLayoutParams());
            mViews.add(tabView);
        }
    }
    
    private LinearLayout addIndicatorLayout() {
        LinearLayout indicatorLayout = new LinearLayout(mHorizontalScrollView.getContext());
        mHorizontalScrollView.addView(indicatorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        return indicatorLayout;
    }
    
    protected void setClickEvent(boolean clickable, View tabView, final int position) {
        // When tabs are not clickable the listener is cleared to null as well as disabling clicks,
        // so reused views lose any earlier handler.
        tabView.setOnClickListener(clickable ? new TabClickListener(this, position) : null);
        tabView.setClickable(clickable);
    }

    abstract protected View getView(int position, Data data);

    protected LinearLayout.LayoutParams getItemLayoutParams() {
        LinearLayout.LayoutParams params = null;
        // Only SCROLL lets tabs wrap their content; AVERAGE, SCROLL_AND_AVERAGE and any other mode
        // use the decorator's fixed tab width. A new params object is built per call because each
        // child needs its own.
        switch (mDecorators.getBaseDecorator().getTileMode()) {
        case AVERAGE:
            params = new LinearLayout.LayoutParams(mDecorators.getBaseDecorator().getTabWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            break;
        case SCROLL:
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            break;
        case SCROLL_AND_AVERAGE:
            params = new LinearLayout.LayoutParams(mDecorators.getBaseDecorator().getTabWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            break;
        default:
            params = new LinearLayout.LayoutParams(mDecorators.getBaseDecorator().getTabWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            break;
        }
        return params;
    }

    @Override
    public void onTabSelected(int position) {
        // Leaves part of the previous space visible: a tab 200 wide with a percent of 0.25 keeps
        // 50, so a tab at left 600 scrolls to 550. Tab 0 keeps none and scrolls to its own left
        // edge.
        double tabRetainDx = position > 0 ? mViews.get(position).getWidth() * mDecorators.getBaseDecorator().getTabScrollRetainDxPercent() : 0;
        mHorizontalScrollView.smoothScrollTo((int) (mViews.get(position).getLeft() - tabRetainDx), 0);
    }

    @Override
    public void onTabUnSelected(int position) {
    }

    @Override
    public void onCursorChanged(int from, int to) {
    }

    @Override
    protected void onPageScrolled(int position, float offset) {
        super.onPageScrolled(position, offset);
    }

    @Override
    protected void setStartPager(final int position) {
        // The mediator is told about the start page at once, while the visual selection is posted
        // to the tab view's queue so it runs later, once left and width values are available for
        // onTabSelected.
        mTabsSwitcherMediator.onTabChanged(position);
        mViews.get(position).post(new Runnable() {
            @Override
            public void run() {
                onTabSelected(position);
                onTabChanged(position);
            }});
    }

}
