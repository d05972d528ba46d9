/*
 * Lays out a GridView meant for a scrolling parent and draws divider lines between its cells. The
 * limitHeight and showDividers flags are read in onMeasure and dispatchDraw. The setters only
 * store a flag and request no new layout or redraw, so set them before layout or trigger one
 * yourself.
 */
package com.mivaro.mobile.msd.member.entrance.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.mivaro.mobile.msd.R;

/**
 * 自定义的GridView，在ScrollView里面
 */
public class LineGridViewForScrollView extends GridView {
    /**
     * 是否显示GridView的分割线（默认显示）,默认是 true
     */
    private boolean showDividers;
    /**
     * When false, onMeasure gives the grid a huge AT_MOST height so it grows to fit every row; the
     * constructors start it at true.
     */
    private boolean limitHeight;
    /**
     * One stroke paint, colored and sized from resources, draws every divider.
     */
    private Paint dividerPaint;

    public LineGridViewForScrollView(Context context) {
        super(context);
        limitHeight = true;
        showDividers = true;
        initDividerPaint();
    }

    public LineGridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        limitHeight = true;
        showDividers = true;
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setColor(getContext().getResources().getColor(R.color.pub_color_F5F5F5));
        dividerPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.public_space_2px));
    }

    public LineGridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        limitHeight = true;
        showDividers = true;
        initDividerPaint();
    }

    private void initDividerPaint() {
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setColor(getContext().getResources().getColor(R.color.pub_color_F5F5F5));
        dividerPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.public_space_2px));
    }

    public void setLimitHeight(boolean limit) {
        limitHeight = limit;
    }

    public void setShowDividers(boolean objShowDividers) {
        showDividers = objShowDividers;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Move events stop here with true, so neither the grid nor its items see drags, while down
        // and up still pass through to the items.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!limitHeight) {
            // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE shifted right by two is
            // the largest size that leaves the mode intact.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 用于绘制分割线
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        if (childCount > 0 && showDividers) {
            View flagChild = getChildAt(0);
            int wid = flagChild.getWidth();
            // Columns come from grid width over the first child's width; a 1080px grid with 360px
            // cells gives 3.
            int columnCount = getWidth() / wid;
            for (int i = 0; i < childCount; i++) {
                View displayChild = getChildAt(i);
                // Last-column cells get only a bottom line, cells of a short last row only a right
                // line, the rest both; with 3 columns and 7 children, i = 2 and 5 draw bottoms, i
                // = 6 (past 7 − 7 % 3 = 6) a right edge.
                if ((i + 1) % columnCount == 0) {
                    // 画下面
                    canvas.drawLine(displayChild.getLeft(), displayChild.getBottom(), displayChild.getRight(), displayChild.getBottom(), dividerPaint);
                } else if ((i + 1) > (childCount - (childCount % columnCount))) {
                    //最后一行不满时只绘制右边
                    // 画右面
                    canvas.drawLine(displayChild.getRight(), displayChild.getTop(), displayChild.getRight(), displayChild.getBottom(), dividerPaint);
                } else {
                    //除掉最后一列都要绘制右边的
                    // 画右面
                    canvas.drawLine(displayChild.getRight(), displayChild.getTop(), displayChild.getRight(), displayChild.getBottom(), dividerPaint);
                    // 画下面
                    canvas.drawLine(displayChild.getLeft(), displayChild.getBottom(), displayChild.getRight(), displayChild.getBottom(), dividerPaint);
                }
            }
            // A short last row gets vertical lines continuing past its last cell; with 7 children
            // in 3 columns, 3 − 1 = 2 lines sit at the last child's right and one cell width
            // further.
            if ((childCount % columnCount) != 0) {
                int shouldDrawLineCount = columnCount - (childCount % columnCount);
                for (int j = 0; j < shouldDrawLineCount; j++){
                    View displayChild = getChildAt(childCount -1);
                    canvas.drawLine(displayChild.getRight() + displayChild.getWidth() * j,displayChild.getTop(),displayChild.getRight() + displayChild.getWidth() * j,
                            displayChild.getBottom(),dividerPaint);
                }
            }

        }
    }
}
