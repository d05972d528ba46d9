/*
 * Draws a row of dots for a wrap-around ViewPager and highlights the current real page.
 * setViewPager or attachViewPager records the item count and registers pageChangeListener. The
 * listener updates currentPage on each selection, and when scrolling goes idle on an end slot it
 * jumps the pager to the mirrored real position. onMeasure stores the size that the draw methods
 * use to spread the dots evenly.
 */
package com.mivaro.mobile.epa.rxdmainsdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdDotIndicator : View {

    private val activeColor = Color.parseColor("#3399FF")
    private val inactiveColor = Color.parseColor("#0f000000")

    private var paint: Paint? = null
    private var dotRadius: Float = 0f
    private var currentPage = 0
    private var pageCount: Int = 0
    private var itemCount: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var viewPager: ViewPager? = null
    private var firstMeasure = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        readAttributes(attributeSet)
    }

    private fun readAttributes(attributeSet: AttributeSet?) {
        paint = Paint()
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.RxdDotIndicator)
        dotRadius = ta.getDimension(R.styleable.RxdDotIndicator_dotRadius, resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size).toFloat())
        ta.recycle()
    }

    fun setViewPager(vp: ViewPager) {
        viewPager = vp
        // A count above 2 means count-2 real pages between two wrap slots; otherwise both counts
        // become 1, and no dots are drawn.
        if (vp.adapter!!.count > 2) {
            itemCount = vp.adapter!!.count
            pageCount = vp.adapter!!.count - 2
        } else {
            itemCount = 1
            pageCount = 1
        }
        vp.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * Unlike setViewPager, this keeps the stored viewPager, so detachViewPager and the listener
     * still act on the pager given to setViewPager.
     */
    fun attachViewPager(vp: ViewPager) {
        if (vp.adapter!!.count > 2) {
            itemCount = vp.adapter!!.count
            pageCount = vp.adapter!!.count - 2
        } else {
            itemCount = 1
            pageCount = 1
        }
        vp.addOnPageChangeListener(pageChangeListener)
    }

    fun detachViewPager() {
        viewPager?.removeOnPageChangeListener(pageChangeListener)
    }

    private fun setCurrentPage(page: Int) {
        currentPage = page
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Only the first measure selects page 1, matching the pager's start at position 1, so the
        // first dot is lit before any selection.
        if (firstMeasure) {
            firstMeasure = false
            currentPage = 1
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawInactiveDots(canvas)
        drawCurrentDot(canvas)
    }

    private fun drawCurrentDot(canvas: Canvas) {
        paint?.color = activeColor
        val y = (viewHeight / 2).toFloat()
        if (pageCount > 1) {
            // Dots run from dotRadius to viewWidth minus dotRadius; with a width of 100, a radius
            // of 5 and 3 pages, the spacing is 45, so page 2 sits at x 50.
            val x = dotRadius + (currentPage - 1) * (viewWidth - dotRadius * 2) / (pageCount - 1)
            canvas.drawCircle(x, y, dotRadius, paint!!)
        } else if (pageCount == 0) {
            val x = (viewWidth / 2).toFloat()
            canvas.drawCircle(x, y, dotRadius, paint!!)
        }
    }

    private fun drawInactiveDots(canvas: Canvas) {
        paint?.color = inactiveColor
        val y = (viewHeight / 2).toFloat()
        for (i in 0..pageCount - 1) {
            // Leaves the active page's slot empty; with a single page, no inactive dots are drawn.
            if (i != currentPage - 1 && pageCount > 1) {
                val x = dotRadius + i * (viewWidth - dotRadius * 2) / (pageCount - 1)
                canvas.drawCircle(x, y, dotRadius, paint!!)
            }
        }
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // State 0 is idle, so the jumps happen only after a scroll settles, and setCurrentItem
            // without animation makes the wrap look seamless.
            if (state == 0) {
                //停在第一个页面时，跳转到倒数第二个页面
                if (viewPager!!.currentItem == 0 && itemCount >= 2) {
                    if (viewPager!!.adapter!!.count > itemCount - 2) {
                        viewPager!!.setCurrentItem(itemCount - 2, false)
                    }
                }
                //停在最后一个页面时，跳转到第二个页面
                if (viewPager!!.currentItem == itemCount - 1) {
                    if (viewPager!!.adapter!!.count > 2) {
                        viewPager!!.setCurrentItem(1, false)
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // End slots are ignored, so the dot stays put until the jump selects the real
            // position.
            if (!(position == 0 || position == itemCount - 1)) {
                setCurrentPage(position)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

    }
}
