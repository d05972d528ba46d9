/*
 * Closes the dialog it holds on any click, ignoring the clicked view argument entirely.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.app.Dialog
import android.view.View

internal class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        dialog.dismiss()
    }
}
