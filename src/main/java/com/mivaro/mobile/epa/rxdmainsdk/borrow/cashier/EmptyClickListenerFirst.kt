/*
 * Stateless singleton click listener; clicks reaching it end without any effect.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.view.View

internal object EmptyClickListenerFirst : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
    }
}
