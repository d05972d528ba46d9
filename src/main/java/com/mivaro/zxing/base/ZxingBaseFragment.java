package com.mivaro.zxing.base;

/**
 * The scanner as a page of a pager: the page subclass gives its layout and views, and says
 * whether it is the page shown.
 */
public abstract class ZxingBaseFragment extends com.mivaro.zxing.fragment.ZxingBaseFragment {

    @Override
    protected abstract int getLayoutId();
}
