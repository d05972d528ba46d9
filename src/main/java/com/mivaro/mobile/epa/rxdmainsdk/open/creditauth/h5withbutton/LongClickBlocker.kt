/*
 * One shared long-click listener, which the credit page's WebView uses to swallow long presses.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth.h5withbutton

import android.view.View

/**
 * 消费长按事件
 */
internal object LongClickBlocker : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
