package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs that follows a pager: it holds the tab views made by its adapter, knows the
 * selected tab, reports tab clicks and page scrolling, and draws a scroll bar under or behind the
 * selected tab.
 */
public interface IndicatorClickListener {

    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getAdapter();

    void setCurrentItem(int item);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    int getPreSelectItem();

    /** The tab view at a position, or null when there is none. */
    View getItemView(int item);

    void setOnTabClickListener(OnTabClickListener listener);

    void setScrollBar(ScrollBar scrollBar);

    /** Called by the pager as a page scrolls, to move the scroll bar and recolour the tabs. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    /** A tab was clicked; the indicator has selected it already. */
    interface OnTabClickListener {
        void onTabClick(View clickTab, int selectIndex, int preSelectIndex);
    }

    /**
     * Told how far each visible tab is from being the selected one while a page scrolls: 1 for
     * the tab that is fully selected, 0 for one that is not.
     */
    interface PageScrollListener {
        void onPageScrolled(View itemView, int itemPosition, float moveDistance);
    }

    /** Makes the tab views; an indicator rebuilds its tabs when notifyDataSetChanged is called. */
    abstract class IndicatorAdapter {
        private final List<DataSetObserver> observers = new ArrayList<>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.remove(observer);
        }
    }
}
