package com.mivaro.mobile.msd.interestpoint.presenter;

import com.mivaro.mobile.common.mvp.BasePresenter;
import com.mivaro.mobile.msd.interestpoint.view.ReceiveAddrChangeView;

/**
 * The address change page's presenter; it holds the page's view.
 */
public class ReceiveAddrChangePresenter extends BasePresenter<ReceiveAddrChangeView> {

    public ReceiveAddrChangePresenter(ReceiveAddrChangeView view) {
        attachView(view);
    }
}
