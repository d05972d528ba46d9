/*
 * Base screen for payment-channel lists. It inflates a shared layout holding a list and a content
 * area, then appends a bottom view as the list footer. The order in onCreateView matters: views
 * are bound before the footer is added, and subclasses wire their listeners last, once footerView
 * exists.
 */
package com.mivaro.mobile.paysdk.ui.cashier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.util.KeyboardUtil;

/**
 * 支付方式列表的基础 fragment
 */
public abstract class BaseChannelFragment extends BaseFragment2 {
	LayoutInflater layoutInflater;
	protected ListView listView;
	protected LinearLayout contentLayout;
	protected View footerView, rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The inflater comes from the activity and is kept so that addBottomFooter can inflate the
		// footer later.
		layoutInflater = LayoutInflater.from(super.getActivity());
		KeyboardUtil.hideKeyboard(getActivity());
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.sdk2_channel_fragment, null);
		// bindViews must run before addBottomFooter, because addBottomFooter uses listView.
		// setupListeners runs after it, so footerView is set when subclasses attach listeners.
		interceptClicks(rootView);
		bindViews();
		addBottomFooter();
		setupListeners();
		return rootView;
	}

	/**
	 * inflate the bottom view and add it as the list footer
	 */
	private void addBottomFooter() {
		footerView = layoutInflater.inflate(
				R.layout.sdk2_activity_channel_bottom, null);
		// footerView is always reassigned to the newly inflated view. It is attached only when the
		// list has no footer yet, which keeps the list to a single footer.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
	}

	private void bindViews() {
		listView = (ListView) rootView.findViewById(R.id.sdk2_channel_listView);
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.sdk2_channel_content_layout);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Called at the end of onCreateView, once listView, contentLayout and footerView are set.
	 */
	protected abstract void setupListeners();

}
