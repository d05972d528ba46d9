/*
 * Common fragment base that logs each lifecycle callback under tag BaseFragment with the concrete
 * subclass name. It also offers a click interceptor for root views and forwards title and
 * back-button calls to the host. Forwarding happens only when the host is a BaseActivity; for any
 * other host, or when detached, getActivity fails the instanceof check and nothing happens.
 */
package com.mivaro.mobile.transfersdk.pay.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

public abstract class BaseFragment2 extends Fragment {

    /**
     * Set once at construction from the runtime class, so each subclass logs its own name.
     */
    private String fragmentTag = getClass().getSimpleName();

    /**
     * 拦截点击事件，不让下层的Activity获取到
     */
    public void interceptClicks(View rootView) {
        // Taps that hit no child are consumed by the root, so they do not reach views of the
        // activity below; the handler only logs.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.debug("onClick intercepted");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each lifecycle override calls super first and then logs, so a log line marks a completed
        // step.
        LogUtils2.info("BaseFragment", String.format("onActivityCreated %s", fragmentTag));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils2.info("BaseFragment", String.format("onAttach %s", fragmentTag));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.info("BaseFragment", String.format("onCreate %s", fragmentTag));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs before delegating; the base Fragment returns no view here, so subclasses that need
        // a layout must override this.
        LogUtils2.info("BaseFragment", String.format("onCreateView %s", fragmentTag));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils2.info("BaseFragment", String.format("onDestroy %s", fragmentTag));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils2.info("BaseFragment", String.format("onDestroyView %s", fragmentTag));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils2.info("BaseFragment", String.format("onDetach %s", fragmentTag));
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.info("BaseFragment", String.format("onPause %s", fragmentTag));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.info("BaseFragment", String.format("onResume %s", fragmentTag));
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils2.info("BaseFragment", String.format("onStart %s", fragmentTag));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils2.info("BaseFragment", String.format("onStop %s", fragmentTag));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils2.info("BaseFragment", String.format("onViewCreated %s", fragmentTag));
    }

    /**
     * 标题显示
     * @param strRes 标题文字ID
     */
    public void setTitleRes(int strRes) {
        FragmentActivity activity = getActivity();
        // Only a BaseActivity host has these title views; any other host ignores the call.
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).setTitleRes(strRes);
        }
    }

    /**
     * 标题显示
     * @param strRes 标题文字内容
     */
    public void setTitleText(String strRes) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).setTitleText(strRes);
        }
    }

    /**
     * 设置退出监听
     */
    public void setBackListener(View.OnClickListener backListener) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).setBackListener(backListener);
        }
    }

    /**
     * 隐藏退出
     */
    public void hideBackButton() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).hideBackButton();
        }
    }
}
