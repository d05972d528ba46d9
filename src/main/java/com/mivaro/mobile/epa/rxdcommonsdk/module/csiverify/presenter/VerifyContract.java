/*
 * Pairs a verification view and presenter; besides start, the presenter gets a Bundle again on
 * resume, and the view can show content or an error.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter;

import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

public interface VerifyContract {
    interface VerifyView extends BaseView<VerifyPresenter> {

        void showContent();
    }

    interface VerifyPresenter extends Callback<VerifyView> {

        void start(final Bundle bundle);

        void resume(final Bundle bundle);
    }
}
