/*
 * Lays out items in a line with item prefetch turned off. Children without their own params get a
 * size that fills the parent, and smooth scrolling uses a scroller whose pace comes from
 * scrollSpeed. The constructors differ only in which of orientation, reverse layout and speed they
 * take; those without a speed keep 75.
 */
package com.mivaro.mobile.paysdk.kernel.view.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * auto scroll recycler view layout manager
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Milliseconds a smooth scroll takes to cross one inch of screen, so larger values scroll more
     * slowly.
     */
    private float scrollSpeed = 75f;

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setItemPrefetchEnabled(false);
    }

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout, float
            scrollSpeed) {
        super(context, orientation, reverseLayout);
        if (scrollSpeed > 10) // speeds of 10 or less keep the default
            this.scrollSpeed = scrollSpeed;
        setItemPrefetchEnabled(false);
    }

    public BannerLayoutManager(Context context) {
        this(context, LinearLayoutManager.HORIZONTAL, false);
        setItemPrefetchEnabled(false);
    }

    public BannerLayoutManager(Context context, int orientation, float scrollSpeed) {
        this(context, orientation, false, scrollSpeed);
        setItemPrefetchEnabled(false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57893, new Class[0], RecyclerView.LayoutParams.class);
        if (result.isSupported) {
            return (RecyclerView.LayoutParams) result.result;
        }
        // Both dimensions match the parent, so each child without its own layout params fills the
        // list, one item per screen.
        return new RecyclerView
                .LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                .MATCH_PARENT);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int
            position) {
        if (PatchProxy.proxy(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, false, 57894, new Class[]{RecyclerView.class, RecyclerView.State.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayMetrics}, this, changeQuickRedirect, false, 57895, new Class[]{DisplayMetrics.class}, Float.TYPE);
                        if (result.isSupported) {
                            return ((Float) result.result).floatValue();
                        }
                        return scrollSpeed / displayMetrics.densityDpi;
                    }
                };
        // The scroller gets its target first and is then handed to startSmoothScroll, which runs
        // it on the attached list.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
