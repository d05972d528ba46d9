package com.mivaro.dl.ebuy.dynamicload;

import com.mivaro.mobile.sdk.network.processor.JSONProcessor;

/**
 * Base of the requests' processors: the JSON answer arrives parsed in onDataSuccess, a failed
 * request or answer in onDataFail.
 */
public abstract class SuningEBuyProcessor extends JSONProcessor {
}
