/*
 * Receives the system-info response requested in initPickers, hides the loading overlay shown
 * there, and passes the server's sysCurrentTime, parsed by DateUtils, to fillPickerData.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import com.mivaro.mobile.paysdk.kernel.utils.DateUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean2;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

class CurrentTimeCallback implements ResultCallback<CashierBean2> {
    private final CardValidityFragment outer;

    CurrentTimeCallback(CardValidityFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(CashierBean2 response) {
        // Hidden first, so the overlay closes even when no time can be read.
        ProgressOverlay.getInstance().hide();
        // A null JSON body or missing field skips the fill, and any exception is swallowed,
        // leaving the date pickers without data.
        try {
            if (response.getRawJson() != null && response.getRawJson().has("sysCurrentTime")) {
                String currentTime = response.getRawJson().getString("sysCurrentTime");
                outer.fillPickerData(DateUtils.parseDate(currentTime));
            }
        } catch (Exception e) {
        }
    }
}
