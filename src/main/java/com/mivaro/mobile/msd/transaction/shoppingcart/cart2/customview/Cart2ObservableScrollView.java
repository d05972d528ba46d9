/*
 * ScrollView that forwards each scroll position change to one optional listener, after the
 * superclass has handled it, passing itself together with the new and old scroll offsets.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class Cart2ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged2(Cart2ObservableScrollView who, int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops forwarding.
     */
    private OnScrollChangedListener listener = null;

    public Cart2ObservableScrollView(Context context) {
        super(context);
    }

    public Cart2ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Cart2ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(OnScrollChangedListener l) {
        listener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }
}
