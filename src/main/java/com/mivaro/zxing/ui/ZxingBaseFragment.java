package com.mivaro.zxing.ui;

import android.view.View;

/**
 * The scanner with a layout of the subclass's own; initView is the subclass's hook for its views,
 * called after the scanner found its own.
 */
public abstract class ZxingBaseFragment extends com.mivaro.zxing.fragment.ZxingBaseFragment {

    @Override
    protected abstract int getLayoutId();

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initView(view);
    }

    protected void initView(View view) {
    }
}
