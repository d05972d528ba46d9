/*
 * Callback that receives the list of labels once they are loaded.
 */
package com.mivaro.mobile.msd.commodity.label.callback;

import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.util.List;

public interface LabelsLoadListener {

    void onLabelsLoaded(List<LabelBean> labels);
}
