/*
 * Hosts the fill-info fragment in a permission-aware activity and makes the back key ask first:
 * onCreate adds the fragment under its tag, and onBackPressed shows a two-button quit dialog
 * instead of closing at once.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.fillinfoforcible

import android.app.Fragment
import android.os.Bundle
import android.view.View
import com.mivaro.mobile.epa.rxdcommonsdk.base.permission.RxdBasePermissionActivity
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdFillInfoForcibleActivity : RxdBasePermissionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(RxdFillInfoForcibleFragment() as Fragment, RxdFillInfoForcibleFragment.tag)
    }

    override fun onBackPressed() {
        val manager = getFragmentManager()
        // The cancel button gets a listener that does nothing. The confirm button calls the
        // superclass onBackPressed, so only confirming runs the normal back handling and closes
        // the screen.
        RxdCommonDialog.showWithResIds(manager, R.string.rxd_dialog_confirm_quit_title, R.string.rxd_blank_string, R.string.rxd_blank_string,
                R.string.rxd_cancel, R.string.rxd_confirm, EmptyClickListener, View.OnClickListener { super@RxdFillInfoForcibleActivity.onBackPressed() }, true)
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // 空监听
        }
    }
}
