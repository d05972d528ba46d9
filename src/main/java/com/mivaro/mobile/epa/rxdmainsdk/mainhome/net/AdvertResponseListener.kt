/*
 * Reports the advert response to an AdvertCallback. A "0000" responseCode is parsed into
 * AdvertData for onSuccess, and any other code passes responseMsg to onError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.net

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.AdvertData

internal class AdvertResponseListener(private val callback: HomeDataHelper.AdvertCallback) :
   Response.Listener<NetworkBean> {
   override fun onResponse(netBean: NetworkBean?) {
      handleAdvertResponse(netBean)
   }

   private fun handleAdvertResponse(netBean: NetworkBean?) {
      // A null bean or result ends here, so no callback is called at all.
      if (netBean == null || netBean.result == null) return
      val result = netBean.result
      if ("0000" == result.optString("responseCode")) {
         val data = AdvertData()
         try {
            data.parse(result)
         } catch (e: Exception) {
            e.printStackTrace()
            callback.onError(e.toString())
            return
         }
         callback.onSuccess(data)
      } else {
         callback.onError(result.optString("responseMsg"))
      }
   }
}
