package com.mivaro.mobile.epa.rxdcommonsdk.ui.pullrefreshlistview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import com.mivaro.mobile.epa.rxdcommonsdk.R

/**
 * A list that refreshes when pulled down at its top (the head, PullRefreshHeader) and asks for
 * the next page when scrolled to its end (the foot). The head is the list's first row, so item
 * positions in click listeners are shifted by one.
 */
class RxdPullRefreshListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ListView(context, attrs), AbsListView.OnScrollListener {

    interface OnRefreshListener {
        fun onRefresh()

        fun onLoadMore()
    }

    private val header = PullRefreshHeader(context)
    private val footer = TextView(context)
    private var refreshListener: OnRefreshListener? = null
    private var outerScrollListener: OnScrollListener? = null
    private var pullRefreshEnable = true
    private var pullLoadEnable = false
    private var refreshing = false
    private var loadingMore = false
    private var lastY = -1f
    private val refreshHeight = (60 * resources.displayMetrics.density).toInt()

    init {
        addHeaderView(header, null, false)
        footer.gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        footer.setPadding(padding, padding, padding, padding)
        footer.setTextColor(resources.getColor(R.color.rxd_text_gray, null))
        footer.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addFooterView(footer, null, false)
        footer.visibility = GONE
        super.setOnScrollListener(this)
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    fun setPullRefreshEnable(enable: Boolean) {
        pullRefreshEnable = enable
    }

    fun setPullLoadEnable(enable: Boolean) {
        pullLoadEnable = enable
        if (enable) {
            footer.setText(R.string.rxd_list_load_more)
            footer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            footer.visibility = VISIBLE
        }
    }

    /**
     * The list whose scrolling to the end asks for the next page: this one, or another list that
     * scrolls in its place.
     */
    fun bindListView(listView: ListView?) {
        if (listView != null && listView !== this) {
            listView.setOnScrollListener(this)
        }
    }

    fun setHeaderState(state: PullRefreshHeader.HeaderState) {
        header.setHeaderState(state)
    }

    override fun setOnScrollListener(l: OnScrollListener?) {
        outerScrollListener = l
    }

    fun stopRefresh() {
        refreshing = false
        header.setVisibleHeight(0)
    }

    fun stopLoadMore() {
        loadingMore = false
    }

    fun showLoadMore() {
        setPullLoadEnable(true)
    }

    fun showNoMoreData(text: String) {
        pullLoadEnable = false
        loadingMore = false
        footer.text = text
        footer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        footer.visibility = VISIBLE
    }

    /**
     * An empty list shows the text under the picture in its foot, and asks for no more pages.
     */
    fun showEmptyView(text: String, drawableRes: Int) {
        pullLoadEnable = false
        loadingMore = false
        footer.text = text
        footer.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
        footer.visibility = VISIBLE
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastY = ev.rawY
            MotionEvent.ACTION_MOVE -> {
                if (lastY < 0) lastY = ev.rawY
                val deltaY = ev.rawY - lastY
                lastY = ev.rawY
                if (pullRefreshEnable && !refreshing && firstVisiblePosition == 0 &&
                        (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    header.setVisibleHeight(header.getVisibleHeight() + (deltaY / 2).toInt())
                    header.setHint(if (header.getVisibleHeight() >= refreshHeight) R.string.rxd_list_release_refresh
                            else R.string.rxd_list_pull_refresh)
                    setSelection(0)
                }
            }
            else -> {
                lastY = -1f
                if (pullRefreshEnable && !refreshing && header.getVisibleHeight() >= refreshHeight) {
                    refreshing = true
                    header.setHint(R.string.rxd_list_refreshing)
                    header.setVisibleHeight(refreshHeight)
                    refreshListener?.onRefresh()
                } else if (!refreshing) {
                    header.setVisibleHeight(0)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        outerScrollListener?.onScrollStateChanged(view, scrollState)
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        outerScrollListener?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
        // the end is reached when the foot row comes into sight
        if (pullLoadEnable && !loadingMore && totalItemCount > 2 &&
                firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true
            footer.setText(R.string.rxd_list_loading)
            refreshListener?.onLoadMore()
        }
    }
}
