/*
 * A frame layout that carries a checked flag and exposes it as the checked drawable state, used to
 * wrap any view so that view can show a checked look. wrap puts a view inside a new instance and
 * makes the child copy the parent's drawable state; unwrap returns the first child of such a
 * wrapper, or the view itself otherwise. Changing the checked flag refreshes the drawable state,
 * which the wrapped child then mirrors.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.mivaro.service.ebuy.utils.DimenUtils;

public class CheckableFrameLayout extends FrameLayout implements Checkable {

    private boolean checked;

    public CheckableFrameLayout(Context context) {
        super(context);
    }

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public static View unwrap(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view can not be null .");
        }
        if (view instanceof CheckableFrameLayout) {
            CheckableFrameLayout layout = (CheckableFrameLayout) view;
            return layout.getChildAt(0);
        }
        return view;
    }

    public static CheckableFrameLayout wrap(Context context, View view) {
        if (view == null) {
            throw new IllegalArgumentException("view can not be null .");
        }
        // The child copies the wrapper's drawable state, so its state-list drawables react when
        // setChecked changes the wrapper.
        view.setDuplicateParentStateEnabled(true);

        CheckableFrameLayout frameLayout = new CheckableFrameLayout(context);
        // The child's own layout params move to the wrapper so it can take the child's place in a
        // parent; without them the wrapper wraps its content with 4dp margins on every side.
        if (view.getLayoutParams() != null) {
            frameLayout.setLayoutParams(view.getLayoutParams());
        } else {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int p = DimenUtils.dip2px(context, 4);
            params.setMargins(p, p, p, p);
            frameLayout.setLayoutParams(params);
        }
        frameLayout.addView(view);
        return frameLayout;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so the checked state can be merged in below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    @Override
    public void setChecked(boolean checked) {
        // An unchanged value skips the refresh, so repeated calls with the same value cost
        // nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
