/*
 * Prepares each ViewPagerEx page in three fixed steps. First it resets the view to no rotation, no
 * scaling, full opacity and a horizontal translation that cancels the pager's offset. Then it lets
 * the subclass apply its own animation on top of that reset. Last, it reports swipe direction,
 * edge and center events to an optional listener. Swipe direction comes from the first two
 * positions recorded for each view in a shared history map. Once both an edge and a center event
 * have fired, that history is cleared so the next swipe is detected afresh.
 */
package com.mivaro.mobile.msd.base.home.customview.bannerview.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.mivaro.mobile.msd.base.home.customview.bannerview.Tricks.ViewPagerEx;
import com.mivaro.mobile.msd.base.home.customview.bannerview.listener.PageStateListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：
 * <p>
 * ViewPager 页面切换动画的基类，先重置页面状态，再应用具体动画，并把页面状态通知给监听器。
 * </p>
 */
public abstract class BaseTransformer implements ViewPagerEx.PageTransformer
{
    /**
     * Called on each {@link #transformPage(View, float)} call
     *
     * @param view     the view to be tweaked
     * @param position the position of the page relative to the current one
     */
    protected abstract void transformPageView(View view, float position);

    /**
     * Subclasses override this to keep pages fully opaque even when they are a whole page or more
     * away from the current one.
     */
    protected boolean isAlphaFadeEnabled()
    {
        return true;
    }

    protected boolean isTranslationDisabled()
    {
        return false;
    }

    /**
     * Holds, for each view, the positions seen while it is strictly between -1 and 1. Recording
     * stops once a list holds two entries and resumes only after the history is cleared.
     */
    private HashMap<View, ArrayList<Float>> scrollHistory = new HashMap<>();
    private PageStateListener listener;

    /**
     * set once an edge / center event was dispatched; when both are set the scroll history is reset
     */
    boolean edgeReached = false;
    boolean centerReached = false;

    @Override
    public void transformPage(View view, float position)
    {
        // The reset must run before transformPageView so the subclass starts from known defaults
        // instead of the previous frame's values.
        applyDefaultState(view, position);
        transformPageView(view, position);
        dispatchPageEvents(view, position);
    }

    protected void applyDefaultState(View view, float position)
    {
        final float pageTranslateX = view.getWidth();
        ViewHelper.setRotationX(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setPivotX(view, 0);
        ViewHelper.setPivotY(view, 0);
        ViewHelper.setTranslationY(view, 0);
        // Translating by -width * position cancels the pager's scroll. For example, position 0.5
        // on a 400px page gives -200px, so the page stays in place for the subclass to animate.
        ViewHelper.setTranslationX(view, isTranslationDisabled() ? 0f : -pageTranslateX * position);

        if (isAlphaFadeEnabled())
        {
            // A page at or beyond one page away (position <= -1 or >= 1) is hidden, and anything
            // in between is fully opaque.
            ViewHelper.setAlpha(view, !(position <= -1f || position >= 1f) ? 1f : 0f);
        } else
        {
            ViewHelper.setAlpha(view, 1);
        }

        /**
         * check page scrolling direction
         */
        if (listener != null && (!scrollHistory.containsKey(view) || scrollHistory.get(view).size() == 1))
        {
            if (position > -1f && position < 1f)
            {
                if (scrollHistory.get(view) == null)
                {
                    scrollHistory.put(view, new ArrayList<Float>());
                }
                scrollHistory.get(view).add(position);
                // only trigger when there are 2 positions added to the list
                if (scrollHistory.get(view).size() == 2)
                {
                    float first = scrollHistory.get(view).get(0);
                    // Despite its name, second is the step between the two recorded positions, not
                    // a position. For example, 0.6 followed by 0.4 gives -0.2.
                    float second = scrollHistory.get(view).get(1) - scrollHistory.get(view).get(0);
                    // The reported direction depends on where the page started. Starting right of
                    // center (first > 0) with a step in (-1, 0) reports a right swipe, and any
                    // other step reports left. For a page starting at or left of center the
                    // mapping is reversed.
                    if (first > 0f)
                    {
                        if (second > -1 && second < 0)
                        {
                            listener.onSwipeRight(view);
                        } else
                        {
                            listener.onSwipeLeft(view);
                        }
                    } else
                    {
                        if (second > -1 && second < 0)
                        {
                            listener.onSwipeLeft(view);
                        } else
                        {
                            listener.onSwipeRight(view);
                        }
                    }
                }
            }
        }
    }

    /**
     * dispatch a page event to the listener
     */
    protected void dispatchPageEvents(View view, float position)
    {
        if (listener != null)
        {
            // These are exact float comparisons, so edge and center fire only when the pager
            // reports exactly -1, 1 or 0.
            if (position == -1 || position == 1)
            {
                listener.onPageEdge(view);
                edgeReached = true;
            } else if (position == 0)
            {
                listener.onPageCenter(view);
                centerReached = true;
            }
            if (edgeReached && centerReached)
            {
                scrollHistory.clear();
                edgeReached = false;
                centerReached = false;
            }
        }
    }

    public void setListener(PageStateListener listener)
    {
        this.listener = listener;
    }
}
