/*
 * Turns any Volley error on the loan summary request into onFailure with an empty message,
 * ignoring the error itself.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import com.android.volley.Response
import com.android.volley.VolleyError

class HeadErrorListener(private val callback: LoanRecordRequester.RecordHeadCallback) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        callback.onFailure("")
    }
}
