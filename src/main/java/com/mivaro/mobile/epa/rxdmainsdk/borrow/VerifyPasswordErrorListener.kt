/*
 * Used only for the password check; a transport error leads to onFailure with an empty message.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.android.volley.Response
import com.android.volley.VolleyError

class VerifyPasswordErrorListener(private val callback: BorrowService.VerifyPasswordCallback) : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError?) {
        callback.onFailure("")
    }

}
