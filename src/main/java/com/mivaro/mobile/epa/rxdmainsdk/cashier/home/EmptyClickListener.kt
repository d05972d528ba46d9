/*
 * A shared click listener whose onClick ignores every click.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.home

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
