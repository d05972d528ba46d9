/*
 * Pairs a presenter, a Callback over CreditAuthView whose showResult takes an arguments Bundle,
 * with a view, a BaseView over CreditAuthPresenter, that can cancel.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth;

import android.os.Bundle;
import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

/**
 * Description : 契约类
 */
@SuppressWarnings("unused")
public interface CreditAuthContract {

    interface CreditAuthPresenter extends Callback<CreditAuthView> {
        void showResult(Bundle args);
    }

    interface CreditAuthView extends BaseView<CreditAuthPresenter> {
        void cancel();
    }
}
