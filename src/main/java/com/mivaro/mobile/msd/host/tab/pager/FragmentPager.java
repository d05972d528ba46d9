/*
 * Abstract fragment base for one tab page, whose view is inflated from the layout resource a
 * subclass returns. It also declares the page-change callback interface.
 */
package com.mivaro.mobile.msd.host.tab.pager;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.host.tab.base.OnPageChangedCallback;

/**
 * @desc Fragment类型的子页面
 *
 */
public abstract class FragmentPager extends Fragment implements OnPageChangedCallback{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false attaches nothing here, because the fragment system adds the returned view
        // to container itself; container still supplies the layout params.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    protected abstract int getLayoutResId();
}
