/*
 * Pairs a view and presenter for a Bundle-driven page: the presenter starts from a Bundle, and the
 * view's page rendering may throw UnsupportedEncodingException, which callers must handle.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.faceverify;

import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

import java.io.UnsupportedEncodingException;

public interface BundleContract {

    interface BundleView extends BaseView<BundlePresenter> {

        void renderPage() throws UnsupportedEncodingException;
    }

    interface BundlePresenter extends Callback<BundleView> {

        void start(final Bundle bundle);
    }

}
