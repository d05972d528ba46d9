/*
 * Passes any SMS-sending request error to onError with an empty message, without the VolleyError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.android.volley.Response
import com.android.volley.VolleyError

class SmsErrorListener(private val callback: BorrowService.SmsCallback) : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError?) {
        callback.onError("")
    }
}
