/*
 * Passes any face-verification request error to onError with an empty message, without the
 * VolleyError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.android.volley.Response
import com.android.volley.VolleyError

class VerifyFaceErrorListener(private val callback: BorrowService.VerifyFaceCallback) : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError?) {
        callback.onError("")
    }

}
