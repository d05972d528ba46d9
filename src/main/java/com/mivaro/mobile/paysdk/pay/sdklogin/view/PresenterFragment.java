/*
 * Gives fragments a presenter of type P, built once in onCreate by the subclass's createPresenter
 * unless the field already holds one.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

public abstract class PresenterFragment<P> extends BaseFragment {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.presenter == null) {
            this.presenter = this.createPresenter();
        }
    }

    protected abstract P createPresenter();

}
