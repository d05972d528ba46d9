/*
 * Serves as a fragment base that logs every lifecycle callback under the tag "BaseFragment",
 * together with the concrete class name. It also offers helpers that change the host's title bar,
 * but only when the host is a BaseActivity. onCreateView returns the support Fragment default,
 * which is null, so subclasses must supply their own view.
 */
package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

public class BaseFragment2 extends android.support.v4.app.Fragment {
	/**
	 * getClass() is read at construction, so the name is the concrete subclass's, not
	 * "BaseFragment2".
	 */
	private String fragmentName = this.getClass().getSimpleName();

	public BaseFragment2() {
	}

	// Consumes clicks on the view so they don't fall through to views behind it.
	public void interceptClicks(View view) {
		// This replaces any click listener the view already had.
		view.setOnClickListener(new InterceptClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.logWithTag("BaseFragment", String.format("onActivityCreated %s", this.fragmentName));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.logWithTag("BaseFragment", String.format("onAttach %s", this.fragmentName));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logWithTag("BaseFragment", String.format("onCreate %s", this.fragmentName));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.logWithTag("BaseFragment", String.format("onCreateView %s", this.fragmentName));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logWithTag("BaseFragment", String.format("onDestroy %s", this.fragmentName));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.logWithTag("BaseFragment", String.format("onDestroyView %s", this.fragmentName));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger.logWithTag("BaseFragment", String.format("onDetach %s", this.fragmentName));
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logWithTag("BaseFragment", String.format("onPause %s", this.fragmentName));
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logWithTag("BaseFragment", String.format("onResume %s", this.fragmentName));
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.logWithTag("BaseFragment", String.format("onStart %s", this.fragmentName));
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.logWithTag("BaseFragment", String.format("onStop %s", this.fragmentName));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.logWithTag("BaseFragment", String.format("onViewCreated %s", this.fragmentName));
	}

	/**
	 * Nothing happens if the host is not a BaseActivity, or if the fragment is detached, because
	 * getActivity() then returns null and instanceof is false.
	 */
	public void setTitle(String title) {
		FragmentActivity activity = this.getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).setTitleText(title);
		}

	}

	/**
	 * This is a no-op under the same conditions as setTitle; once hidden, the button stays hidden
	 * until the host calls setBackListener.
	 */
	public void hideBackButton() {
		FragmentActivity activity = this.getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).hideBackButton();
		}

	}

	private static class InterceptClickListener implements View.OnClickListener {
		final BaseFragment2 fragment;

		InterceptClickListener(BaseFragment2 fragment) {
			this.fragment = fragment;
		}

		/**
		 * The click only produces a log line; the held fragment is never touched.
		 */
		@Override
		public void onClick(View v) {
			Logger.log("onClick intercepted");
		}
	}
}
