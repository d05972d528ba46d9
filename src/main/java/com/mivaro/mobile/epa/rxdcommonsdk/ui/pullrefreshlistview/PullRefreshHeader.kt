package com.mivaro.mobile.epa.rxdcommonsdk.ui.pullrefreshlistview

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.rxdcommonsdk.R

/**
 * The head of RxdPullRefreshListView: tells the user to pull, to let go, or that the list is
 * refreshing. In modeHideText it keeps its height but shows no text.
 */
class PullRefreshHeader(context: Context) : LinearLayout(context) {

    enum class HeaderState {
        modeShowText,
        modeHideText
    }

    private val hintView: TextView = TextView(context)
    private var headerState = HeaderState.modeShowText

    init {
        gravity = Gravity.CENTER
        hintView.gravity = Gravity.CENTER
        hintView.setTextColor(resources.getColor(R.color.rxd_text_gray, null))
        addView(hintView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setVisibleHeight(0)
    }

    fun setHeaderState(state: HeaderState) {
        headerState = state
        hintView.visibility = if (state == HeaderState.modeHideText) INVISIBLE else VISIBLE
    }

    fun setHint(resId: Int) {
        hintView.setText(resId)
    }

    fun setVisibleHeight(height: Int) {
        val params = layoutParams ?: android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        params.height = if (height < 0) 0 else height
        layoutParams = params
    }

    fun getVisibleHeight(): Int {
        return layoutParams?.height ?: 0
    }
}
