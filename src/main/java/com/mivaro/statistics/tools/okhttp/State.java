/*
 * Lifecycle stages of an HttpTracker, whose isComplete compares them by declaration order.
 */
package com.mivaro.statistics.tools.okhttp;

enum State {
    READY,
    SENT,
    COMPLETE
}
