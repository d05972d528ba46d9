/*
 * Presenter for the placeholder view that only links itself to the view and reports network
 * errors. The constructor stores the view and gives it a presenter whose setView replaces it.
 * onErrorResponse, overriding NetDataHelper's, shows VolleyErrorHelper's message as a toast and
 * closes the shared progress dialog.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.placeholder

import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog

class ErrorPresenter(iView: PlaceholderContract.PlaceholderView) : NetDataHelper() {

    private val viewListener = object : PlaceholderContract.PlaceholderPresenter {


        override fun setView(iView: PlaceholderContract.PlaceholderView) {
            view = iView
        }

    }

    private var view: PlaceholderContract.PlaceholderView? = null

    init {
        this.view = iView
        iView.setPresenter(viewListener)
    }

    override fun onErrorResponse(volleyError: VolleyError?) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }


}
