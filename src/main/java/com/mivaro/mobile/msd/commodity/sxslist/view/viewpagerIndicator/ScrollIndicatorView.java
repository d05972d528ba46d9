package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of tabs: the tabs come from the adapter, a tap selects one and
 * tells the tab click listener, the selected tab is kept in view, and the scroll bar is drawn at
 * the selected tab, sliding with the pager.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements IndicatorClickListener {
    private final LinearLayout tabLayout;
    private IndicatorAdapter adapter;
    private ScrollBar scrollBar;
    private OnTabClickListener onTabClickListener;
    /** The pager controller's own listener, told before the public one. */
    private OnTabClickListener selectListener;
    private PageScrollListener pageScrollListener;
    private int currentItem = 0;
    private int preSelectItem = -1;
    private int scrollPosition = 0;
    private float scrollOffset = 0f;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuildTabs();
    }

    @Override
    public IndicatorAdapter getAdapter() {
        return adapter;
    }

    private void rebuildTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[tabLayout.getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = tabLayout.getChildAt(i);
        }
        tabLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, i < old.length ? old[i] : null, tabLayout);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position);
                    if (selectListener != null) {
                        selectListener.onTabClick(v, position, pre);
                    }
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(v, position, pre);
                    }
                }
            });
            tabLayout.addView(tab);
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollPosition = currentItem;
        scrollOffset = 0f;
        updateSelection();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = tabLayout.getChildCount();
        if (count == 0) {
            currentItem = item;
            return;
        }
        if (item < 0 || item >= count) {
            return;
        }
        if (item != currentItem) {
            preSelectItem = currentItem;
        }
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0f;
        updateSelection();
        scrollToTab(item, anim);
        invalidate();
    }

    private void updateSelection() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == currentItem);
            if (pageScrollListener != null) {
                pageScrollListener.onPageScrolled(tab, i, i == currentItem ? 1f : 0f);
            }
        }
    }

    private void scrollToTab(final int item, final boolean anim) {
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabLayout.getChildAt(item);
                if (tab == null) {
                    return;
                }
                int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                if (anim) {
                    smoothScrollTo(Math.max(0, x), 0);
                } else {
                    scrollTo(Math.max(0, x), 0);
                }
            }
        });
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    @Override
    public View getItemView(int item) {
        if (item < 0 || item >= tabLayout.getChildCount()) {
            return null;
        }
        return tabLayout.getChildAt(item);
    }

    @Override
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    void setSelectListener(OnTabClickListener listener) {
        this.selectListener = listener;
    }

    /** The listener that recolours the tabs as pages scroll. */
    public void setOnPageScrollListener(PageScrollListener listener) {
        this.pageScrollListener = listener;
        updateSelection();
    }

    /** Same as setOnPageScrollListener. */
    public void setScrollListener(PageScrollListener listener) {
        setOnPageScrollListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public ScrollBar getScrollBar() {
        return scrollBar;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (pageScrollListener != null && positionOffset > 0f) {
            View from = getItemView(position);
            View to = getItemView(position + 1);
            if (from != null) {
                pageScrollListener.onPageScrolled(from, position, 1f - positionOffset);
            }
            if (to != null) {
                pageScrollListener.onPageScrolled(to, position + 1, positionOffset);
            }
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !behind) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        View tab = getItemView(scrollPosition);
        if (tab == null || scrollBar == null) {
            return;
        }
        View next = getItemView(scrollPosition + 1);
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        if (next != null && scrollOffset > 0f) {
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * scrollOffset;
        }
        int tabHeight = getHeight();
        int width = scrollBar.getIndicatorWidth((int) tabWidth);
        int height = scrollBar.getIndicatorHeight(tabHeight);
        View slide = scrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slide.layout(0, 0, width, height);
        float x = left + (tabWidth - width) / 2f;
        float y;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                y = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                y = (tabHeight - height) / 2f;
                break;
            default:
                y = tabHeight - height;
                break;
        }
        int save = canvas.save();
        canvas.translate(x, y);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
