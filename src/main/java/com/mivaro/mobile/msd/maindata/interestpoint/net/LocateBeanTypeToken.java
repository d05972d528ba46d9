/*
 * Gives Gson the LocateBean target type; LocateTask creates one each time it parses a reply.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.net;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.maindata.interestpoint.model.LocateBean;

class LocateBeanTypeToken extends TypeToken<LocateBean> {
   final LocateTask outer;

   LocateBeanTypeToken(LocateTask task) {
      this.outer = task;
   }
}
