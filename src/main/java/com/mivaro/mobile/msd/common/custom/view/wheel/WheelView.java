package com.mivaro.mobile.msd.common.custom.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts from a WheelAdapter: the visible items are drawn as one text layout, the
 * current one in its own paint between two lines, and the wheel turns when dragged. Subclasses
 * change the look through the protected paints, layouts and drawing steps.
 */
public class WheelView extends android.view.View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int[] SHADOWS_COLORS = new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    private static final int SCROLLING_DURATION = 400;
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    private final int textSize;
    private final int itemOffset;
    private final int additionalItemHeight;

    private WheelAdapter adapter;
    private int currentItem;
    private int itemsWidth;
    private int labelWidth;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int itemHeight;

    private TextPaint itemsPaint;
    private TextPaint valuePaint;
    private StaticLayout itemsLayout;
    private StaticLayout labelLayout;
    private StaticLayout valueLayout;
    private String label;
    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private boolean drawShadows = true;

    private boolean isScrollingPerformed;
    private int scrollingOffset;
    private boolean isCyclic;
    private boolean scrollEnabled = true;
    private float lastTouchY;
    private Scroller scroller;
    private int lastScrollY;

    private final List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        textSize = (int) (18 * density);
        itemOffset = textSize / 5;
        additionalItemHeight = (int) (10 * density);
        scroller = new Scroller(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String newLabel) {
        if (label == null || !label.equals(newLabel)) {
            label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidateLayouts();
        invalidate();
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (WheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(WheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyScrollingListenersAboutStart() {
        for (WheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (WheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (isCyclic) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            invalidateLayouts();
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
        invalidateLayouts();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrolling() {
        return isScrollingPerformed;
    }

    private void invalidateLayouts() {
        itemsLayout = null;
        valueLayout = null;
        scrollingOffset = 0;
    }

    // ---- paints and layouts that subclasses set ----

    public TextPaint getItemsPaint() {
        return itemsPaint;
    }

    public void setItemsPaint(TextPaint itemsPaint) {
        this.itemsPaint = itemsPaint;
    }

    public TextPaint getValuePaint() {
        return valuePaint;
    }

    public void setValuePaint(TextPaint valuePaint) {
        this.valuePaint = valuePaint;
    }

    public Drawable getCenterDrawable() {
        return centerDrawable;
    }

    public void setCenterDrawable(Drawable centerDrawable) {
        this.centerDrawable = centerDrawable;
    }

    public StaticLayout getItemsLayout() {
        return itemsLayout;
    }

    public void setItemsLayout(StaticLayout itemsLayout) {
        this.itemsLayout = itemsLayout;
    }

    public StaticLayout getValueLayout() {
        return valueLayout;
    }

    public void setValueLayout(StaticLayout valueLayout) {
        this.valueLayout = valueLayout;
    }

    public StaticLayout getLabelLayout() {
        return labelLayout;
    }

    public void setLabelLayout(StaticLayout labelLayout) {
        this.labelLayout = labelLayout;
    }

    protected int getItemOffset() {
        return itemOffset;
    }

    protected int getItemsTextColor() {
        return 0xFF000000;
    }

    protected int getValueTextColor() {
        return 0xF0000000;
    }

    private void initResourcesIfNecessary() {
        if (itemsPaint == null) {
            itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            itemsPaint.setTextSize(textSize);
        }
        if (valuePaint == null) {
            valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG | Paint.DITHER_FLAG);
            valuePaint.setTextSize(textSize);
            valuePaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }
        if (centerDrawable == null) {
            GradientDrawable center = new GradientDrawable();
            center.setColor(0x22000000);
            centerDrawable = center;
        }
        if (topShadow == null) {
            topShadow = new GradientDrawable(Orientation.TOP_BOTTOM, SHADOWS_COLORS);
        }
        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(Orientation.BOTTOM_TOP, SHADOWS_COLORS);
        }
        setBackgroundResource(android.R.color.transparent);
    }

    /** The text of the visible items, one a line, the current one left blank unless asked for. */
    protected String buildText(boolean useCurrentValue) {
        StringBuilder itemsText = new StringBuilder();
        int addItems = visibleItems / 2 + 1;
        for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
            if (useCurrentValue || i != currentItem) {
                String text = getTextItem(i);
                if (text != null) {
                    itemsText.append(text);
                }
            }
            if (i < currentItem + addItems) {
                itemsText.append("\n");
            }
        }
        return itemsText.toString();
    }

    private String getTextItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();
        if ((index < 0 || index >= count) && !isCyclic) {
            return null;
        }
        while (index < 0) {
            index = count + index;
        }
        index %= count;
        return adapter.getItemText(index);
    }

    private int getMaxTextLength() {
        if (adapter == null) {
            return 0;
        }
        int adapterLength = adapter.getMaximumLength();
        if (adapterLength > 0) {
            return adapterLength;
        }
        String maxText = null;
        int addItems = visibleItems / 2;
        for (int i = Math.max(currentItem - addItems, 0);
             i < Math.min(currentItem + visibleItems, adapter.getItemsCount()); i++) {
            String text = adapter.getItemText(i);
            if (text != null && (maxText == null || maxText.length() < text.length())) {
                maxText = text;
            }
        }
        return maxText != null ? maxText.length() : 0;
    }

    protected int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return itemHeight;
        }
        return getHeight() / Math.max(visibleItems, 1);
    }

    protected int getDesiredHeight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        int desired = getItemHeight() * visibleItems - itemOffset * 2 - additionalItemHeight;
        return Math.max(desired, getSuggestedMinimumHeight());
    }

    private int calculateLayoutWidth(int widthSize, int mode) {
        initResourcesIfNecessary();
        int width = widthSize;
        int maxLength = getMaxTextLength();
        if (maxLength > 0) {
            float textWidth = (float) Math.ceil(Layout.getDesiredWidth("0", itemsPaint));
            itemsWidth = (int) (maxLength * textWidth);
        } else {
            itemsWidth = 0;
        }
        itemsWidth += additionalItemHeight;
        labelWidth = 0;
        if (label != null && label.length() > 0) {
            labelWidth = (int) Math.ceil(Layout.getDesiredWidth(label, valuePaint));
        }
        boolean recalculate = false;
        if (mode == MeasureSpec.EXACTLY) {
            recalculate = true;
        } else {
            width = itemsWidth + labelWidth + 2 * itemOffset;
            if (labelWidth > 0) {
                width += itemOffset;
            }
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }
        if (recalculate) {
            int pureWidth = width - itemOffset - 2 * itemOffset;
            if (pureWidth <= 0) {
                itemsWidth = labelWidth = 0;
            }
            if (labelWidth > 0) {
                double newWidthItems = (double) itemsWidth * pureWidth / (itemsWidth + labelWidth);
                itemsWidth = (int) newWidthItems;
                labelWidth = pureWidth - itemsWidth;
            } else {
                itemsWidth = pureWidth + itemOffset;
            }
        }
        if (itemsWidth > 0) {
            createLayouts(itemsWidth, labelWidth);
        }
        return width;
    }

    /**
     * Builds the layouts of the items, of the current item and of the label.
     *
     * @param widthItems width of the items' column
     * @param widthLabel width of the label, 0 for none
     */
    protected void createLayouts(int widthItems, int widthLabel) {
        if (itemsLayout == null || itemsLayout.getWidth() > widthItems) {
            itemsLayout = new StaticLayout(buildText(isScrollingPerformed), itemsPaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
                    1, additionalItemHeight, false);
        } else {
            itemsLayout.increaseWidthTo(widthItems);
        }
        if (!isScrollingPerformed && (valueLayout == null || valueLayout.getWidth() > widthItems)) {
            String text = adapter != null ? adapter.getItemText(currentItem) : null;
            valueLayout = new StaticLayout(text != null ? text : "", valuePaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
                    1, additionalItemHeight, false);
        } else if (isScrollingPerformed) {
            valueLayout = null;
        } else {
            valueLayout.increaseWidthTo(widthItems);
        }
        if (widthLabel > 0) {
            if (labelLayout == null || labelLayout.getWidth() > widthLabel) {
                labelLayout = new StaticLayout(label, valuePaint, widthLabel, Layout.Alignment.ALIGN_NORMAL,
                        1, additionalItemHeight, false);
            } else {
                labelLayout.increaseWidthTo(widthLabel);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = calculateLayoutWidth(widthSize, widthMode);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getDesiredHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsLayout == null) {
            if (itemsWidth == 0) {
                calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                createLayouts(itemsWidth, labelWidth);
            }
        }
        if (itemsWidth > 0) {
            canvas.save();
            canvas.translate(itemOffset, -itemOffset);
            drawItems(canvas);
            drawValue(canvas);
            canvas.restore();
        }
        drawCenterRect(canvas);
        if (drawShadows) {
            drawShadows(canvas);
        }
    }

    protected void drawShadows(Canvas canvas) {
        topShadow.setBounds(0, 0, getWidth(), getHeight() / Math.max(visibleItems, 1));
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - getHeight() / Math.max(visibleItems, 1), getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    private void drawValue(Canvas canvas) {
        valuePaint.setColor(getValueTextColor());
        valuePaint.drawableState = getDrawableState();
        android.graphics.Rect bounds = new android.graphics.Rect();
        itemsLayout.getLineBounds(visibleItems / 2, bounds);
        if (labelLayout != null) {
            canvas.save();
            canvas.translate(itemsLayout.getWidth() + itemOffset, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }
        if (valueLayout != null) {
            canvas.save();
            canvas.translate(0, bounds.top + scrollingOffset);
            valueLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawItems(Canvas canvas) {
        canvas.save();
        int top = itemsLayout.getLineTop(1);
        canvas.translate(0, -top + scrollingOffset);
        itemsPaint.setColor(getItemsTextColor());
        itemsPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    protected void drawCenterRect(Canvas canvas) {
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }

    // ---- turning the wheel ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !scrollEnabled || adapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                doScroll((int) dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                justify();
                break;
            default:
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    private void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        if (height <= 0) {
            return;
        }
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemsCount = adapter.getItemsCount();
        if (isCyclic && itemsCount > 0) {
            while (pos < 0) {
                pos += itemsCount;
            }
            pos %= itemsCount;
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemsCount) {
                count = currentItem - itemsCount + 1;
                pos = itemsCount - 1;
            }
        } else {
            pos = Math.max(pos, 0);
            pos = Math.min(pos, itemsCount - 1);
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * height;
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /** Turns the wheel to the nearest item, then ends the scroll. */
    private void justify() {
        if (Math.abs(scrollingOffset) > MIN_DELTA_FOR_SCROLLING) {
            int offset = scrollingOffset;
            int height = getItemHeight();
            if (Math.abs(offset) > height / 2) {
                offset += offset < 0 ? height : -height;
            }
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            post(justifyRunnable);
        } else {
            finishScrolling();
        }
    }

    private final Runnable justifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                int delta = lastScrollY - currY;
                lastScrollY = currY;
                if (delta != 0) {
                    doScroll(delta);
                }
                post(this);
            } else {
                scrollingOffset = 0;
                finishScrolling();
            }
        }
    };

    private void finishScrolling() {
        if (isScrollingPerformed) {
            notifyScrollingListenersAboutEnd();
            isScrollingPerformed = false;
        }
        invalidateLayouts();
        invalidate();
    }
}
