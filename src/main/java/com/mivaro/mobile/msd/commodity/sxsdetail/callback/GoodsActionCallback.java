package com.mivaro.mobile.msd.commodity.sxsdetail.callback;

import android.os.Bundle;

/**
 * Actions that the fresh-store detail views ask of their activity (back, buy, service goods,
 * share, log in, ...), by code, with optional data.
 */
public interface GoodsActionCallback {
    void onAction(int actionId, Bundle data);
}
