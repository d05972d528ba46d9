/*
 * Pairs an action view and presenter: the view takes its presenter and shows content, and the
 * presenter starts from a Bundle.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.action;

import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

public interface ActionContract {

    interface ActionView extends BaseView<ActionPresenter> {

        void showContent();
    }

    interface ActionPresenter extends Callback<ActionView> {

        void start(final Bundle bundle);
    }

}
