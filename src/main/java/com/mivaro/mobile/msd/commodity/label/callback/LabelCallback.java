/*
 * Callback that receives one loaded LabelBean together with its unikey.
 */
package com.mivaro.mobile.msd.commodity.label.callback;

import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

public interface LabelCallback {
    void onLabelLoaded(LabelBean labels, String unikey);
}
