/*
 * A WebView that reports each scroll change to one listener as reaching the bottom, reaching the
 * top, or scrolling in between, with dx and dy taken as the new minus the old offsets.
 * setOnScrollChangedListener must be called before the first scroll, because the listener field is
 * lateinit.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class RxdObservableWebView : WebView {


    interface OnScrollChangedListener {

        fun onScrolling(l: Int, t: Int, oldl: Int, oldt: Int, dx: Int, dy: Int)

        fun onScrolledToTop(l: Int, t: Int, oldl: Int, oldt: Int, dx: Int, dy: Int)

        fun onScrolledToBottom(l: Int, t: Int, oldl: Int, oldt: Int, dx: Int, dy: Int)

    }


    private lateinit var onScrollChangedListener: OnScrollChangedListener


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // within 5px of the content bottom counts as scrolled to the bottom
        if (5 >= Math.abs(this.contentHeight * this.scale - (this.height + this.scrollY))) {
            this.onScrollChangedListener.onScrolledToBottom(l, t, oldl, oldt, l - oldl, t - oldt)
        } else if (this.scrollY == 0) {

            this.onScrollChangedListener.onScrolledToTop(l, t, oldl, oldt, l - oldl, t - oldt)
        } else {

            this.onScrollChangedListener.onScrolling(l, t, oldl, oldt, l - oldl, t - oldt)
        }


    }


    fun setOnScrollChangedListener(onScrollChangedListener: OnScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener
    }


}
