/*
 * Passes any SMS-verification request error to onError with an empty message, without the
 * VolleyError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.android.volley.Response
import com.android.volley.VolleyError

class VerifySmsErrorListener(private val callback: BorrowService.VerifySmsCallback) : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError?) {
        callback.onError("")
    }

}
