/*
 * Builds a tab strip with a movable cursor image inside a HorizontalScrollView and keeps that
 * cursor in step with the pager. addItems nests a RelativeLayout holding a horizontal LinearLayout
 * of tab views plus one ImageView cursor, sized and aligned by the cursor decorator.
 * onPageScrolled drags the cursor with the swipe through translationX, and in some tile modes it
 * also stretches the cursor's width between neighbouring tabs. onCursorChanged animates a direct
 * jump from one tab to another. getPaddingLeft and getPaddingRight let subclasses inset the cursor
 * per tab.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.BaseDecorator.TileMode;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.CursorDecorator.CursorMode;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

abstract public class AbstractCursorIndicator<ExDecorators extends Decorators, Data, ViewHolder> extends AbstractIndicator<ExDecorators, Data, ViewHolder> {

    /**
     * The single cursor view; it is created by addItems, so every cursor method needs addItems to
     * have run first.
     */
    private ImageView mIvCursor;
    
    @Override
    protected void addItems(Data... datas) {
        RelativeLayout cursorLayout = addIndicatorLayout2();
        if (mDecorators.getCursorDecorator().getCursorMode() == CursorMode.FOCUS_RECT) {
            addCursor(cursorLayout);
        }
        LinearLayout indicatorLayout = addIndicatorLayout3(cursorLayout);
        boolean clickable = mDecorators.getBaseDecorator().isTabClickable();
        // mTabCount came from datas.length in checkDataIsEmpty, so each index is valid for datas.
        for(int i = 0; i < mTabCount; i++) {
            View tabView = getView(i, datas[i]);
            setClickEvent(clickable, tabView, i);
            indicatorLayout.addView(tabView, getItemLayoutParams());
            // mViews is filled in position order, so later lookups by page position find the
            // matching tab.
            mViews.add(tabView);
        }
        if (mDecorators.getCursorDecorator().getCursorMode() != CursorMode.FOCUS_RECT) {
            addCursor(cursorLayout);
        }
    }
    
    private RelativeLayout addIndicatorLayout2() {
        RelativeLayout layout2 = new RelativeLayout(mHorizontalScrollView.getContext());
        mHorizontalScrollView.addView(layout2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return layout2;
    }
    
    private LinearLayout addIndicatorLayout3(RelativeLayout layout2) {
        LinearLayout layout3 = new LinearLayout(mHorizontalScrollView.getContext());
        layout2.addView(layout3, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout3.setOrientation(LinearLayout.HORIZONTAL);
        return layout3;
    }

    private void addCursor(RelativeLayout cursorLayout) {
        mIvCursor = new ImageView(mHorizontalScrollView.getContext());
        mIvCursor.setScaleType(ImageView.ScaleType.FIT_XY);
        int cursorResId = mDecorators.getCursorDecorator().getCursorResId();
        // A resource id above zero wins; otherwise the cursor is a flat ColorDrawable in the
        // decorator's cursor colour.
        if(cursorResId > 0){
            mIvCursor.setImageResource(cursorResId);
        } else {
            mIvCursor.setImageDrawable(new ColorDrawable(mDecorators.getCursorDecorator().getCursorColor()));
        }
        int xPadding = mDecorators.getCursorDecorator().getCursorXPadding();
        int yPadding = mDecorators.getCursorDecorator().getCursorYPadding();
        // With FIT_XY, the padding shrinks the visible drawable inside the cursor bounds on every
        // side.
        mIvCursor.setPadding(xPadding, yPadding, xPadding, yPadding);
        // The width starts as the decorator's fixed tab width; SCROLL mode later resizes it to the
        // actual tab width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mDecorators.getBaseDecorator().getTabWidth(), mDecorators.getCursorDecorator().getCursorHeight());
        // Both underline modes pin the cursor to the bottom edge; any other mode centres it
        // vertically over the tabs.
        if (mDecorators.getCursorDecorator().getCursorMode() == CursorMode.UNDERLINE || mDecorators.getCursorDecorator().getCursorMode() == CursorMode.UNDERLINE_WRAP) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        cursorLayout.addView(mIvCursor, params);
    }
    
    @Override
    public void onCursorChanged(int from, int to) {
        // A from of -1 means there was no previous tab, so there is nothing to animate from.
        if (from == -1) {
            return;
        }
        // In SCROLL mode tabs wrap their content and differ in width, so the cursor is resized to
        // the target tab first.
        if (mDecorators.getBaseDecorator().getTileMode() == TileMode.SCROLL) {
            mIvCursor.getLayoutParams().width = mViews.get(to).getWidth();
            mIvCursor.requestLayout();
        }
        int start = mViews.get(from).getLeft();
        int end = mViews.get(to).getLeft();
        // Animates translationX from the old tab's left edge to the new one's over 200 ms, e.g. 0
        // to 300 for tabs at left 0 and 300.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mIvCursor, "translationX", start, end);
        anim.setDuration(200).start();
    }
    
    @Override
    public void onPageScrolled(int position, float offset) {
        super.onPageScrolled(position, offset);
        int leftPadding = getPaddingLeft(position);
        int rightPadding = getPaddingRight(position);
        CursorMode cursorMode = mDecorators.getCursorDecorator().getCursorMode();
        TileMode tileMode = mDecorators.getBaseDecorator().getTileMode();
        // Width is interpolated only when tabs can differ in width (SCROLL) or when the wrapped
        // underline is drawn over averaged tabs. The check position < mTabCount - 1 keeps position
        // + 1 a valid index.
        if ((tileMode == TileMode.SCROLL || cursorMode == CursorMode.UNDERLINE_WRAP && tileMode == TileMode.AVERAGE)
                && position < mTabCount - 1) {
            View currTab = mViews.get(position);
            float currEdge = currTab.getLeft();
            float nextEdge = currTab.getRight();
            if (offset > 0) {
                View nextTab = mViews.get(position + 1);
                float nextLeftOffsetEdge = nextTab.getLeft();
                float nextRightOffsetEdge = nextTab.getRight();
                // Linear blend of both edges toward the next tab. For example, a current tab
                // spanning 0–100, a next tab spanning 100–250 and an offset of 0.5 give currEdge
                // 50 and nextEdge 175, which is a width of 125.
                nextEdge = nextRightOffsetEdge * offset + nextEdge * (1 - offset);
                currEdge = nextLeftOffsetEdge * offset + currEdge * (1 - offset);
            }
            if (cursorMode == CursorMode.UNDERLINE_WRAP) {
                // UNDERLINE_WRAP narrows the cursor by the per-tab paddings, which are 0 unless a
                // subclass overrides them.
                mIvCursor.getLayoutParams().width = (int) (nextEdge - currEdge - leftPadding - rightPadding);
            } else {
                mIvCursor.getLayoutParams().width = (int) (nextEdge - currEdge);
            }
            mIvCursor.requestLayout();
        }
        
        float currTabLeftEdge = mViews.get(position).getLeft() + leftPadding;
        // Moves by a fraction of the current tab's width. Because the tabs are laid end to end,
        // the cursor reaches the next tab's left edge as offset approaches 1.
        float nextTabLeftEdge = currTabLeftEdge + mViews.get(position).getWidth() * offset;
        mIvCursor.setTranslationX(nextTabLeftEdge);
    }

    /**
     * Hook for subclasses to inset the cursor on the right for a tab; the base value of 0 means no
     * inset.
     */
    public int getPaddingRight(int position) {
        return 0;
    }
    
    /**
     * Left-side counterpart, also added to the cursor's translation in onPageScrolled.
     */
    public int getPaddingLeft(int position) {
        return 0;
    }
    
    @Override
    public void setStartPager(int position) {
        super.setStartPager(position);
        // A tab that has not been laid out yet reports a width of 0, so its content width is
        // measured unconstrained and that measured width sizes the cursor.
        if (mDecorators.getBaseDecorator().getTileMode() == TileMode.SCROLL) {
            int horizontalMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int verticalMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mViews.get(position).measure(horizontalMeasureSpec, verticalMeasureSpec);
            mIvCursor.getLayoutParams().width = mViews.get(position).getMeasuredWidth();
        }
    }
    
    /**
     * Runs only the parent start-page logic and skips the SCROLL-mode cursor sizing done in
     * setStartPager.
     */
    public void setCurrentPager(int position) {
        super.setStartPager(position);
    }
    
}
