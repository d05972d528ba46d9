package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * A cashier page inside a BaseActivity: it sets the host's title bar and stops touches from
 * reaching the pages it was added over.
 */
public class BaseFragment extends Fragment {

    /** True between onResume and onPause: dialogs may be dismissed then. */
    protected boolean isDialogResumed;

    @Override
    public void onResume() {
        super.onResume();
        isDialogResumed = true;
    }

    @Override
    public void onPause() {
        isDialogResumed = false;
        super.onPause();
    }

    /**
     * Whether the page can still take a reply.
     */
    protected boolean isResponseAble() {
        return !ActivityUtil.isFragmentDestory(getActivity(), this);
    }

    /**
     * Takes the touches on the page's root, so a page added over another hides it for clicks too.
     */
    protected void interceptViewClickListener(View view) {
        view.setClickable(true);
    }

    private BaseActivity host() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    protected void setHeadTitle(String title) {
        if (host() != null) {
            host().setHeadTitle(title);
        }
    }

    protected void setHeadTitle(int resId) {
        if (host() != null) {
            host().setHeadTitle(resId);
        }
    }

    protected void dismissHeadLeftBtn() {
        if (host() != null) {
            host().dismissHeadLeftBtn();
        }
    }

    protected void setHeadLeftBtn(View.OnClickListener listener) {
        if (host() != null) {
            host().setHeadLeftBtn(listener);
        }
    }

    /**
     * Leaves the cashier without paying.
     */
    protected void exitSDK() {
        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
    }

    /**
     * The tag this page was added under.
     */
    public String getCurrentFragmentTag() {
        return getTag();
    }

    /**
     * Adds the next step over this one: the fragment class named by the tag, in this page's
     * package, with this page's arguments and the bundle's on top.
     */
    protected void toNext(Bundle bundle, String tag) {
        Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        args.putAll(bundle);
        Fragment next = Fragment.instantiate(getActivity(), getClass().getPackage().getName() + "." + tag, args);
        host().addFragment(next, tag, true);
    }
}
