package com.mivaro.mobile.paysdk.pay.common.utils.fragmentBackManager;

/**
 * A fragment that wants the back key first; true means it consumed the key.
 */
public interface FragmentBackHandler {

    boolean onBackPressed();
}
