package com.mivaro.mobile.msd.display.search.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the category of the list's first visible item as a header stuck at the list's top.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final GroupNameProvider provider;

    public StickyDecoration(int height, float textSize, GroupNameProvider provider) {
        this.height = height;
        this.provider = provider;
        background.setColor(Color.parseColor("#F7F7F7"));
        text.setColor(Color.parseColor("#333333"));
        text.setTextSize(textSize);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        String name = provider.getGroupName(parent.getChildAdapterPosition(first));
        if (name == null || name.isEmpty()) {
            return;
        }
        canvas.drawRect(parent.getPaddingLeft(), 0, parent.getWidth() - parent.getPaddingRight(), height, background);
        canvas.drawText(name, parent.getPaddingLeft() + height / 3f, height * 0.7f, text);
    }

    /** The group (category name) of a position. */
    public interface GroupNameProvider {
        String getGroupName(int position);
    }
}
