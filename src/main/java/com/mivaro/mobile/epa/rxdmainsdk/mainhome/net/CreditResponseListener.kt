/*
 * Reports the credit response to a CreditCallback. The body is logged, a "0000" responseCode is
 * parsed into CreditQuota for onSuccess, and any other code passes responseMsg to onError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.net

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.CreditQuota

internal class CreditResponseListener(private val callback: HomeDataHelper.CreditCallback) :
   Response.Listener<NetworkBean> {
   override fun onResponse(netBean: NetworkBean?) {
      handleCreditResponse(netBean)
   }

   private fun handleCreditResponse(netBean: NetworkBean?) {
      // A null bean or result returns silently, so the caller gets neither callback.
      if (netBean == null || netBean.result == null) {
         return
      }
      val result = netBean.result
      // Exceptions are logged here; one thrown before either callback is reported through onError.
      var called = false
      try {
         if (result != null) {
            LogUtils.json(result.toString())
         }
         if ("0000" == result.optString("responseCode")) {
            val data = CreditQuota()
            data.parse(result)
            // This is set just before each callback. An exception thrown inside the callback
            // itself is then only logged and never followed by a second onError call.
            called = true
            callback.onSuccess(data)
         } else {
            called = true
            callback.onError(result.optString("responseMsg"))
         }
      } catch (e: Exception) {
         LogUtils.logException(e)
         if (!called) {
            callback.onError(e.message ?: "")
         }
      }
   }
}
