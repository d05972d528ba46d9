package com.mivaro.mobile.epa.NetworkKits.net;

import android.content.Context;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * The context of the network kit: the host application handed to the wallet kits.
 */
public class NetKitApplication {

    public static Context getmContext() {
        return EpaKitsApplication.getInstance();
    }
}
