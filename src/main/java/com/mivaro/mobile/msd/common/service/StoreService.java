package com.mivaro.mobile.msd.common.service;

import com.mivaro.mobile.msd.common.router.RouterInitializer;

/**
 * A store service under the name the older managers use: started once through init(Context).
 */
public interface StoreService extends RouterInitializer {
}
