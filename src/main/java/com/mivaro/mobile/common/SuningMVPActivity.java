package com.mivaro.mobile.common;

import android.os.Bundle;

import com.mivaro.mobile.common.mvp.BasePresenter;

/**
 * A screen with a presenter: made by {@link #createPresenter()} when the screen is created,
 * attached to the screen as its view, and detached when the screen is destroyed.
 */
public abstract class SuningMVPActivity<V, T extends BasePresenter<V>> extends SuningCBaseActivity {

    private T mPresenter;

    public abstract T createPresenter();

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
