// Stand-in for the Megvii licence helper, under the obfuscated name the code uses (com.megvii.a.b):
// a(manager) takes the licence manager to serve, c(key) asks the licence server with the device's
// key. There is no licence server here: every request is refused, so the manager stays
// unlicensed.
package com.megvii.a;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

public class b {

    public b(Context context) {
    }

    public void a(IDCardQualityLicenseManager manager) {
    }

    public void c(String key) {
    }
}
