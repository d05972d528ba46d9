package com.mivaro.mobile.common.d;

import java.util.HashMap;
import java.util.Map;

/** The fields of an error (monitor) report, sent by {@link CartStatistics#reportError}. */
public class ErrorReport {

    /** Builds the fields of one report; {@link #build()} gives them as a map. */
    public static class Builder {

        private final Map<String, Object> fields = new HashMap<String, Object>();

        /** The goods the error is about ("" when none). */
        public Builder productId(String productId) {
            fields.put("productId", productId);
            return this;
        }

        /** What went wrong. */
        public Builder errorDesc(String errorDesc) {
            fields.put("errorDesc", errorDesc);
            return this;
        }

        public Builder storeCode(String storeCode) {
            fields.put("storeCode", storeCode);
            return this;
        }

        /** The interface or the order the error came from. */
        public Builder source(String source) {
            fields.put("source", source);
            return this;
        }

        /** The request's trace (headers) or the store. */
        public Builder trace(String trace) {
            fields.put("trace", trace);
            return this;
        }

        /** The monitor code, e.g. "xd-cart1-100003". */
        public Builder errorCode(String errorCode) {
            fields.put("errorCode", errorCode);
            return this;
        }

        public Map<String, Object> build() {
            return new HashMap<String, Object>(fields);
        }
    }
}
