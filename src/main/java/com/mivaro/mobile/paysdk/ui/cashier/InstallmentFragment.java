/*
 * Lets the user choose an installment plan and returns the choice to the pay screen. The plans and
 * the initially selected index come from the "installment" and "index" arguments. Tapping a row
 * updates selectedIndex and the adapter's selection. The confirm button hands selectedIndex to the
 * CashierPayFragment found by its class-name tag and pops this screen. If no such fragment is
 * found, confirm does nothing. Back also pops this screen, and destroying the view restores the
 * pay screen's title.
 */
package com.mivaro.mobile.paysdk.ui.cashier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.BaseDialogActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.ui.adapter.SdkInstallmentAdapter;
import com.mivaro.mobile.paysdk.util.KeyboardUtil;
import com.mivaro.mobile.paysdk.log.Logger;

import java.util.ArrayList;

/**
 * 分期付款 支付
 * 
 * installment pay
 */
public class InstallmentFragment extends BaseFragment2 {
	static final String TAG = InstallmentFragment.class.getSimpleName();
	private ListView listView;
	private Button confirmButton;
	private BaseDialogActivity activity;
	private ArrayList<InstallmentItem> installments;
	int selectedIndex;

	SdkInstallmentAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title bar is changed only under a BaseDialogActivity. Under another activity, the
		// activity field stays null and the title is left as it is.
		if (getActivity() instanceof BaseDialogActivity) {
			// change the navigation view styles,ie:title imageview
			activity = (BaseDialogActivity) getActivity();
			activity.setLeftImage(R.drawable.sdk2_back, backListener);
			activity.setTitleText(R.string.sdk2_installment_title);
		}
		// The title and back icon are set before super.onCreate.
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		KeyboardUtil.hideKeyboard(getActivity());
		// The view is inflated against the container without being attached; the framework adds it
		// itself.
		View subContentView = inflater.inflate(
				R.layout.sdk2_installment_fragment, container, false);
		interceptClicks(subContentView);
		bindViews(subContentView);
		setupList();
		return subContentView;
	}

	private void bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.sdk2_installment_listview);
		confirmButton = (Button) view
				.findViewById(R.id.sdk2_installment_confirm_btn);
	}

	/**
	 * set list and add listener
	 */
	private void setupList() {
		Bundle bundle = getArguments();
		// Both values are read only when the "installment" key exists. Without it, the adapter
		// gets the current installments, which is null unless set before, and selectedIndex 0.
		if (bundle != null && bundle.containsKey("installment")) {
			installments = bundle.getParcelableArrayList("installment");
			selectedIndex = bundle.getInt("index");
		}
		adapter = new SdkInstallmentAdapter(getActivity(), installments,
				selectedIndex);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.debug(TAG, "item click" + position);
				// The selected index is kept here too, because the confirm button reads this
				// field, not the adapter.
				selectedIndex = position;
				adapter.onItemClick(position);
			}
		});
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.debug("comfrim click");
				// The choice is delivered only while the fragment is attached and the pay screen
				// is still in the fragment manager; otherwise the tap is ignored and this screen
				// stays open.
				if (getActivity() != null
						&& getFragmentManager().findFragmentByTag(
								CashierPayFragment.class.getSimpleName()) != null) {
					((CashierPayFragment) getFragmentManager().findFragmentByTag(
							CashierPayFragment.class.getSimpleName())).selectInstallment(selectedIndex);
					// The index is handed over before the pop, so the pay screen already has the
					// choice when it comes back into view.
					getFragmentManager().popBackStack();
				}
			}
		});

	}

	// onclick the button to return to previous page
	private OnClickListener backListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			getFragmentManager().popBackStack();
		}

	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.info("dev", "checked onDestroyView");
		// Restores the title that this screen replaced in onCreate, whether it was left by confirm
		// or by back.
		if (getFragmentManager().findFragmentByTag(CashierPayFragment.class.getSimpleName()) != null) {
			((CashierPayFragment) getFragmentManager().findFragmentByTag(
					CashierPayFragment.class.getSimpleName())).restoreTitle();
		}
	}
}
