/*
 * Gives Gson the List<PoiBean> target type; NearbyDeliveryTask creates one each time it parses a
 * reply.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.net;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.List;

class NearbyPoiListTypeToken extends TypeToken<List<PoiBean>> {
   final NearbyDeliveryTask outer;

   NearbyPoiListTypeToken(NearbyDeliveryTask task) {
      this.outer = task;
   }
}
