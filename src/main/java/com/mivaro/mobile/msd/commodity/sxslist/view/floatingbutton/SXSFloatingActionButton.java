package com.mivaro.mobile.msd.commodity.sxslist.view.floatingbutton;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;

/**
 * A round button floating over a list. It slides out downwards to hide and back to show; once
 * attached to a RecyclerView, scrolling down hides it and scrolling up shows it, and the scroll
 * events are passed on to the given listener.
 */
public class SXSFloatingActionButton extends ImageButton {
    private static final int ANIMATION_DURATION = 200;
    private boolean visible = true;

    public SXSFloatingActionButton(Context context) {
        super(context);
    }

    public SXSFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SXSFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isButtonVisible() {
        return visible;
    }

    public void showButton() {
        showButtonAnimated(true);
    }

    public void hideButton() {
        hideButtonAnimated(true);
    }

    public void showButtonAnimated(boolean animate) {
        toggle(true, animate);
    }

    public void hideButtonAnimated(boolean animate) {
        toggle(false, animate);
    }

    private void toggle(boolean show, boolean animate) {
        if (visible == show) {
            return;
        }
        visible = show;
        float translationY = 0;
        if (!show) {
            int height = getHeight();
            int margin = 0;
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                margin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
            }
            translationY = height + margin;
        }
        if (animate) {
            animate().setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(ANIMATION_DURATION).translationY(translationY);
        } else {
            setTranslationY(translationY);
        }
        setClickable(show);
    }

    /**
     * Shows and hides the button as the list scrolls, tells the callback, and passes every scroll
     * event on to onScrollListener.
     */
    public void attachToRecyclerView(RecyclerView recyclerView, final ShowHideCallback callback,
                                     final RecyclerView.OnScrollListener onScrollListener) {
        HideOnScrollListener listener = new HideOnScrollListener() {
            @Override
            void onShow() {
                showButton();
                if (callback != null) {
                    callback.show();
                }
            }

            @Override
            void onHide() {
                hideButton();
                if (callback != null) {
                    callback.hide();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(view, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, newState);
                }
            }
        };
        listener.setScrollThreshold(getResources().getDisplayMetrics().densityDpi / 40);
        recyclerView.addOnScrollListener(listener);
    }
}
