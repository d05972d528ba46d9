/*
 * Placeholder view and presenter contract, adding nothing beyond binding each to the other and
 * showing errors.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.placeholder;

import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

public interface PlaceholderContract {

    interface PlaceholderView extends BaseView<PlaceholderPresenter> {
    }

    interface PlaceholderPresenter extends Callback<PlaceholderView> {
    }

}
