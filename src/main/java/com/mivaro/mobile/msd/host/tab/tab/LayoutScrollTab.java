/*
 * Tab whose layout pages each sit in their own inner scroll view, all nested in an outer scroll
 * view that can also fade chosen views as it scrolls. bindLayouts wraps each page and hides it,
 * and bindOutScrollView then links those wrappers to the outer view and sizes them once layout is
 * done. setAutoChangeAlphaView needs the outer view stored by bindOutScrollView. Switching hides
 * the previous wrapper and shows the current one, so the wrappers array and the page list share
 * indices.
 */
package com.mivaro.mobile.msd.host.tab.tab;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.host.tab.base.BaseTab;
import com.mivaro.mobile.msd.host.tab.pager.LayoutPager;
import com.mivaro.mobile.msd.host.tab.view.InScrollView;
import com.mivaro.mobile.msd.host.tab.view.OutScrollView;
import com.mivaro.mobile.msd.host.vi.EBuyViManager;

/**
 * @desc 布局文件类型的子页面，支持滑动效果
 * 交易使用时，父节点布局文件中最后一个子View若会影响到scrollView的高度,则可以调用三个参数的bindOutScrollView，
 *          传入此View
 */
public class LayoutScrollTab extends BaseTab<LayoutPager> {
    private OutScrollView mOutScrollView;
    /**
     * One wrapper for each page passed to bindLayouts, in the same order.
     */
    InScrollView[] mInScrollViews;

    /**
     * Container that holds the wrappers; its height is read when the outer scroll range is
     * computed.
     */
    ViewGroup mRoot;

    public LayoutScrollTab bindLayouts(ViewGroup root,
                                       LayoutPager... layoutPagers) {
        // With no pages the method returns before setting mRoot or creating any wrappers.
        if(layoutPagers==null||layoutPagers.length==0){
            return this;
        }
        mRoot=root;
        int count=layoutPagers.length;
        mInScrollViews=new InScrollView[count];
        for (int i = 0; i < count; i++) {
            mInScrollViews[i] = new InScrollView(root.getContext());

            // Wrappers have no fading edge, scroll bar or overscroll glow, and they fill the
            // viewport so a short page still covers the wrapper's full height.
            mInScrollViews[i].setFadingEdgeLength(0);
            mInScrollViews[i].setFillViewport(true);
            mInScrollViews[i].setVerticalScrollBarEnabled(false);
            mInScrollViews[i].setOverScrollMode(View.OVER_SCROLL_NEVER);
            root.addView(mInScrollViews[i]);
            // The page view gets FrameLayout params with its natural height so the wrapper can
            // scroll it when it is taller; it was inflated without a root and has no params of its
            // own.
            layoutPagers[i].getContentView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            mInScrollViews[i].addView(layoutPagers[i].getContentView());
            // Starts hidden; updateUi shows the selected wrapper.
            mInScrollViews[i].setVisibility(View.GONE);
            mPageList.add(layoutPagers[i]);
        }
        return this;
    }

    /**
     * 用屏幕高度减去outScrollView在屏幕上的顶部位置和titleTabLayout的高度（view不为空时再减去view的高度），
     * 作为inscrollview的高度；此高度减去根布局高度作为outscrollview的最大scroll范围
     */
    @SuppressLint("NewApi")
    public LayoutScrollTab bindOutScrollView(final OutScrollView outScrollView,final LinearLayout titleTabLayout,final View view){
        // Screen height from the shared view manager, read once and used by every posted sizing
        // task.
        final int screenHeight= EBuyViManager.getManager().getScreenHeight();
        mOutScrollView=outScrollView;

        outScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        int count = mPageList.size();
        for (int i = 0; i < count; i++) {
            final int which=i;
            // The loop indexes mInScrollViews by page position, so bindLayouts must have run
            // first.
            mInScrollViews[i].setOutScrollView(outScrollView);
            // Posting defers sizing until the outer view has been laid out, when its screen
            // position and the heights read below are known.
            outScrollView.post(new Runnable() {
                @Override
                public void run() {
                    //修改inscrollview的高度
                    ViewGroup.LayoutParams layoutParams=mInScrollViews[which].getLayoutParams();

                    int[] tabLayoutLocation=new int[]{0,0};
                    outScrollView.getLocationOnScreen(tabLayoutLocation);
                    final int outScrollViewTop= tabLayoutLocation[1];

                    // Example: a screen height of 1920, an outer view top of 300 and a title bar
                    // of 120 give a wrapper height of 1500; a 100-pixel view passed in brings it
                    // to 1400.
                    layoutParams.height = screenHeight - (outScrollViewTop+titleTabLayout.getHeight());
                    if(view!=null){
                        layoutParams.height-=view.getHeight();
                    }
                    // The outer scroll range is the wrapper height beyond the root's height; for
                    // example, 1400 minus a 1000-pixel root gives 400, and each posted task
                    // computes it the same way.
                    outScrollView.setScrollEdge(layoutParams.height- mRoot.getHeight());
                    mInScrollViews[which].setLayoutParams(layoutParams);
                }
            });

        }
        return this;
    }

    /**
     * 使指定的view根据OutScrollView的滑动位置自动设置背景alpha
     */
    public LayoutScrollTab setAutoChangeAlphaView(final View... views){
        OutScrollView.OnOutScrollChangedListener onOutScrollChangedListener=new OutScrollView.OnOutScrollChangedListener() {
            @Override
            public void onScrollChanged(int oldY, int newY, int scrollEdge) {
                // Maps scroll position to a fraction: 0 at or above the top, newY/scrollEdge
                // inside the range, and 1 past it, so newY 100 with an edge of 400 gives 0.25; the
                // newY>0 test also keeps a zero edge out of the division.
                double percent=(newY<=scrollEdge)?(newY>0?(1.0*newY/scrollEdge):0.0):1.0;
                changeViewAlpha(percent, views);
            }
        };
        // Requires mOutScrollView, which is set by bindOutScrollView.
        mOutScrollView.addOnScrollChangedListener(onOutScrollChangedListener);
        // Starts the views fully transparent, matching a scroll position of zero.
        changeViewAlpha(0, views);

        return this;
    }

    final void changeViewAlpha(double alphaPercent,View... views) {
        // Turns the 0 to 1 fraction into 0 to 255, so 0.25 becomes 63 after truncation.
        int alphaInt = (int) (alphaPercent * 255);
        for (View v : views) {
            // View groups fade only their background drawable, so their children stay opaque, and
            // each one therefore needs a background; other views fade as a whole through setAlpha.
            if (v instanceof ViewGroup) {
                Drawable drawable = v.getBackground();
                drawable.setAlpha(alphaInt);
                v.setBackgroundDrawable(drawable);
            } else {
                v.setAlpha((float) alphaPercent);
            }
        }
    }

    @Override
    protected void updateUi(int which) {
        super.updateUi(which);
        // A negative previous index means no wrapper was shown before.
        if(mPreiveIndex >= 0) {  //第一次点击自由股不调用
            mInScrollViews[mPreiveIndex].setVisibility(View.GONE);
        }
        if(mCurrentIndex >= 0) {
            mInScrollViews[mCurrentIndex].setVisibility(View.VISIBLE);
        }
    }





}
