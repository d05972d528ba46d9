/*
 * Callback for a chosen label, passing the label together with a URL string.
 */
package com.mivaro.mobile.msd.commodity.label.callback;

import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

public interface LabelSelectListener {

    void onLabelSelected(LabelBean bean, String url);
}
