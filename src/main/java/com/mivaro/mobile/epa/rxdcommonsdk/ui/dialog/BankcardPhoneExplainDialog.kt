package com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.mivaro.mobile.epa.rxdcommonsdk.R

/**
 * A list of choices that slides up from the bottom of the screen: one row per title, then the
 * cancel row. A tap on a row closes the list and runs that row's listener.
 */
object BankcardPhoneExplainDialog {

    private var popupWindow: PopupWindow? = null

    fun showDialog(activity: Activity, anchor: View?, firstTitle: String, secondTitle: String, thirdTitle: String,
                   cancelTitle: String, firstListener: View.OnClickListener, secondListener: View.OnClickListener,
                   thirdListener: View.OnClickListener, cancelListener: View.OnClickListener) {
        show(activity, anchor, listOf(firstTitle, secondTitle, thirdTitle), cancelTitle,
                listOf(firstListener, secondListener, thirdListener), cancelListener)
    }

    fun showTwoItemDialog(activity: Activity, anchor: View?, firstTitle: String, secondTitle: String, cancelTitle: String,
                          firstListener: View.OnClickListener, secondListener: View.OnClickListener,
                          cancelListener: View.OnClickListener) {
        show(activity, anchor, listOf(firstTitle, secondTitle), cancelTitle,
                listOf(firstListener, secondListener), cancelListener)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun show(activity: Activity, anchor: View?, titles: List<String>, cancelTitle: String,
                     listeners: List<View.OnClickListener>, cancelListener: View.OnClickListener) {
        dismiss()
        val density = activity.resources.displayMetrics.density
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(activity.resources.getColor(R.color.rxd_bg_gray, null))
        for (i in titles.indices) {
            content.addView(row(activity, titles[i], listeners[i], density), rowParams(density, 1))
        }
        content.addView(row(activity, cancelTitle, cancelListener, density), rowParams(density, 8))
        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        window.animationStyle = R.style.picker_dialog_animation
        window.setOnDismissListener { if (popupWindow === window) popupWindow = null }
        popupWindow = window
        window.showAtLocation(anchor ?: activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun row(activity: Activity, title: String, listener: View.OnClickListener, density: Float): TextView {
        val row = TextView(activity)
        row.text = title
        row.gravity = Gravity.CENTER
        row.textSize = 16f
        row.setTextColor(activity.resources.getColor(R.color.rxd_text_dark, null))
        row.setBackgroundColor(Color.WHITE)
        row.minHeight = (48 * density).toInt()
        row.setOnClickListener { v ->
            dismiss()
            listener.onClick(v)
        }
        return row
    }

    private fun rowParams(density: Float, topMarginDp: Int): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = (topMarginDp * density).toInt()
        return params
    }
}
