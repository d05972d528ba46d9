// Stand-in for the Megvii ID-card SDK's licence manager. No licence is ever granted here: a(), the
// time the licence runs to, stays 0.
package com.megvii.idcardquality;

import android.content.Context;

public class IDCardQualityLicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    public long a() {
        return 0L;
    }
}
