/*
 * Draws a row of short rounded line segments, one per page, with the current page's segment in the
 * selected color. As a ViewPager listener, onPageSelected stores the position and requests a
 * redraw, while the scroll callbacks do nothing. Sizes and colors come from layout attributes with
 * resource defaults. setPageCount must be called with a positive count before anything is drawn.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.msd.R;

/**
 * 自定义ViewPager的指示器
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private Paint paint;            //画笔
    private int pageCount;          //总页数
    private int currentPage;        //当前页
    private float startX;          //起始画点，两个点之间画条线

    /**
     * Used as the paint's stroke width, so it sets the thickness of each segment.
     */
    private float dotSize;          //线宽
    private float dotLength;        //点长
    private float dotGap;           //点间宽
    private Point center;           //中心点
    private int selectedColor;
    private int unselectedColor;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Values are in pixels, and each one falls back to a resource dimension or color when the
        // attribute is absent.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);

        dotSize = typeArray.getDimension(6,
                getResources().getDimension(R.dimen.public_space_4px));

        dotLength = typeArray.getDimension(7,
                getResources().getDimension(R.dimen.public_space_16px));

        dotGap = typeArray.getDimension(8,
                getResources().getDimension(R.dimen.public_space_16px));

        selectedColor = typeArray.getColor(9,
                getResources().getColor(R.color.pub_color_FF5B00));

        unselectedColor = typeArray.getColor(10,
                getResources().getColor(R.color.pub_color_BBBBBB));

        typeArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // Round caps extend each segment by half the stroke width past both of its ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dotSize);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        postInvalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed once, on the first draw, from the view's size at that moment, and reused on
        // every later draw.
        if (center == null) {
            center = getCenter();
        }
        // Offsets the first start point so that the start points sit symmetrically around the
        // center. With 3 pages, dotLength 16, dotGap 16 and center.x 100, the segments start at
        // 68, 100 and 132.
        startX = center.x - (pageCount - 1) * (dotLength + dotGap) / 2;

        if (pageCount > 0) {
            if (pageCount == 1) {
                paint.setColor(selectedColor);
                canvas.drawLine(startX, center.y, startX + dotLength, center.y, paint);
            } else {
                for (int i = 0; i < pageCount; i++) {
                    // The modulo keeps a larger position on a valid segment: currentPage 4 with 3
                    // pages highlights index 1.
                    if (i == (currentPage % pageCount)) {
                        paint.setColor(selectedColor);
                        canvas.drawLine(startX, center.y, startX + dotLength, center.y, paint);
                    } else {
                        paint.setColor(unselectedColor);
                        canvas.drawLine(startX, center.y, startX + dotLength, center.y, paint);
                    }
                    startX += dotLength + dotGap;
                }
            }
        }
    }

    public void setPageCount(int pageCount) {
        // No redraw is requested here, so the new count shows on the next draw.
        this.pageCount = pageCount;
    }

    public Point getCenter() {
        // Uses local coordinates: half the view's width and half its height.
        return new Point((getRight() - getLeft()) / 2, (getBottom() - getTop()) / 2);
    }
}
