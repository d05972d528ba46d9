/*
 * Shows the user's coupons for one couponStatus in a pull-to-refresh list and opens a
 * QuickContactFragment dialog for the tapped coupon. onActivityCreated reads the status from the
 * arguments, connects an ETicketLoader to the callback field and starts the first load. onRefresh
 * repeats the same load. The callback replaces the contents of ticketList and the adapter
 * together, so the two stay in step and a click position can be mapped back to a bean.
 */
package com.mivaro.epa_plugin.eticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa.ui.pullrefresh.PullRefreshListView;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class ETicketListFragment extends BaseFragment2 implements
		PullRefreshListView.OnRefreshListener {
	/**
	 * Mirror of the adapter's rows, used by the click handler to find the bean; every change is
	 * made to both.
	 */
	private List<ETicketBean> ticketList = new ArrayList<ETicketBean>();
	private PullRefreshListView listView;
	/**
	 * Set once in onActivityCreated and reused for the adapter, every reload and the dialog's
	 * arguments.
	 */
	private String couponStatus;
	private ETicketLoader loader;
	private ETicketAdapter adapter;
	private View rootView;
	private ResultCallback<ETicketListResult> callback = new ResultCallback<ETicketListResult>() {
		@Override
		public void onResult(ETicketListResult eTicketListResult) {
			// The request can finish after the screen is gone. Returning here keeps the callback
			// from touching the views of a destroyed activity or a detached fragment.
			if(ActivityUtils.isActivityDestroyed(ETicketListFragment.this.getActivity()) || ETicketListFragment.this.isDetached()){
				return;
			}
			// Runs before the null check because the loader reports network and service errors as
			// null, and the refresh indicator must stop in those cases too.
			listView.onRefreshComplete();
			if (eTicketListResult == null) {
				return;
			}
			// Any code other than "0000" is shown to the user as the server's message and leaves
			// the current list unchanged.
			if (!"0000".equals(eTicketListResult.getResponseCode())) {
				ToastUtils.show(eTicketListResult.getResponseMsg());
			} else {
				// ETicketListResult overwrites couponNumber with the list length whenever
				// couponList is present, so these two tests usually agree.
				if (eTicketListResult.coupons.size() == 0 || eTicketListResult.couponNumber.equals("0"))
				{
					ticketList.clear();
					adapter.clear();
					adapter.notifyDataSetChanged();
					listView.showEmptyText("您当前没有电子券纪录");
				} else {
					listView.showFooterText("没有更多券了");
					List<ETicketBean> ticketBeens = eTicketListResult.coupons;
					if (ticketBeens != null) {
						ticketList.clear();
						adapter.clear();
						ticketList.addAll(ticketBeens);
						adapter.addAll(ticketBeens);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle saveInstanceState) {
		rootView = inflater.inflate(R.layout.electronic_ticket_list_page,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (PullRefreshListView) rootView
				.findViewById(R.id.ticket_list);
		listView.setDivider(null);
		listView.setBackgroundColor(0xfff1f1f1);
		listView.setVerticalScrollBarEnabled(false);
		listView.setPullRefreshEnabled(true);
		listView.setOnRefreshListener(this);
		ViewTreeObserver mViewTreeObserver = listView.getViewTreeObserver();
		Bundle bundle = getArguments();
		// With no arguments the status defaults to "2". With arguments but no couponStatus key,
		// getString yields null, and that null is sent as the status.
		if (bundle == null) {
			couponStatus = "2";
		} else { // bundle != null
			couponStatus = bundle.getString("couponStatus");
		}
		mViewTreeObserver
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						listView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		// The callback must be set before loadCoupons, because the loader's listeners call it
		// without a null check. The callback also uses adapter, which is assigned just below, so
		// adapter must exist before any result arrives.
		loader = new ETicketLoader();
		loader.setCallback(callback);
		ProgressHelper.getInstance().showProgress(getActivity());
		loader.loadCoupons(couponStatus, "");
		adapter = new ETicketAdapter(getActivity(), couponStatus);
		listView.setAdapter(adapter);
		TranslateAnimation composeAnimation = new TranslateAnimation(0, 0, 300,
				0);
		composeAnimation.setDuration(500);
		composeAnimation.setFillAfter(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long posBoolean) {
				// Position 0 is ignored and later positions are shifted by one: tapping position 3
				// opens ticketList.get(2).
				if (ticketList.size() == 0 || pos == 0) {
					return;
				}
				ETicketBean ticketBean = ticketList.get(pos - 1);
				QuickContactFragment fragment = new QuickContactFragment();

				Bundle args = new Bundle();
				args.putString("couponStatus", couponStatus);
				args.putSerializable("ticketBean", ticketBean);
				fragment.setArguments(args);
				fragment.show(getFragmentManager(), "QuickContactFragment");
			}
		});

	}
	
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {//下拉刷新
		// Reloads with the same status; unlike the first load, no progress dialog is shown first.
		loader.loadCoupons(couponStatus, "");
	}

}
