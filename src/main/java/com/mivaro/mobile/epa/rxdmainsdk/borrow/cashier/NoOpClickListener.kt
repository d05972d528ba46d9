/*
 * Stateless object listener that ignores every click and the view passed in.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
    }
}
