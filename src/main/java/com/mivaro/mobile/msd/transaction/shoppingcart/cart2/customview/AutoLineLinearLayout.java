/*
 * Lays out children left to right in rows, wrapping to a new row when the next child would
 * overflow the width, and sizes its own height to the rows used. onMeasure and onLayout run the
 * same accumulation over the visible children, so the two must be changed together. GONE children
 * take no space. A fixed itemSpacing, read from a dimension resource in each constructor, is
 * placed before every child horizontally and above every row.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.R;

/**
 * 自动换行的LinearLayout 可直接用 支持wrap_content高度
 */
public class AutoLineLinearLayout extends ViewGroup {
    public AutoLineLinearLayout(Context context) {
        super(context);
        itemSpacing = (int) context.getResources().getDimension(R.dimen.public_space_12px);
    }

    /**
     * Gap in pixels before each child in a row and above each row; all three constructors set it
     * from the same resource.
     */
    private int itemSpacing;

    public AutoLineLinearLayout(Context context, int top, int bottom) {
        super(context);
        itemSpacing = (int) context.getResources().getDimension(R.dimen.public_space_12px);
    }

    public AutoLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSpacing = (int) context.getResources().getDimension(R.dimen.public_space_12px);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int rowSumWidth = 0;
        int rowIndex = 0;
        int height = 0; // 控件总高度
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                // Spec 0 is UNSPECIFIED with size 0, so each child reports its natural size
                // regardless of the parent width or its own layout params.
                childView.measure(0, 0);
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                rowSumWidth += childWidth + itemSpacing; // 叠加长度
                // Height is recomputed from the current child each time, so the final value comes
                // from the last visible child: rows of that child's height, a spacing between
                // rows, plus one spacing. Example with width 300, spacing 12 and three 100x40
                // children: the third child takes rowSumWidth to 336, wraps to row 1, and height
                // becomes 40 + 52 + 12 = 104.
                height = childHeight + (childHeight + itemSpacing) * rowIndex + itemSpacing;
                if (rowSumWidth > widthSize) { // 超过了剩余宽度, 换行显示
                    rowSumWidth = childWidth + itemSpacing;
                    rowIndex++;
                    height = childHeight + (childHeight + itemSpacing) * rowIndex + itemSpacing;
                }
            }
        }
        // Width is the spec size as given, whatever the mode, so a wrap_content width still takes
        // the full available size.
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowSumWidth = 0;
        int rowIndex = 0;
        int count = getChildCount();
        int width = r - l;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                int measuredWidth = childView.getMeasuredWidth();
                int measuredHeight = childView.getMeasuredHeight();

                rowSumWidth = rowSumWidth + measuredWidth + itemSpacing;
                // top and bottom here are one child-height too large; subtracting measuredHeight
                // in the layout call gives a row top of spacing + (height + spacing) * rowIndex.
                int top = measuredHeight + (measuredHeight + itemSpacing) * rowIndex + itemSpacing;
                int bottom = top + measuredHeight;
                if (rowSumWidth > width) { // 超过了剩余宽度, 换行显示
                    rowSumWidth = measuredWidth + itemSpacing;
                    rowIndex++;
                    top = measuredHeight + (measuredHeight + itemSpacing) * rowIndex + itemSpacing;
                    bottom = measuredHeight + top;
                }
                // rowSumWidth is the child's right edge, and the child's left edge falls one
                // spacing after the previous child. With spacing 12 and 100-wide children, the
                // first row spans 12 to 112, then 124 to 224.
                childView.layout(rowSumWidth - measuredWidth,
                        top - measuredHeight, rowSumWidth, bottom - measuredHeight);
            }
        }
    }
}
