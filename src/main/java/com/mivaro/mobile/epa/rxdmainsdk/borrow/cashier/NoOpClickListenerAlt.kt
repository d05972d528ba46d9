/*
 * Singleton listener whose onClick body is empty, so clicks produce no action.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.view.View

internal object NoOpClickListenerAlt : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
