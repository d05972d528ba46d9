/*
 * Serves as a fragment base for screens hosted by CashierBaseAcitivty. On attach it caches the
 * host and registers itself with AppManager. On detach it unregisters, so registration lasts
 * exactly from attach to detach. Every lifecycle callback is logged under "RechargeBaseFragment"
 * with the concrete class name. By default it reports that it did not handle Back.
 */
package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.rechargepaysdk.pay.AppManager;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

public class RechargeBaseFragment extends Fragment {
	/**
	 * Set in onAttach from getActivity(); code that runs before attach sees null.
	 */
	public CashierBaseAcitivty cashierActivity;
	private String fragmentName = this.getClass().getSimpleName();

	public RechargeBaseFragment() {
	}

	// Consumes clicks on the view so they don't fall through to views behind it.
	public void interceptClicks(View view) {
		view.setOnClickListener(new InterceptClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.logWithTag("RechargeBaseFragment", String.format("onActivityCreated %s", this.fragmentName));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws a ClassCastException if this fragment is attached to any activity that
		// is not a CashierBaseAcitivty.
		this.cashierActivity = (CashierBaseAcitivty) this.getActivity();
		// Registration here is paired with removeFragment in onDetach.
		AppManager.getInstance().addFragment(this);
		Logger.logWithTag("RechargeBaseFragment", String.format("onAttach %s", this.fragmentName));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logWithTag("RechargeBaseFragment", String.format("onCreate %s", this.fragmentName));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.logWithTag("RechargeBaseFragment", String.format("onCreateView %s", this.fragmentName));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logWithTag("RechargeBaseFragment", String.format("onDestroy %s", this.fragmentName));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.logWithTag("RechargeBaseFragment", String.format("onDestroyView %s", this.fragmentName));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		AppManager.getInstance().removeFragment(this);
		Logger.logWithTag("RechargeBaseFragment", String.format("onDetach %s", this.fragmentName));
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logWithTag("RechargeBaseFragment", String.format("onPause %s", this.fragmentName));
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logWithTag("RechargeBaseFragment", String.format("onResume %s", this.fragmentName));
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.logWithTag("RechargeBaseFragment", String.format("onStart %s", this.fragmentName));
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.logWithTag("RechargeBaseFragment", String.format("onStop %s", this.fragmentName));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.logWithTag("RechargeBaseFragment", String.format("onViewCreated %s", this.fragmentName));
	}

	/**
	 * T is inferred from the assignment target, so a mismatch between the requested type and the
	 * actual view type fails with a ClassCastException at the caller.
	 */
	protected final <T extends View> T findView(View parent, int id) {
		return parent.findViewById(id);
	}

	/**
	 * The default false means the back press is not consumed; subclasses override this to return
	 * true when they handle it themselves.
	 */
	public boolean handleBackPress() {
		return false;
	}

	private static class InterceptClickListener implements View.OnClickListener {
		final RechargeBaseFragment fragment;

		InterceptClickListener(RechargeBaseFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			Logger.log("onClick intercepted");
		}
	}
}
