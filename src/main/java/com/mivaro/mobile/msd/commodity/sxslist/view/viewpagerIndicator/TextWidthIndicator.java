/*
 * Sizes a tab indicator to the text width of the tab labels. While a page scrolls, the width is
 * blended between the text of the current tab and the next one. Before any scroll,
 * getIndicatorWidth measures the current tab once and caches the result. Tab views and the current
 * index come from the IndicatorClickListener passed to the constructor.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

public class TextWidthIndicator extends  TabIndicatorBase
{
    private IndicatorClickListener tabProvider;
    private int cachedWidth;

    public TextWidthIndicator(Context context, IndicatorClickListener tabprovider, int i, int j)
    {
        super(context, i, j);
        cachedWidth = 0;
        tabProvider = tabprovider;
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
        // Linear blend by offset f: widths 40 and 80 at f = 0.25 give 40 * 0.75 + 80 * 0.25 = 50,
        // truncated to int. A missing next tab measures as 0.
        cachedWidth = (int)((float)measureTextWidth(getTextView(i)) * (1.0F - f) + (float)measureTextWidth(getTextView(i + 1)) * f);
    }

    @Override
    public int getIndicatorWidth(int i)
    {
        // Zero means not yet measured; it stays zero while there is no adapter or no view, so
        // measuring is retried on the next call.
        if (cachedWidth == 0 && tabProvider.getAdapter() != null)
        {
            TextView textview = getTextView(tabProvider.getCurrentItem());
            if (textview != null)
                cachedWidth = measureTextWidth(textview);
        }
        return cachedWidth;
    }

    protected TextView getTextView(int i)
    {
        return (TextView)tabProvider.getItemView(i);
    }

    private int measureTextWidth(TextView textview)
    {
        if (textview == null)
            return 0;
        Rect rect = new Rect();
        String s = textview.getText().toString();
        textview.getPaint().getTextBounds(s, 0, s.length(), rect);
        // Equals rect.right, the distance from the text origin to the right edge of the drawn
        // glyphs, so the leading bearing is counted too.
        return rect.left + rect.width();
    }
}
