package com.mivaro.mobile.epa.rxdcommonsdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A scroll view that refreshes when pulled down at its top, once enablePullRefresh() is called;
 * onRefreshComplete() ends the refresh and lets the content back up.
 */
class RxdPullRefreshScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ScrollView(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
    }

    private var refreshListener: OnRefreshListener? = null
    private var pullEnabled = false
    private var refreshing = false
    private var startY = -1f
    private var pulled = 0f
    private val refreshDistance = 60 * resources.displayMetrics.density

    fun enablePullRefresh() {
        pullEnabled = true
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    fun onRefreshComplete() {
        refreshing = false
        pulled = 0f
        getChildAt(0)?.translationY = 0f
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (pullEnabled && !refreshing) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> startY = ev.rawY
                MotionEvent.ACTION_MOVE -> {
                    if (startY < 0) startY = ev.rawY
                    if (scrollY == 0 && ev.rawY > startY) {
                        pulled = (ev.rawY - startY) / 2
                        getChildAt(0)?.translationY = pulled
                        return true
                    }
                    if (pulled > 0f) {
                        pulled = 0f
                        getChildAt(0)?.translationY = 0f
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    startY = -1f
                    if (pulled >= refreshDistance) {
                        refreshing = true
                        getChildAt(0)?.translationY = refreshDistance / 2
                        refreshListener?.onRefresh()
                        return true
                    }
                    pulled = 0f
                    getChildAt(0)?.translationY = 0f
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
