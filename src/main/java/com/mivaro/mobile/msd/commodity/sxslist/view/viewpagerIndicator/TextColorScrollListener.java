/*
 * Colors a tab's text while pages scroll. setColorRange builds a color evaluator, and each
 * onPageScrolled call casts the item view to TextView and sets its color from the scroll fraction.
 * Until setColorRange is called, scrolling leaves the text color as it was.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.view.View;
import android.widget.TextView;

public class TextColorScrollListener implements IndicatorClickListener.PageScrollListener
{
    private float minValue = -1F;
    private float maxValue = -1F;
    private float currentValue = -1F;
    private ColorRangeEvaluator colorEvaluator;
    private boolean initialized;

    public TextColorScrollListener()
    {
        initialized = false;
    }

    public final TextColorScrollListener setColorRange(int i, int j)
    {
        // The second argument is passed to the evaluator first and the first argument second; the
        // 100 steps match the scale used in onPageScrolled.
        colorEvaluator = new ColorRangeEvaluator(j, i, 100);
        return this;
    }

    public TextView toTextView(View view, int i)
    {
        return (TextView)view;
    }

    @Override
    public void onPageScrolled(View view, int i, float f)
    {
        TextView textview;
        textview = toTextView(view, i);
        if (colorEvaluator != null)
        {
            // The fraction is scaled by 100 and truncated before lookup, so f = 0.5 asks for step
            // 50 and f = 0.999 for step 99.
            textview.setTextColor(colorEvaluator.getColor((int)(100F * f)));
        }
    }
}
