/*
 * Presenter for the entrance screen. Its init hands the view an inner listener through
 * setPresenter, so the view talks to that listener rather than to this object. checkEntrance only
 * forwards to the view's showLoading.
 */
package com.mivaro.mobile.epa.rxdmainsdk.entrance

import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog

class EntrancePresenter(private var view: EntranceContract.EntranceView) : NetDataHelper() {
    private val contractListener = PresenterContractListener()

    init {
        view.setPresenter(contractListener)
    }

    private inner class PresenterContractListener : EntranceContract.EntrancePresenter {
        override fun checkEntrance() {
            showLoading()
        }

        override fun setView(iView: EntranceContract.EntranceView) {
            view = iView
        }
    }

    private fun showLoading() {
        view.showLoading()
    }

    /**
     * Volley errors show a toast built from the error and close the shared progress dialog.
     */
    override fun onErrorResponse(error: VolleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }
}
