/*
 * Singleton View.OnClickListener with an empty handler, so attached clicks do nothing.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.view.View

internal object EmptyClickListenerSecond : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
    }
}
