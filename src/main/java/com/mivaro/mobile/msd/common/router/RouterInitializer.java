package com.mivaro.mobile.msd.common.router;

import android.content.Context;

/**
 * One of the app's store services (poi, address, carts, orders, switches) that SuningApplication
 * keeps by name and starts once with the application.
 */
public interface RouterInitializer {

    void init(Context context);
}
