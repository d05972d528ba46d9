package com.mivaro.mobile.msd.display.search.widget.nbbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.display.search.widget.nbbanner.item.BannerViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The category banner: pages made by a factory, dots under them, turning by itself when set to.
 */
public class SearchNBBannerView extends FrameLayout {

    private static final long INTERVAL_MS = 3000L;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> data = new ArrayList<>();
    private BannerViewFactory factory;
    private OnBannerClickListener onBannerClickListener;
    private int normalDot;
    private int selectedDot;
    private boolean autoPlay;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public SearchNBBannerView(Context context) {
        this(context, null);
    }

    public SearchNBBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setIndicatorDrawable(int normalRes, int selectedRes) {
        normalDot = normalRes;
        selectedDot = selectedRes;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            handler.removeCallbacks(turn);
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The banners (null for none) and the factory of their views. */
    public void setBannerData(List<?> banners, BannerViewFactory factory) {
        handler.removeCallbacks(turn);
        this.factory = factory;
        data.clear();
        if (banners != null) {
            data.addAll(banners);
        }
        indicator.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, size);
            indicator.addView(dot, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = SearchNBBannerView.this.factory == null ? new View(getContext())
                        : SearchNBBannerView.this.factory.createItemView(position).createView(getContext(), data.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBannerClickListener != null) {
                            onBannerClickListener.onBannerClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        selectDot(0);
    }

    public void startPlay() {
        handler.removeCallbacks(turn);
        if (autoPlay) {
            handler.postDelayed(turn, INTERVAL_MS);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int res = i == position ? selectedDot : normalDot;
            if (res != 0) {
                ((ImageView) indicator.getChildAt(i)).setImageResource(res);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /** Told which banner was tapped. */
    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
