package com.mivaro.mobile.paysdk.kernel.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the kernel's fragments. The title and the back action belong to the fragment and are
 * shown in the host BaseActivity's title bar when the fragment binds it (initTitleBar).
 */
public class BaseFragment2 extends Fragment {

    private String title;
    private View.OnClickListener backClickListener;

    /**
     * Consumes clicks on the fragment's root view, so they do not reach the fragment below.
     */
    public void setupRootView(View rootView) {
        rootView.setClickable(true);
    }

    public void setTitle(String title) {
        this.title = title;
        setHeadTitle(title);
    }

    /**
     * Writes the host's title bar directly; does nothing when the host is not a BaseActivity.
     */
    public void setHeadTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadTitle(title);
        }
    }

    /**
     * The action of the title bar's back button while this fragment shows; null restores the
     * back key behaviour.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    /**
     * Puts this fragment's title and back action into the host's title bar.
     */
    public void initTitleBar(View rootView) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            if (title != null) {
                ((BaseActivity) activity).setHeadTitle(title);
            }
            ((BaseActivity) activity).setHeadBackListener(backClickListener);
        }
    }

    public void initHeader(View rootView) {
        initTitleBar(rootView);
    }

    public void initTitle(View rootView) {
        initTitleBar(rootView);
    }

    /**
     * Drops any back action set before, so the back button acts as the back key.
     */
    public void initDefaultFloor() {
        backClickListener = null;
    }
}
