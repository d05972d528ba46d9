/*
 * Builds an auto-scrolling, wrap-around banner from a FrameLayout holding a ViewPager and a dot
 * indicator. Callers need to call setupChildViews first, which adds the pager as child 0 and the
 * indicator as child 1, and then setAdapter, which reads those children by index. A
 * CarouselHandler moves the pager one item forward on each tick posted by scrollRunnable. The
 * indicator's page listener makes the silent jumps out of the end slots, so the handler and the
 * listener both work on the pager's current position. Adapter data changes reach updateIndicator
 * through the registered DataSetObserver.
 */
package com.mivaro.mobile.epa.rxdmainsdk.view

import android.content.Context
import android.database.DataSetObserver
import android.os.Handler
import android.os.Message
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.mivaro.mobile.epa.kits.common.App_Config
import com.mivaro.mobile.epa.rxdmainsdk.R

import java.lang.ref.WeakReference

/**
 * 轮播View
 * 自定义该View时，如果设置了OnPageChangeListener，需要如下判断
 * ```
 * if(position == 0){
 * vp.setCurrentItem(adapter.count - 2, false)
 * }else if(position == adapter.count - 1){
 * vp.setCurrentItem(1, false)
 * }
 * ```
 */
class RxdCarouselView : FrameLayout {

    /**
     * Log打印的tag
     */
    private val tag = RxdCarouselView::class.java.simpleName
    /**
     * 自动轮播信息
     */
    private val scrollMessage = 1
    /**
     * 自动轮播延时时间
     */
    private val scrollDelay = 5000

