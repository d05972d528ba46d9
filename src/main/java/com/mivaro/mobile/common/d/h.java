package com.mivaro.mobile.common.d;

import java.util.HashMap;
import java.util.Map;

/** The fields of an error (monitor) report, sent by {@link f#b}. */
public class h {

    /** Builds the fields of one report; {@link #a()} gives them as a map. */
    public static class a_2 {

        private final Map<String, Object> fields = new HashMap<String, Object>();

        /** The goods the error is about ("" when none). */
        public a_2 a(String productId) {
            fields.put("productId", productId);
            return this;
        }

        /** What went wrong. */
        public a_2 b(String errorDesc) {
            fields.put("errorDesc", errorDesc);
            return this;
        }

        public a_2 c(String storeCode) {
            fields.put("storeCode", storeCode);
            return this;
        }

        /** The interface or the order the error came from. */
        public a_2 d(String source) {
            fields.put("source", source);
            return this;
        }

        /** The request's trace (headers) or the store. */
        public a_2 e(String trace) {
            fields.put("trace", trace);
            return this;
        }

        /** The monitor code, e.g. "xd-cart1-100003". */
        public a_2 f(String errorCode) {
            fields.put("errorCode", errorCode);
            return this;
        }

        public Map<String, Object> a() {
            return new HashMap<String, Object>(fields);
        }
    }
}
