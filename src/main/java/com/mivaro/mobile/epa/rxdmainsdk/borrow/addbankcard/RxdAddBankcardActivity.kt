/*
 * Hosts the add-bank-card flow: it inflates a container layout and places a FillBankInfoFragment
 * in it, passing on the bundle sent under "add_new_card" as that fragment's arguments.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import android.app.Activity
import android.os.Bundle
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdAddBankcardActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_add_bankcard)

        val bundle = intent.getBundleExtra("add_new_card")
        val fillBankInfoFragment: FillBankInfoFragment = FillBankInfoFragment()
        fillBankInfoFragment.arguments = bundle
        // After recreation the framework restores the fragment itself, so adding only on a fresh
        // start keeps a second copy out of the container.
        if (savedInstanceState == null) addFragment(fillBankInfoFragment, FillBankInfoFragment.TAG, false)
    }

    fun addFragment(fragment: android.app.Fragment, tag: String, isAdd2BackStack: Boolean) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.layout_frament, fragment, tag)
        if (isAdd2BackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commitAllowingStateLoss()
    }
}
