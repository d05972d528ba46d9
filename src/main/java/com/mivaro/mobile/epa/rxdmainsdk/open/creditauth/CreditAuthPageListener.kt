/*
 * Passes the H5 page's load outcome to CreditAuthLauncher: a finished page starts the
 * authorization request and a load error reports onAuthFailure. Both are skipped once the
 * launcher's stored activity is destroyed.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth

import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdmainsdk.open.creditauth.h5withbutton.RxdH5WithButtonActivity

class CreditAuthPageListener : RxdH5WithButtonActivity.OnPageFinishedListener {
    override fun onPageFinished() {
        if (ActivityCheckUtil.isActivityDestroyed(CreditAuthLauncher.activity)) {
            return
        }
        CreditAuthLauncher.startAuth()
    }

    override fun onPageError() {
        if (ActivityCheckUtil.isActivityDestroyed(CreditAuthLauncher.activity)) {
            return
        }
        CreditAuthLauncher.onGotCreditAuthResultListener.onAuthFailure()
    }
}
