package com.mivaro.mobile.msd.common.custom.view.vlayout.layout;

import android.view.View;

import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;

/**
 * A layout helper with a background view (made by the layout manager's ViewFactory) that its
 * listener binds.
 */
public abstract class BaseLayoutHelper extends LayoutHelper {

    /** Binds the background view of the range. */
    public interface LayoutHelperListener {
        void onBind(View view, BaseLayoutHelper layoutHelper);
    }

    private LayoutHelperListener layoutHelperListener;
    private BindCallback bindCallback;

    public void setLayoutHelperListener(LayoutHelperListener listener) {
        this.layoutHelperListener = listener;
    }

    public LayoutHelperListener getLayoutHelperListener() {
        return layoutHelperListener;
    }

    public void setBindCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    /** Whether the range has a background view to bind. */
    public boolean hasBackground() {
        return layoutHelperListener != null || bindCallback != null || mBgColor != 0;
    }

    /** Binds the background view of the range. */
    public void bindBackground(View view) {
        if (mBgColor != 0) {
            view.setBackgroundColor(mBgColor);
        }
        if (layoutHelperListener != null) {
            layoutHelperListener.onBind(view, this);
        }
        if (bindCallback != null) {
            bindCallback.onBind(view, new BindContext(this));
        }
    }
}
