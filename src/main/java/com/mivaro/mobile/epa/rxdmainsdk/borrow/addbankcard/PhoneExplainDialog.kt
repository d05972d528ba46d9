/*
 * Keeps at most one tracked dialog through a companion object that remembers the last shown
 * instance. showDialog removes any fragment already registered under the empty tag, then creates a
 * new dialog styled STYLE_NO_FRAME with R.style.dialog, adds it under that tag and stores it. The
 * layout's dialog_rightbtn dismisses whichever instance is current through the shared
 * DismissClickListener. onDestroyView clears the stored references so the companion does not hold
 * a destroyed view.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import android.app.DialogFragment
import android.app.FragmentManager
import android.app.FragmentTransaction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdmainsdk.R

class PhoneExplainDialog : DialogFragment() {
    companion object PhoneExplainDialogHolder{
        /**
         * Shared across all dialogs; only the most recently shown one is reachable from dismiss().
         */
        private var instance: PhoneExplainDialog? = null
        /**
         * Kept in the companion, so it is shared by every instance; onDestroyView sets it back to
         * null.
         */
        private var button: Button? = null

        /**
         * Does nothing when no dialog is current; dismissAllowingStateLoss lets it run even after
         * the host has saved its state.
         */
        fun dismiss() {
            if (instance != null) {
                instance!!.dismissAllowingStateLoss()
            }
        }
        fun showDialog(paramFragmentManager: FragmentManager):PhoneExplainDialog {
            var _dialogFragment: PhoneExplainDialog? = null
            if (paramFragmentManager.findFragmentByTag("") != null) {
                _dialogFragment = paramFragmentManager
                        .findFragmentByTag("") as PhoneExplainDialog
            }
            try {
                paramFragmentManager.executePendingTransactions()
                var localFragmentTransaction: FragmentTransaction? = null
                if (_dialogFragment != null)
                    localFragmentTransaction = paramFragmentManager.beginTransaction()

                localFragmentTransaction?.remove(_dialogFragment)?.commitAllowingStateLoss()
            } catch (localIllegalStateException: IllegalStateException) {
                LogUtils.w("Double remove of error dialog fragment: " + _dialogFragment!!)
            }

            instance = createDialog()
            instance!!.show(paramFragmentManager, "")
            return instance!!
        }

        private object DismissClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                PhoneExplainDialogHolder.dismiss()
            }

        }
        private fun createDialog():PhoneExplainDialog{
            val dialogFragment = PhoneExplainDialog()
            dialogFragment.setStyle(STYLE_NO_FRAME, R.style.dialog)
            return dialogFragment
        }
    }

    /**
     * Uses commitAllowingStateLoss instead of a plain commit, so showing after the host has saved
     * its state does not throw IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_rxd_bankcard_phone_explain, container, false)
        button = view.findViewById<View>(R.id.dialog_rightbtn) as Button

        button!!.setOnClickListener(PhoneExplainDialogHolder.DismissClickListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        button = null
        // Clears instance only while it still points to this dialog, so a replaced dialog
        // destroyed after a newer one was shown leaves the newer reference intact.
        if (instance === this) {
            instance = null
        }
    }

}
