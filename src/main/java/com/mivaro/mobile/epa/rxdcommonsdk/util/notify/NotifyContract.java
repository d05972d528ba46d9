/*
 * Pairs a notify view that displays an RxdNotifyModel with a presenter that sends a notification
 * for a given service and block.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.notify;

import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseView;
import com.mivaro.mobile.epa.rxdcommonsdk.base.Callback;

public interface NotifyContract {

    interface NotifyView extends BaseView<NotifyPresenter> {
        void showNotify(RxdNotifyModel model);
    }

    interface NotifyPresenter extends Callback<NotifyView> {
        void sendNotify(String service, String block);
    }

}
