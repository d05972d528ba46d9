package com.mivaro.mobile.paysdk.kernel.view.loading.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.loading.dots.LoadingDrawable;

/**
 * Shows an animated LoadingDrawable (such as ThreeDotsDrawable) centred in the view. The
 * animation runs while the view is attached and visible.
 */
public class LoadingIndicatorView extends View {

    private LoadingDrawable indicator;

    public LoadingIndicatorView(Context context) {
        super(context);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicator(LoadingDrawable drawable) {
        if (indicator != null) {
            indicator.stop();
            indicator.setCallback(null);
        }
        indicator = drawable;
        if (indicator != null) {
            indicator.setCallback(this);
            updateIndicatorBounds(getWidth(), getHeight());
            if (isAttachedToWindow() && getVisibility() == VISIBLE) {
                indicator.start();
            }
        }
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateIndicatorBounds(w, h);
    }

    private void updateIndicatorBounds(int width, int height) {
        if (indicator != null) {
            indicator.setBounds(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indicator != null && getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) {
            indicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (indicator != null) {
            if (visibility == VISIBLE && isAttachedToWindow()) {
                indicator.start();
            } else {
                indicator.stop();
            }
        }
    }
}
