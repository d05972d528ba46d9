/*
 * Callback that receives the boolean outcome of a file check.
 */
package com.mivaro.mobile.msd.base.upgrade.callback;

/**
 * Checked file callback.<br/>
 */
public interface CheckCallback {
    
    void checkResult(boolean result);
}
