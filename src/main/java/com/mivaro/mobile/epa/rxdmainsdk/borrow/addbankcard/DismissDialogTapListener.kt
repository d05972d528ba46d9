/*
 * Click listener that closes the dialog it was given when the view is tapped.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import android.app.Dialog
import android.view.View

internal class DismissDialogTapListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
