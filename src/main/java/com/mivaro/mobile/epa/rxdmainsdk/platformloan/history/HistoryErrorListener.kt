/*
 * Reports any Volley request error to the history callback as a failure, dropping the error
 * details.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.history

import com.android.volley.Response
import com.android.volley.VolleyError

class HistoryErrorListener(private val callback: RepayHistoryRequest.RepayHistoryCallback) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        callback.onFailure("")
    }
}
