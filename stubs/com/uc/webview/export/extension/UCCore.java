// Stand-in for the UC web core's UCCore: core switches ("swv=true"...) have no core to go to here, so
// a parameter is only kept.
package com.uc.webview.export.extension;

public class UCCore {
    private static volatile String sParam;

    public static void setParam(String param) {
        sParam = param;
    }
}
