// Stand-in for React Native's WritableMap: the data of an event sent to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap {
    void putDouble(String key, double value);

    void putMap(String key, WritableMap value);
}
