package com.mivaro.statistics.tools;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Keeps the current mobile signal level (0 to 4) in the store as "signalLevel".
 */
final class SignalStrengthListener extends PhoneStateListener {

    final StatisticsService service;

    SignalStrengthListener(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        if (signalStrength != null && service.preferenceStore != null) {
            service.preferenceStore.put("signalLevel", String.valueOf(signalStrength.getLevel()));
        }
    }
}
