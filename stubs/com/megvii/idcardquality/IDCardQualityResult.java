// Stand-in for the Megvii ID-card SDK's IDCardQualityResult, under the obfuscated members the code
// uses: a() tells whether the frame passed, b() is the card image, field b the reasons it failed
// (null when none are given). The stand-in assessment never produces a passing result.
package com.megvii.idcardquality;

import android.graphics.Bitmap;

import java.util.List;

public class IDCardQualityResult {

    /** Why a frame failed; the stand-in assessment gives no reasons. */
    public enum IDCardFailedType {
    }

    public List<IDCardFailedType> b;
    private final boolean passed;
    private final Bitmap image;

    IDCardQualityResult(boolean passed, Bitmap image, List<IDCardFailedType> failedTypes) {
        this.passed = passed;
        this.image = image;
        this.b = failedTypes;
    }

    public boolean a() {
        return passed;
    }

    public Bitmap b() {
        return image;
    }
}
