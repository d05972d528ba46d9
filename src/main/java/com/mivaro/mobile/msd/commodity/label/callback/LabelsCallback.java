/*
 * Callback that receives a whole list of LabelBean results at once.
 */
package com.mivaro.mobile.msd.commodity.label.callback;

import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.util.List;

public interface LabelsCallback {
    void onLabelsLoaded(List<LabelBean> labels);
}
