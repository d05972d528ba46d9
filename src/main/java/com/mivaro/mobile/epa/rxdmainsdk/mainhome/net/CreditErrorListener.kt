/*
 * Forwards a failed credit request's Volley error, as its toString text, to the CreditCallback's
 * onError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.net

import com.android.volley.Response
import com.android.volley.VolleyError

internal class CreditErrorListener(private val callback: HomeDataHelper.CreditCallback) :
   Response.ErrorListener {
   override fun onErrorResponse(error: VolleyError) {
      callback.onError(error.toString())
   }
}
