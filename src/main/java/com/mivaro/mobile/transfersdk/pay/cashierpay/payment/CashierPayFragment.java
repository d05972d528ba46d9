/*
 * Abstract base for fragments shown inside a BaseSheetActivity. It logs every lifecycle callback
 * with the concrete subclass name and keeps the host activity cast to BaseSheetActivity for
 * subclasses. It also registers the fragment with SdkSessionManager from onAttach until onDetach.
 * Subclasses get a typed findView helper, a way to stop taps on a view, and a back-press hook that
 * defaults to false.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.transfersdk.pay.SdkSessionManager;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseSheetActivity;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

public abstract class CashierPayFragment extends Fragment {
    /**
     * getClass() resolves to the runtime subclass, so the logs show names such as PayModeFragment.
     */
    private String fragmentName = this.getClass().getSimpleName();
    /**
     * Assigned in onAttach and not cleared in onDetach. The cast throws ClassCastException if the
     * host activity is not a BaseSheetActivity.
     */
    protected BaseSheetActivity sheetActivity;

    /**
     * Giving the view a click listener makes it clickable, so taps on it are consumed here and
     * only logged. They do not reach views behind it.
     */
    public void interceptClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.debug("onClick intercepted");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils2.info("BaseFragment", String.format("onActivityCreated %s", fragmentName));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        sheetActivity = (BaseSheetActivity) getActivity();
        // Paired with unregister in onDetach, so each registration lasts exactly one attach-detach
        // cycle.
        SdkSessionManager.getInstance().register(this);
        LogUtils2.info("BaseFragment", String.format("onAttach %s", fragmentName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.info("BaseFragment", String.format("onCreate %s", fragmentName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils2.info("BaseFragment", String.format("onCreateView %s", fragmentName));
        // Returns the base Fragment result, which is null, so each subclass must inflate and
        // return its own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils2.info("BaseFragment", String.format("onDestroy %s", fragmentName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils2.info("BaseFragment", String.format("onDestroyView %s", fragmentName));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SdkSessionManager.getInstance().unregister(this);
        LogUtils2.info("BaseFragment", String.format("onDetach %s", fragmentName));
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.info("BaseFragment", String.format("onPause %s", fragmentName));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.info("BaseFragment", String.format("onResume %s", fragmentName));
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils2.info("BaseFragment", String.format("onStart %s", fragmentName));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils2.info("BaseFragment", String.format("onStop %s", fragmentName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils2.info("BaseFragment", String.format("onViewCreated %s", fragmentName));
    }

    /**
     * Unchecked cast: the type the caller assigns to decides T, and a mismatched view type fails
     * with ClassCastException at that assignment.
     */
    protected final <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Subclasses override this to report that they consumed a back press. The base reports false.
     */
    public boolean interceptBackPress() {
        return false;
    }
}
