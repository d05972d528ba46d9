/*
 * Pairs the entrance view, which can show a loading state, with a presenter that checks the
 * entrance, each typed to the other.
 */
package com.mivaro.mobile.epa.rxdmainsdk.entrance;

import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

public interface EntranceContract {

    interface EntranceView extends BaseView<EntrancePresenter> {

        void showLoading();
    }

    interface EntrancePresenter extends Callback<EntranceView> {

        void checkEntrance();
    }

}
