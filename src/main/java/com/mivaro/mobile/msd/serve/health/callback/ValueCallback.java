package com.mivaro.mobile.msd.serve.health.callback;

import com.mivaro.mobile.msd.serve.health.listener.OnValueListener;

/**
 * Told the value recorded in a measure dialog; several values (blood pressure) are joined by "&".
 */
public interface ValueCallback extends OnValueListener {
}
