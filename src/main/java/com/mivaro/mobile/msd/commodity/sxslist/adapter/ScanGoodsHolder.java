/*
 * Package-private holder for one image, four text views and the SXSScanGoodsAdapter passed in.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ScanGoodsHolder {
    ImageView image;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    final SXSScanGoodsAdapter adapter;

    /**
     * Only the adapter is set here; the view fields stay null until assigned.
     */
    ScanGoodsHolder(SXSScanGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
