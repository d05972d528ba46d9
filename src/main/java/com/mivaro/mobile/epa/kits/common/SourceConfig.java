package com.mivaro.mobile.epa.kits.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Which kind of host app starts a wallet module.
 */
public class SourceConfig {

    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"), EPP_ANDROID("EPP_ANDROID"), SN_ANDROID("SN_ANDROID"), OTHER_ANDROID("OTHER_ANDROID");

        private final String value;

        SourceType(String value) {
            this.value = value;
        }

        private static final Map<String, SourceType> typeByName = new HashMap<>();

        static {
            for (SourceType type : SourceType.values()) {
                typeByName.put(type.toString(), type);
            }
        }

        /**
         * Null for a null or unknown value.
         */
        public static SourceType fromString(String value) {
            return typeByName.get(value);
        }

        public String getResult() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
