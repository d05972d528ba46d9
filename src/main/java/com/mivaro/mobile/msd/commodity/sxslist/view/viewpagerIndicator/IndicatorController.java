package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ties a tab indicator to a ViewPager: the adapter gives both the tabs and the pages, a tab tap
 * turns the pager, and a page change moves the indicator and tells the page select listener.
 */
public class IndicatorController {
    protected final IndicatorClickListener indicatorView;
    protected final ViewPager viewPager;
    private OnPageSelectListener onPageSelectListener;
    private BaseAdapter adapter;
    private int lastSelectedPage;

    public IndicatorController(IndicatorClickListener indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int pre = lastSelectedPage;
                lastSelectedPage = position;
                indicatorView.setCurrentItem(position, true);
                if (onPageSelectListener != null) {
                    onPageSelectListener.onPageSelected(pre, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicatorView.onPageScrollStateChanged(state);
            }
        });
        if (indicator instanceof ScrollIndicatorView) {
            ((ScrollIndicatorView) indicator).setSelectListener(new IndicatorClickListener.OnTabClickListener() {
                @Override
                public void onTabClick(View clickTab, int selectIndex, int preSelectIndex) {
                    IndicatorController.this.viewPager.setCurrentItem(selectIndex, false);
                }
            });
        }
    }

    /** Tabs and placeholder pages from one adapter. */
    public void setAdapter(TabAdapter adapter) {
        setBaseAdapter(adapter);
    }

    /** Tabs and fragment pages from one adapter. */
    public void setPagerAdapter(PagerTabAdapter adapter) {
        setBaseAdapter(adapter);
    }

    private void setBaseAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        indicatorView.setCurrentItem(viewPager.getCurrentItem(), false);
        lastSelectedPage = viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        indicatorView.setScrollBar(scrollBar);
    }

    /** Same as setScrollBar. */
    public void setIndicator(ScrollBar scrollBar) {
        setScrollBar(scrollBar);
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.onPageSelectListener = listener;
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnPageSelectListener {
        void onPageSelected(int preItem, int currentItem);
    }

    interface BaseAdapter {
        PagerAdapter getPagerAdapter();

        IndicatorClickListener.IndicatorAdapter getIndicatorAdapter();

        void notifyDataSetChanged();
    }

    /** Tabs with plain views as pages. */
    public abstract static class TabAdapter implements BaseAdapter {
        private final IndicatorClickListener.IndicatorAdapter indicatorAdapter = new IndicatorClickListener.IndicatorAdapter() {
            @Override
            public int getCount() {
                return TabAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getTabView(position, convertView, parent);
            }
        };

        private final ViewRecyclingPagerAdapter pagerAdapter = new ViewRecyclingPagerAdapter() {
            @Override
            public int getCount() {
                return TabAdapter.this.getCount();
            }

            @Override
            public View createView(int position, View convertView, ViewGroup container) {
                return getPlaceholderView(position, convertView, container);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        public abstract int getCount();

        public abstract View getTabView(int position, View convertView, ViewGroup container);

        public abstract View getPlaceholderView(int position, View convertView, ViewGroup container);

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public IndicatorClickListener.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /** Tabs with fragments as pages. */
    public abstract static class PagerTabAdapter implements BaseAdapter {
        private final IndicatorClickListener.IndicatorAdapter indicatorAdapter = new IndicatorClickListener.IndicatorAdapter() {
            @Override
            public int getCount() {
                return PagerTabAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        private final FragmentPagerAdapter pagerAdapter;

        public PagerTabAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    Fragment fragment = PagerTabAdapter.this.getItem(position);
                    onFragmentCreated(position, fragment);
                    return fragment;
                }

                @Override
                public int getCount() {
                    return PagerTabAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return PagerTabAdapter.this.getItemPosition(object);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    super.destroyItem(container, position, object);
                    PagerTabAdapter.this.destroyItem(container, position, object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getItem(int position);

        /** Called with each fragment that getItem made. */
        public void onFragmentCreated(int position, Fragment fragment) {
        }

        /** Called after the pager dropped the page at this position. */
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public IndicatorClickListener.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
