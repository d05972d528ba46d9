package com.mivaro.mobile.msd.commodity.detail.listener;

import android.os.Bundle;

/**
 * Actions that the goods detail views ask of their activity (back, buy, reload, share, log in,
 * ...), by code, with optional data.
 */
public interface DetailActionListener {
    void onAction(int what, Bundle data);
}
