/*
 * Click listener that dismisses the dialog it was built with, whatever view is clicked.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.app.Dialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        this.dialog.dismiss()
    }
}
