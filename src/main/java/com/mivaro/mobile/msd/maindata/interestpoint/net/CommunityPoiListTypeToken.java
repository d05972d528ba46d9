/*
 * Gives Gson the List<PoiBean> target type; CommunityListTask creates one for each poiList it
 * parses.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.net;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.List;

class CommunityPoiListTypeToken extends TypeToken<List<PoiBean>> {
   final CommunityListTask outer;

   CommunityPoiListTypeToken(CommunityListTask task) {
      this.outer = task;
   }
}
