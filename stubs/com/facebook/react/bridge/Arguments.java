// Stand-in for React Native's Arguments: makes an empty WritableMap, kept as a plain map.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new MapImpl();
    }

    private static final class MapImpl implements WritableMap {
        private final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Override
        public void putMap(String key, WritableMap value) {
            values.put(key, value);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
