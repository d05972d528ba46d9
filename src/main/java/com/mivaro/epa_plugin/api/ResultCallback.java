/*
 * Generic single-value callback that returns a result asynchronously.
 */
package com.mivaro.epa_plugin.api;

public interface ResultCallback<T> {
    void onResult(T value);
}
