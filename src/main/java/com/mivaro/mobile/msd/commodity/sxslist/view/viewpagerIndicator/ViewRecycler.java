/*
 * Keeps detached item views in SparseArrays keyed by position, one array per view type, so a pager
 * adapter can reuse them. addScrapView stores a removed view, and getScrapView takes one back out
 * by position and type. reclaimActiveViews moves views from the parallel active arrays into scrap
 * and then trims every scrap array. setViewTypeCount must run before the others, since it creates
 * the arrays they read.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler
{

    private int viewTypeCount;
    /**
     * Parallel to activeViewPositions: slot j of one pairs with slot j of the other, and a cleared
     * slot holds null and -1.
     */
    private View activeViews[];
    private int activeViewPositions[];
    /**
     * Same object as scrapViewsByType[0]; used directly when there is a single view type.
     */
    private SparseArray<View> currentScrapViews;
    private SparseArray<View> scrapViewsByType[];

    public void setViewTypeCount(int i)
    {
        if (i < 1)
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        SparseArray asparsearray[] = new SparseArray[i];
        for (int j = 0; j < i; j++)
            asparsearray[j] = new SparseArray();

        viewTypeCount = i;
        currentScrapViews = asparsearray[0];
        scrapViewsByType = asparsearray;
    }

    protected boolean isValidPosition(int i)
    {
        return i >= 0;
    }

    View getScrapView(int i, int j)
    {
        // With one type, the type argument is ignored.
        if (viewTypeCount == 1)
            return retrieveFromScrap(currentScrapViews, i);
        // An out-of-range type yields null, so the caller has to build a fresh view.
        if (j >= 0 && j < scrapViewsByType.length)
            return retrieveFromScrap(scrapViewsByType[j], i);
        else
            return null;
    }

    @SuppressLint("NewApi")
    void addScrapView(View view, int i, int j)
    {
        if (viewTypeCount == 1)
            currentScrapViews.put(i, view);
        else
            scrapViewsByType[j].put(i, view);
        // Drops any accessibility delegate the view had in its last position;
        // setAccessibilityDelegate exists only from API 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            view.setAccessibilityDelegate(null);
    }

    @SuppressLint("NewApi")
    void reclaimActiveViews()
    {
        View aview[] = activeViews;
        int ai[] = activeViewPositions;
        int i = viewTypeCount;
        boolean flag = false;
        if (i > 1)
            flag = true;
        SparseArray sparsearray = currentScrapViews;
        // Walks slots from last to first; each non-null view is cleared from both arrays before
        // its value is checked, so views that fail isValidPosition also leave the active set.
        for (int j = -1 + aview.length; j >= 0; j--)
        {
            View view = aview[j];
            if (view == null)
                continue;
            int k = ai[j];
            aview[j] = null;
            ai[j] = -1;
            if (!isValidPosition(k))
                continue;
            if (flag)
                sparsearray = scrapViewsByType[k];
            // The view is stored under its slot index j.
            sparsearray.put(j, view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                view.setAccessibilityDelegate(null);
        }

        // Trimming bounds each scrap array by activeViews.length; with the zero-length arrays the
        // constructor makes, that bound is zero.
        trimScrapViews();
    }

    // Drops the newest scrap views of each type until no type holds more than activeViews.length.
    private void trimScrapViews()
    {
        View aview[] = activeViews;
        int i = 0;
        int j = aview.length;
        int k = viewTypeCount;
        SparseArray asparsearray[] = scrapViewsByType;
        while (i < k) 
        {
            SparseArray sparsearray = asparsearray[i];
            int l = sparsearray.size();
            int i1 = l - j;
            // SparseArray keeps keys in ascending order, so counting down from the end removes the
            // highest keys first. For example, 5 entries against a bound of 3 lose the two largest
            // keys.
            for (int j1 = l - 1; i1 > 0; j1--)
            {
                sparsearray.remove(sparsearray.keyAt(j1));
                i1--;
            }

            i++;
        }
    }

    // Prefers the view scrapped for the same position, otherwise takes the last one.
    static View retrieveFromScrap(SparseArray<View> sparsearray, int i)
    {
        int j = sparsearray.size();
        if (j > 0)
        {
            // Linear scan for an exact key match; the match is removed so the same view is never
            // handed out twice.
            for (int k = 0; k < j; k++)
            {
                int l = sparsearray.keyAt(k);
                View view1 = sparsearray.get(l);
                if (l == i)
                {
                    sparsearray.remove(l);
                    return view1;
                }
            }

            // No match: take the entry with the highest key, e.g. keys 1, 4 and 7 asked for 3
            // return the view at 7.
            View view = sparsearray.valueAt(j - 1);
            sparsearray.remove(sparsearray.keyAt(j - 1));
            return view;
        } else
        {
            return null;
        }
    }

    public ViewRecycler()
    {
        // Zero-length arrays let reclaimActiveViews and trimScrapViews loop over them without null
        // checks.
        activeViews = new View[0];
        activeViewPositions = new int[0];
    }
}
