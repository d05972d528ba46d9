package com.mivaro.mobile.epa.rxdmainsdk.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A line of the given colour under each row of a list (orientation 0) or after each column of a
 * row (orientation 1), dividerSize pixels thick.
 */
class ItemDividerDecoration(context: Context?, private val orientation: Int, private val dividerSize: Int, color: Int) :
        RecyclerView.ItemDecoration() {

    private val paint = Paint()

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == 0) {
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == 0) {
                val top = child.bottom.toFloat()
                c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + dividerSize, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, parent.paddingTop.toFloat(), left + dividerSize, (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
