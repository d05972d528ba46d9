/*
 * Shows the payment modes from the shared prepare response, with one marked as checked. The index
 * comes from the "checkedModel" argument and defaults to 0. Tapping a usable mode pops this screen
 * and opens a new CashierPayFragment carrying the tapped position under the same key. The back
 * icon pops this screen, and the footer opens QPayFirstActivity. When the view is destroyed, the
 * title of any CashierPayFragment still in the manager is restored, because this screen changed
 * the activity's title bar.
 */
package com.mivaro.mobile.paysdk.ui.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;

import com.mivaro.mobile.paysdk.BaseDialogActivity;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.QPayFirstActivity;
import com.mivaro.mobile.paysdk.ui.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.paysdk.log.Logger;

/**
 * pay way list
 */
public class CheckedChannelFragment extends BaseChannelFragment implements OnClickListener {
	private SdkChannelCheckedAdapter adapter;
	private CashierPrepareResponseBean prepareResponse;
	BaseDialogActivity activity;
	int checkedIndex;// 当前选中的支付方式

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.info("dev", "checked  onCreate");
		prepareResponse = CashierPrepareResponseBean.getInstance();
		if (getArguments() != null) {
			checkedIndex = getArguments().getInt("checkedModel");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The hosting activity must be a BaseDialogActivity; the title bar and fragment
		// replacement both go through it.
		activity = (BaseDialogActivity) getActivity();
		activity.setLeftImage(R.drawable.sdk2_back, this);
		activity.setTitleText(R.string.sdk_pay_select);
		setupAdapter();
		Logger.info("dev", "checked  onActivityCreated");

	}

	/**
	 * fill the list with the pay modes and mark the checked one
	 */
	private void setupAdapter() {

		adapter = new SdkChannelCheckedAdapter(activity);
		adapter.addAll(prepareResponse.getPayModeStamp());
		listView.setAdapter(adapter);
		// The checked mark is applied after the adapter is filled, so the index points into the
		// list that was just added.
		adapter.setCheckedItem(checkedIndex);
		listView.setOnItemClickListener(this.itemClickListener);
	}

	/**
	 * parent.getCount() also counts the footer, which is the last row. For example, with three
	 * modes the count is 4, so only positions 0 to 2 pass. A position also passes only if the mode
	 * at that index is usable; unusable modes and the footer do nothing.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// the last item is the footer
			if (position < parent.getCount() - 1
					&& CashierPrepareResponseBean.getInstance().getPayModeStamp().get(position).isIsUsable()) {

				// This list is popped first, then the pay screen is replaced with one built from
				// the newly chosen index.
				getFragmentManager().popBackStack();

				Bundle bundle = new Bundle();
				bundle.putInt("checkedModel", position);
				CashierPayFragment payfragment = new CashierPayFragment();
				payfragment.setArguments(bundle);
				activity.replaceFragment(payfragment, CashierPayFragment.class.getSimpleName(), false);
			}

		}
	};

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.sdk2_top_img_left) {
			Logger.info("dev", "back click");
			getFragmentManager().popBackStack();
		}
		// The two checks are separate ifs; each handles a different view.
		if (view == footerView) {
			startActivity(new Intent(getActivity(), QPayFirstActivity.class));
		}
	}

	@Override
	protected void setupListeners() {
		footerView.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.info("dev", "checked onDestroyView");
		// Once this screen is gone, the pay screen gets its own title back.
		if (getFragmentManager().findFragmentByTag(CashierPayFragment.class.getSimpleName()) != null) {
			((CashierPayFragment) getFragmentManager().findFragmentByTag(
					CashierPayFragment.class.getSimpleName())).restoreTitle();
		}
	}

}
