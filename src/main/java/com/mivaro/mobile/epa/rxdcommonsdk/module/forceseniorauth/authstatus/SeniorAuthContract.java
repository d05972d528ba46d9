/*
 * Pairs a senior authentication status view and presenter: the presenter only loads, while the
 * view exposes submit, skip, review and retry actions plus error display.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.authstatus;

import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

public interface SeniorAuthContract {
    interface SeniorAuthView extends BaseView<SeniorAuthPresenter> {

        void submitAuth();

        void skipAuth();

        void showReview();

        void retry();
    }

    interface SeniorAuthPresenter extends Callback<SeniorAuthView> {
        void load();
    }
}