    //下面划线长度
    private var indicatorWidth: Float = 0f
    //下划线厚度
    private var indicatorHeight: Float = 0f
    /**
     * 是否设置过adapter
     */
    private var adapterSet: Boolean = false
    /**
     * 使用Handler进行轮播
     */
    private var handler: CarouselHandler? = null
    /**
     * 是否处于自动轮播状态
     */
    private var autoScrollOn: Boolean = false
    /**
     * 自动轮播
     */
    private val scrollRunnable = object : Runnable {
        // Reposts itself after sending each message, so once started a tick fires every
        // scrollDelay milliseconds until the callbacks are removed.
        override fun run() {
            handler?.sendEmptyMessage(scrollMessage)
            handler?.postDelayed(this, scrollDelay.toLong())
        }
    }
    private var adapter: PagerAdapter? = null
    /**
     * 调整indicatorview的个数，在数据可变的时候使用
     */
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            updateIndicator()
        }
    }

    constructor(context: Context) : this(context, null)

    //必须声明的构造方法
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    //必须声明的构造方法
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {

        readAttributes(attributeSet)
    }

    /**
     * Runs from the constructor, so the handler exists before any scroll call; both indicator
     * sizes default to twice rxd_common_dot_size when the attribute is absent.
     */
    fun readAttributes(attributeSet: AttributeSet?) {
        handler = CarouselHandler(this)
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.RxdCarouselView)
        indicatorWidth = ta.getDimension(R.styleable.RxdCarouselView_indicator_width, (resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size) * 2).toFloat())
        indicatorHeight = ta.getDimension(R.styleable.RxdCarouselView_indicator_height, (resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size) * 2).toFloat())
        ta.recycle()
    }

    /**
     * 设置adapter
     */
    fun setAdapter(adapter: PagerAdapter) {
        // The guard lets setAdapter take effect only once; later calls are ignored, so the
        // observer is registered a single time.
        if (!adapterSet) {
            adapterSet = true
            this.adapter = adapter
            adapter.registerDataSetObserver(dataSetObserver)

            val vp: ViewPager = getChildAt(0) as ViewPager
            val indicatorView: RxdDotIndicator = getChildAt(1) as RxdDotIndicator

            vp.adapter = adapter

            // A single item is shown as it is, without the indicator; otherwise the pager starts
            // at 1, the first position after the leading wrap slot.
            if (adapter.count == 1) {
                vp.setCurrentItem(0, false)
                indicatorView.visibility = View.GONE
            } else {
                vp.setCurrentItem(1, false)
                indicatorView.visibility = View.VISIBLE

                val lp = indicatorView.layoutParams
                // The width holds count-2 dots, each twice rxd_common_dot_size across, with
                // count-3 gaps of indicatorWidth; for a count of 5 that is three dots and two
                // gaps.
                lp.width = (indicatorWidth * (adapter.count - 3) + (resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size) * 2 * (adapter.count - 2))).toInt()
                indicatorView.layoutParams = lp
            }
            indicatorView.setViewPager(vp)
            setBackgroundResource(0)
        }
    }

    fun startAutoScroll() {
        autoScrollOn = true
        // Clearing pending callbacks and messages first keeps repeated calls from stacking several
        // tick loops.
        handler?.removeCallbacks(scrollRunnable)

        handler?.removeMessages(scrollMessage)
        handler?.postDelayed(scrollRunnable, scrollDelay.toLong())
    }

    fun stopAutoScroll() {
        autoScrollOn = false
        handler?.removeCallbacks(scrollRunnable)

        handler?.removeMessages(scrollMessage)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes ticking after reattachment, because onDetachedFromWindow removes the callbacks
        // but leaves autoScrollOn set.
        if (autoScrollOn) {
            startAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        handler?.removeCallbacks(scrollRunnable)
        handler?.removeMessages(scrollMessage)
        super.onDetachedFromWindow()
    }

    fun getLogTag(): String {
        return tag
    }

    /**
     * 更新indicatorview
     */
    fun updateIndicator() {
        val vp: ViewPager = getChildAt(0) as ViewPager
        val indicatorView: RxdDotIndicator = getChildAt(1) as RxdDotIndicator
        if (adapter != null && adapter!!.count == 1) {
            vp.setCurrentItem(0, false)
            indicatorView.visibility = View.GONE
        } else {
            vp.setCurrentItem(1, false)
            indicatorView.visibility = View.VISIBLE

            val lp = indicatorView.layoutParams
            lp.width = (indicatorWidth * (adapter!!.count - 3) + (resources.getDimensionPixelSize(R.dimen.rxd_common_dot_size) * 2 * (adapter!!.count - 2))).toInt()
            indicatorView.layoutParams = lp
        }
        // Detaching first removes the listener already on the pager, so attachViewPager does not
        // register a second copy.
        indicatorView.detachViewPager()
        indicatorView.attachViewPager(vp)
    }

    /**
     * Holds the view weakly; if the view is gone or its first child is not a ViewPager, the
     * exception is logged and the tick does nothing.
     */
    inner class CarouselHandler(view: RxdCarouselView) : Handler() {
        private val viewRef: WeakReference<RxdCarouselView> = WeakReference(view)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == getScrollMessage()) {
                var vp: ViewPager? = null
                try {
                    vp = (viewRef.get()!!.getChildAt(0) as ViewPager)
                } catch (e: Exception) {
                    Log.e(getLogTag(), "first child must be ViewPager!")
                }
                if (vp != null && vp.childCount > 1) {
                    // Only middle positions advance; at position 0 or the last position the tick
                    // is skipped, and the indicator's listener jumps to the matching real page
                    // once scrolling settles.
                    if (vp.currentItem == 0) {
                        //第一项不允许执行！如果允许执行，交还给OnPageChangeListener处理
                    } else if (vp.currentItem != vp.adapter!!.count - 1) {
                        vp.currentItem = vp.currentItem + 1
                    } else {
                        //最后一项不允许执行！如果允许执行，交还给OnPageChangeListener处理
                    }
                }
            }
        }
    }

    fun getScrollMessage(): Int {
        return scrollMessage
    }

    fun getScrollDelay(): Int {
        return scrollDelay
    }

    /**
     * 子view赋值
     */
    fun setupChildViews() {
        // Builds the children only before an adapter is set; the add order puts the pager at index
        // 0 and the indicator at index 1, which every getChildAt cast here relies on.
        if (!adapterSet) {
            val vp = ViewPager(context)
            addView(vp)
            val vpLp = vp.layoutParams as LayoutParams
            vpLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            vpLp.height = ViewGroup.LayoutParams.MATCH_PARENT
            vp.layoutParams = vpLp

            val indicatorView = RxdDotIndicator(context)
            val indicatorLp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The indicator sits centred at the bottom, 5 density-scaled pixels above the edge,
            // with its height taken from indicator_height.
            indicatorLp.bottomMargin = (5 * App_Config.APP_MOBILE_DENSITY).toInt()
            indicatorLp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            indicatorLp.height = indicatorHeight.toInt()
            indicatorView.layoutParams = indicatorLp
            addView(indicatorView)
        }
    }
}
