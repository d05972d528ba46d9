/*
 * A title bar view that inflates a fixed layout into itself and offers setters for the headline, a
 * left icon and a right button. Both constructors require an AttributeSet and run initViews, which
 * looks up the child views once. Every setter after that works on those stored references. Setting
 * any element makes it visible, and of the shown methods only hideRightButton hides anything
 * again.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivaro.mobile.epa.rxdcommonsdk.R

/**
 * 电子账户SDK共通标题栏
 * 约定：
 * 1. 标题栏默认显示标题
 * 2. 涉及到按钮显示,可以通过右侧按钮/左侧按钮进行设置
 * 3. 关于标题栏按钮和标题栏图标,有开放两侧功能按钮显示出来
 */
class RxdCommonTitleView: RelativeLayout {

    private lateinit var titleLayout: RelativeLayout
    private lateinit var ivLeftBack: ImageView
    private lateinit var tvHeadline: TextView
    private lateinit var leftButton: Button
    private lateinit var btnRight: Button

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        // Inflating with this as the root attaches the layout's children to this view. The local
        // name shadows the field, hence the qualified assignment below.
        val titleLayout = View.inflate(context, R.layout.view_rxd_common_title, this)
        this@RxdCommonTitleView.titleLayout = titleLayout.findViewById<View>(R.id.rl_common_title) as RelativeLayout
        ivLeftBack = titleLayout.findViewById<View>(R.id.iv_left) as ImageView
        tvHeadline = titleLayout.findViewById<View>(R.id.tv_headline) as TextView
        leftButton = titleLayout.findViewById<View>(R.id.btn_left) as Button
        btnRight = titleLayout.findViewById<View>(R.id.btn_right) as Button

        // The headline is visible by default, even before any text is set.
        tvHeadline.visibility = View.VISIBLE
    }

    /**
     * 设置标题栏文字
     *
     * @param textRes text
     */
    fun setHeadlineText(textRes: Int) {
        tvHeadline.visibility = View.VISIBLE
        tvHeadline.setText(textRes)
    }

    /**
     * 设置标题栏文字
     *
     * @param textString text
     */
    fun setHeadlineText(textString: String) {
        tvHeadline.visibility = View.VISIBLE
        tvHeadline.text = textString
    }

    /**
     * 设置左边图标
     *
     * @param iconRes resId
     */
    fun setLeftBackIcon(iconRes: Int, listener: OnClickListener) {
        ivLeftBack.visibility = View.VISIBLE
        ivLeftBack.setImageResource(iconRes)
        ivLeftBack.setOnClickListener(listener)
    }

    /**
     * 设置右边按钮
     *
     * @param backgroundRes resId
     */
    fun setRightButton(backgroundRes: Int, listener: OnClickListener, textRes: Int) {
        // Text comes from a string resource and the background from a drawable resource.
        // setRightButtonText below changes only the text and the listener and leaves the
        // background as it is.
        btnRight.visibility = View.VISIBLE
        btnRight.setText(textRes)
        btnRight.setBackgroundResource(backgroundRes)
        btnRight.setOnClickListener(listener)
    }

    /**
     * 设置右边按钮文字
     */
    fun setRightButtonText(text: String, listener: OnClickListener) {
        btnRight.visibility = View.VISIBLE
        btnRight.text = text
        btnRight.setOnClickListener(listener)
    }

    /**
     * 设置右边按钮是否可用
     *
     * @param enabled 是否可用
     */
    fun setRightButtonEnabled(enabled: Boolean) {
        // Both flags are set so that a disabled button also stops receiving clicks.
        btnRight.isEnabled = enabled
        btnRight.isClickable = enabled
    }

    /**
     * 隐藏右边按钮
     */
    fun hideRightButton() {
        // GONE rather than INVISIBLE, so the button takes no space; either right-button setter
        // shows it again.
        btnRight.visibility = View.GONE
    }

}
