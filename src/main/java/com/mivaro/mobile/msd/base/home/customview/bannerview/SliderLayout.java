package com.mivaro.mobile.msd.base.home.customview.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.msd.base.home.customview.bannerview.Indicators.PagerIndicator;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BaseSliderView;
import com.mivaro.mobile.msd.base.home.customview.bannerview.Tricks.ViewPagerEx;
import com.mivaro.mobile.msd.base.home.customview.bannerview.animation.SliderAnimation;
import com.mivaro.mobile.msd.base.home.customview.bannerview.transformer.ZoomOutTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner: slides in a pager that turns by itself every few seconds, with a row of dots. A
 * touch stops the turning until the finger is lifted.
 */
public class SliderLayout extends FrameLayout {

    /** How the pages move while turning. */
    public enum Transformer {
        Default, ZoomOut
    }

    /** Where the built-in dots sit. */
    public enum PresetIndicators {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM),
        Right_Bottom(Gravity.RIGHT | Gravity.BOTTOM),
        Left_Bottom(Gravity.LEFT | Gravity.BOTTOM),
        Center_Top(Gravity.CENTER_HORIZONTAL | Gravity.TOP),
        Right_Top(Gravity.RIGHT | Gravity.TOP),
        Left_Top(Gravity.LEFT | Gravity.TOP);

        final int gravity;

        PresetIndicators(int gravity) {
            this.gravity = gravity;
        }
    }

    private static final long DEFAULT_DURATION = 4000;

    private final ViewPagerEx viewPager;
    private final SliderAdapter sliderAdapter = new SliderAdapter();
    private PagerIndicator indicator;
    private final PagerIndicator presetIndicator;
    private SliderAnimation customAnimation;
    private long duration = DEFAULT_DURATION;
    private boolean autoCycle;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            moveNextPosition();
            if (autoCycle) {
                handler.postDelayed(this, duration);
            }
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPagerEx(context);
        viewPager.setAdapter(sliderAdapter);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        presetIndicator = new PagerIndicator(context);
        addView(presetIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        indicator = presetIndicator;
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (customAnimation != null) {
                    customAnimation.onNextItemAppear(sliderAdapter.viewAt(position));
                }
            }
        });
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void addSlider(BaseSliderView slider) {
        sliderAdapter.sliders.add(slider);
        sliderAdapter.notifyDataSetChanged();
        indicator.redraw();
    }

    public void removeAllSliders() {
        sliderAdapter.sliders.clear();
        sliderAdapter.notifyDataSetChanged();
        indicator.redraw();
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < sliderAdapter.getCount()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void moveNextPosition() {
        int count = sliderAdapter.getCount();
        if (count > 1) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        }
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycleRunnable);
        autoCycle = true;
        handler.postDelayed(cycleRunnable, duration);
    }

    public void stopAutoCycle() {
        autoCycle = false;
        handler.removeCallbacks(cycleRunnable);
    }

    /** How long each slide stays, in milliseconds. */
    public void setDuration(long duration) {
        if (duration > 0) {
            this.duration = duration;
            if (autoCycle) {
                startAutoCycle();
            }
        }
    }

    public void setPresetTransformer(Transformer transformer) {
        switch (transformer) {
            case ZoomOut:
                viewPager.setPageTransformer(true, new ZoomOutTransformer());
                break;
            case Default:
            default:
                viewPager.setPageTransformer(false, null);
                break;
        }
    }

    public void setPresetIndicator(PresetIndicators presetIndicators) {
        LayoutParams params = (LayoutParams) presetIndicator.getLayoutParams();
        params.gravity = presetIndicators.gravity;
        presetIndicator.setLayoutParams(params);
        setCustomIndicator(presetIndicator);
    }

    /** Dots of the screen's own layout in place of the built-in ones. */
    public void setCustomIndicator(PagerIndicator customIndicator) {
        presetIndicator.setVisibility(customIndicator == presetIndicator ? View.VISIBLE : View.GONE);
        indicator = customIndicator;
        indicator.setViewPager(viewPager);
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void setCustomAnimation(SliderAnimation animation) {
        customAnimation = animation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (autoCycle) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacks(cycleRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(cycleRunnable);
                    handler.postDelayed(cycleRunnable, duration);
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoCycle) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(cycleRunnable);
                handler.postDelayed(cycleRunnable, duration);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycleRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            startAutoCycle();
        }
    }

    /** The pages of the slides. */
    private static class SliderAdapter extends PagerAdapter {

        final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
        private final List<View> shown = new ArrayList<View>();

        View viewAt(int position) {
            for (View view : shown) {
                if (view.getTag() instanceof Integer && (Integer) view.getTag() == position) {
                    return view;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = sliders.get(position).getView();
            view.setTag(position);
            container.addView(view);
            shown.add(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            shown.remove(object);
        }
    }
}
