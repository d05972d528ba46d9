package com.mivaro.mobile.epa.rxdmainsdk.mainhome.state

class StatusPair (val key: String, val value: String) {

   companion object {
      /**
       * Status flags are compared as strings: "1" for on, "0" for off.
       */
      val onValue = "1"
      val offValue = "0"
      /** The home failed to load: value is the message the error page shows. */
      val errorKey = "error"
      /** The error page asks the home to load again. */
      val refreshKey = "refresh"
   }
}
