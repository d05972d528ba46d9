/*
 * Declares a presenter and view pair. The presenter is a Callback over OpenView with four steps
 * taking Bundles, and the view is a BaseView over OpenPresenter with progress, error and
 * page-finish operations.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.contract;

import android.os.Bundle;
import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

/**
 * Description : 契约类
 */
public interface CreditOpenContract {
    interface OpenPresenter extends Callback<OpenView> {
        /**
         * init takes only the arguments Bundle, while start, verify and submit also take a state
         * Bundle.
         */
        void init(Bundle args);

        void start(Bundle args, Bundle state);

        void verify(Bundle args, Bundle state);

        void submit(Bundle args, Bundle state);
    }

    interface OpenView extends BaseView<OpenPresenter> {
        void showProgress();

        void hideProgress();

        void showError();

        void finishPage();
    }
}
