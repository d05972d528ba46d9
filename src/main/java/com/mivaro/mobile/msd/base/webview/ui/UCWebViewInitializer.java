package com.mivaro.mobile.msd.base.webview.ui;

import android.content.Context;

import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.uc.webview.export.extension.UCCore;

/**
 * Sets up the web core once at the start of the app: the system web view ("swv=true") unless the
 * CIFUSeUCWeb9 switch turns the UC core on, as the web pages do when they open.
 */
public final class UCWebViewInitializer {

    private UCWebViewInitializer() {
    }

    public static void initUCCore(Context context) {
        String useUcCore = SwitchManager.getInstance(context).getSwitchValue("CIFUSeUCWeb9", "0");
        UCCore.setParam("0".equals(useUcCore) ? "swv=true" : "swv=false");
    }
}
