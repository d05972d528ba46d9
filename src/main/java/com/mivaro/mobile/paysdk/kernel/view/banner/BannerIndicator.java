/*
 * Shows a row of image dots, one per banner page, and marks the current page by setting the
 * selected state on its dot, so the dot drawable can differ in that state. initAttributes reads
 * the gap and the drawable from XML. setIndicatorCount rebuilds the dots and selects the first,
 * and setCurrentIndex then moves the selection. selectedIndex is the only record of which dot is
 * on.
 */
package com.mivaro.mobile.paysdk.kernel.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.R;

/**
 * banner indicator
 */

public class BannerIndicator extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gap in pixels placed before every dot except the first; the XML indicatorMargin dimension
     * overrides it.
     */
    private int indicatorMargin = 15;

    private int indicatorRes = 0;

    /**
     * Stays -1 while there are no dots; otherwise it is the child index of the selected dot.
     */
    private int selectedIndex = -1;

    public BannerIndicator(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 57889, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            // Without attributes the defaults stay: a 15 px gap and resource id 0. The typed array
            // is recycled once both values are read.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
            indicatorMargin = array.getDimensionPixelOffset(R.styleable.BannerIndicator_indicatorMargin,
                    indicatorMargin);
            indicatorRes = array.getResourceId(R.styleable.BannerIndicator_indicatorDrawableRes,
                    indicatorRes);
            array.recycle();
        }
    }

    public void setIndicatorCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 57890, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        removeAllViews();
        // Reset before the count check, so a count of zero or less leaves an empty row with
        // nothing selected.
        selectedIndex = -1;
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(indicatorRes);
            if (i == 0) {
                iv.setSelected(true);
                selectedIndex = i;
            }
            addView(iv, createLayoutParams(i));
        }
    }

    public LayoutParams createLayoutParams(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 57891, new Class[]{Integer.TYPE}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
        // Only dots after the first get a margin, on the left in a row or on top in a column, so
        // gaps fall between dots and not at the edges. With 3 dots and the default, the row has
        // two 15 px gaps.
        if (position > 0) {
            if (getOrientation() == HORIZONTAL) {
                params.leftMargin = indicatorMargin;
            } else {
                params.topMargin = indicatorMargin;
            }
        }
        return params;
    }

    public void setCurrentIndex(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 57892, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ignores the current index and any index outside the dots. It relies on selectedIndex
        // naming an existing child, which holds once setIndicatorCount has added at least one dot.
        if (index != selectedIndex && index >= 0 && index < getChildCount()) {
            getChildAt(selectedIndex).setSelected(false);
            getChildAt(index).setSelected(true);
            selectedIndex = index;
        }
    }
}
