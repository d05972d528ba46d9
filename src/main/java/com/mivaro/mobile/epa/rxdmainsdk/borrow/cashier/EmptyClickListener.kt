/*
 * Singleton click listener whose handler does nothing with the click or view.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
