// Stand-in for the Megvii ID-card quality assessment, under the obfuscated name the code uses
// (com.megvii.idcardquality.a). There is no recognition engine: a(context, model) accepts the
// model, each frame a(data, width, height, side, rect) reports no result (not passed, no failure
// reasons), and a() releases nothing.
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.idcardquality.bean.IDCardAttr;

public class a {

    public boolean a(Context context, byte[] model) {
        return true;
    }

    public IDCardQualityResult a(byte[] data, int width, int height, IDCardAttr.IDCardSide side, Rect rect) {
        return new IDCardQualityResult(false, null, null);
    }

    public void a() {
    }
}
