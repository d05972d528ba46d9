package com.mivaro.mobile.msd.view.component;

/**
 * What a page gives the components it holds to call back on it.
 */
public interface ComponentCallback {
}
