/*
 * Shows the signed-in user's saved delivery addresses in a swipeable list, and the "fromPage"
 * extra from the caller decides what a tap does. When that extra is "page_cart2", a tap picks the
 * address for the order. The address must have the same store mold as the current point service,
 * and a different store location needs confirmation first. Otherwise a tap opens the edit screen
 * through a sticky AddressSelectedEvent. The list is reloaded from AddressService on every
 * onResume and after each swipe deletion, and an empty view replaces it when the service reports
 * no data.
 */
package com.mivaro.mobile.msd.member.address.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.swipemenulistview.SwipeMenu;
import com.mivaro.mobile.msd.common.custom.view.swipemenulistview.SwipeMenuCreator;
import com.mivaro.mobile.msd.common.custom.view.swipemenulistview.SwipeMenuItem;
import com.mivaro.mobile.msd.common.custom.view.swipemenulistview.SwipeMenuListView;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.adapter.ReceiveAddrAdapter;
import com.mivaro.mobile.msd.member.address.callback.ReceiveAddressCallback;
import com.mivaro.mobile.msd.member.address.event.AddressSelectedEvent;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.service.AddressService.AddressListCallback;
import com.mivaro.mobile.msd.member.address.service.AddressService.ResultCallback;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the list's scroll listener, whose two callbacks do nothing, and as the
 * ReceiveAddressCallback whose onAddressSelected opens the edit screen.
 */
public class ReceiveAddrListActivity extends SuningActivity implements
		AbsListView.OnScrollListener, ReceiveAddressCallback {
	private Context context;
	private Button addAddressButton;
	private SwipeMenuListView addressListView;
	/**
	 * This same list instance is given to the adapter in initData, so it is refilled in place with
	 * clear and addAll; assigning a new list would leave the adapter showing the old one.
	 */
	private List<ReceiveAddressBean> addressList = new ArrayList<ReceiveAddressBean>();
	private ReceiveAddrAdapter addressAdapter;
	/**
	 * Set only inside the swipe-menu handler, from the row whose delete item was tapped.
	 */
	private ReceiveAddressBean selectedAddress;
	private LinearLayout noDataLayout;
	private TextView noDataMessageText;
	private Button addAddressNoDataButton;
	/**
	 * Adds one delete item to each row's swipe menu; its size is converted from dp, e.g. 56dp at a
	 * display density of 2.0 becomes 112px.
	 */
	private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem deleteItem = new SwipeMenuItem(ReceiveAddrListActivity.this);
			deleteItem.setTitle(R.string.delete);
			deleteItem.setTitleColor(R.color.pub_color_333333);
			deleteItem.setBackground(R.color.pub_color_e52242);
			deleteItem.setWidth(dpToPx(56));
			deleteItem.setHeight(dpToPx(64));
			deleteItem.setIcon(R.mipmap.ic_addr_del);
			menu.addMenuItem(deleteItem);
		}
	};
	private AddressService addressService;
	private InterestPointService poiService;
	/**
	 * Stays null when the extra is absent, which leads every check below to its default branch.
	 */
	private String fromPage;

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Drops a click whose position is past the current list, e.g. a click that arrives
			// after the list was cleared for reload.
			if (null == addressList || addressList.size() <= position) {
				return;
			}
			// The list has no header row, so the row position indexes addressList, as the swipe
			// menu's does.
			final ReceiveAddressBean addressBean = addressList.get(position);
			if ("page_cart2".equals(fromPage)) {
				// An address with a different store mold is refused with an alert and nothing is
				// selected.
				if (!getPointService().getStoreMold().equals(addressBean.getStoreMold())) {
					displayAlertMessag(getString(R.string.address_is_not_match_storeid));
					return;
				}
				if (isSameStoreLocation(addressBean)) {
					selectAddress(addressBean);
				} else {
					// The store location differs, so a dialog warns that prices may change; the
					// first listener does nothing, and the second selects the address anyway.
					displayDialog(null, getResources().getString(
									R.string.poi_changed_price_may_diff), null,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}, null, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									selectAddress(addressBean);
								}
							});
				}
			} else {
				// A sticky post can still reach a subscriber that registers after this call;
				// request code 10 is matched in onActivityResult.
				EventBusProvider.postSticky(new AddressSelectedEvent(addressBean));
				Intent intent = new Intent(context, ReceiveAddrEditActivity.class);
				startActivityForResult(intent, 10);
			}
		}
	};

	/**
	 * Cancel closes the screen; retry reloads when signed in, or opens login first and reloads on
	 * login result 1, reopens login with the same listener on 3, and does nothing on any other
	 * result.
	 */
	private void showNetErrorDialog() {
		displayDialog(null, getResources().getString(R.string.capture_net_error_tip), getResources().getString(R.string.pub_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, getResources().getString(R.string.eva_retry), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					loadAddressList();
				} else {
					gotoLogin(new LoginListener() {
						@Override
						public void onLoginResult(int i) {
							if (1 == i) {
								loadAddressList();
							} else if (3 == i) {
								gotoLogin(this);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Returning true consumes the long press, so it does not also trigger the item click.
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			return true;
		}
	};
	/**
	 * The switch has only a default branch, so both add buttons open the add screen with request
	 * code 60 and pass fromPage along.
	 */
	private View.OnClickListener addAddressClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			default:
				Intent intent = new Intent();
				intent.setClass(context, ReceiveAddrAddActivity.class);
				intent.putExtra("fromPage", fromPage);
				startActivityForResult(intent, 60);
				break;
			}
		}
	};

	/**
	 * readFromPage must run before initData because the adapter is given fromPage, and initViews
	 * must run before initListeners; the list is not loaded here but in onResume, which follows.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_base, true);
		this.context = this;
		setHeaderTitle(R.string.address_manage_title);
		setSatelliteMenuVisible(false);
		readFromPage();
		initViews();
		initListeners();
		initData();
	}

	private void readFromPage() {
		if (getIntent() != null) {
			fromPage = getIntent().getStringExtra("fromPage");
		}
	}

	/**
	 * Reloading each time the screen returns to the front shows addresses changed in the add or
	 * edit screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isLogin()) {
			loadAddressList();
		} else {
			gotoLogin();
		}
	}

	public void initViews() {
		addAddressButton = (Button) findViewById(R.id.btn_add_address);
		addressListView = (SwipeMenuListView) findViewById(R.id.order_listview);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_nodata_add);
		noDataMessageText = (TextView) findViewById(R.id.txt_address_nodata_msg);
		addAddressNoDataButton = (Button) findViewById(R.id.btn_nodata_add);
	}

	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	protected void initListeners() {
		addressListView.setOnScrollListener(this);
		addressListView.setOnItemClickListener(itemClickListener);
		addressListView.setOnItemLongClickListener(itemLongClickListener);
		addressListView.setSelector(R.drawable.bg_selector_poi_detail);
		addressListView.setMenuCreator(swipeMenuCreator);
		addressListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						// Deletion needs an active network; otherwise only a toast is shown.
						if (NetUtils.getActiveNetwork(context) != null) {
							selectedAddress = addressList.get(position);
							ReceiveAddressBean adds = addressService
									.getAddress();
							// the address currently in use cannot be deleted
							if (adds != null
									&& selectedAddress.getAddressId().trim()
											.equals(adds.getAddressId())) {
								displayToast(R.string.address_manager_adds_using);
							} else {
								deleteAddress(selectedAddress.getAddressId());
							}
						} else {
							displayToast(R.string.network_withoutnet);
						}
					}
				});

		addAddressButton.setOnClickListener(addAddressClickListener);
		addAddressNoDataButton.setOnClickListener(addAddressClickListener);
	}

	/**
	 * The loading view covers the request; success reloads the list from the service, and an error
	 * shows the server message, or a fallback string when that message is empty.
	 */
	private void deleteAddress(String addressId) {
		showLoadingView();
		addressService.deleteAddress(addressId, new ResultCallback() {
			@Override
			public void onSuccess() {
				hideLoadingView();
				loadAddressList();
			}

			@Override
			public void onError(int resultCode, String message) {
				hideLoadingView();
				displayToast(TextUtils.isEmpty(message) ? getString(R.string.address_delete_fail) : message);
			}
		});
	}

	/**
	 * Maps fromPage to a store type: "page_home" gives "1", "page_cart2" gives "2", and anything
	 * else, null included, gives "0". Success fills the list, empty shows the no-data view, and
	 * error offers a retry.
	 */
	private void loadAddressList() {
		showLoadingView();
		String storeType;
		if ("page_home".equals(fromPage)) {
			storeType = "1";
		} else if ("page_cart2".equals(fromPage)) {
			storeType = "2";
		} else {
			storeType = "0";
		}
		addressService.loadAddressList(storeType,
				new AddressListCallback() {
					@Override
					public void onSuccess(List<ReceiveAddressBean> list) {
						hideLoadingView();
						updateAddressList(list);
					}

					@Override
					public void onEmpty(int resultCode, String message) {
						hideLoadingView();
						showEmptyView(true);
					}

					@Override
					public void onError(int resultCode, String message) {
						hideLoadingView();
						showNetErrorDialog();
					}
				});
	}

	private void initData() {
		addressService = SuningApplication.getInstance().getAddressService();
		poiService = SuningApplication.getInstance().getPoiService();
		addressAdapter = new ReceiveAddrAdapter(this, getLayoutInflater(),
				addressList);
		addressAdapter.setFromPage(fromPage);
		addressListView.setAdapter(addressAdapter);
	}

	/**
	 * Switches between the list with its add button and the no-data layout, which has its own add
	 * button with the same listener.
	 */
	private void showEmptyView(boolean showEmpty) {
		if (showEmpty) {
			addressListView.setVisibility(View.GONE);
			addAddressButton.setVisibility(View.GONE);
			noDataMessageText.setText(R.string.no_address_list);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			addressListView.setVisibility(View.VISIBLE);
			addAddressButton.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Showing the list first undoes an empty view left by an earlier load.
	 */
	private void updateAddressList(List<ReceiveAddressBean> list) {
		showEmptyView(false);
		addressList.clear();
		addressList.addAll(list);
		addressAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// when picking an address for the order page, close once an address was added or edited
		if ("page_cart2".equals(fromPage)) {
			// The add screen (request 60) returning 62 or the edit screen (request 10) returning
			// 72 closes this screen with RESULT_OK; any other result keeps it open, and onResume
			// reloads.
			if (requestCode == 60 && resultCode == 62) {
				setResult(RESULT_OK);
				finish();
			} else if (requestCode == 10 && resultCode == 72) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	private void selectAddress(final ReceiveAddressBean addressBean) {
		// A null address, a missing POI id, or a store status other than "Y" is rejected with a
		// store-off toast.
		if (addressBean == null || TextUtils.isEmpty(addressBean.getPoiId()) || !"Y".equals(addressBean.getStoreStatus())) {
			displayToast(R.string.poi_store_off);
			return;
		}
		addressService.setAddress(addressBean);
		poiService.selectReceiveAddress(addressBean);
		setResult(RESULT_OK);
		finish();
		// finish only schedules the close, so this statistic call still runs.
		poiService.sendStatistic("03");
	}

	private boolean isSameStoreLocation(ReceiveAddressBean addressBean) {
		// Returns false for a null address; otherwise the two store locations must be equal.
		return addressBean != null && poiService.getStoreLocation().equals(addressBean.getStoreLocation());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public String getPagerStatistics() {
		// The page statistics string is formatted with the current statistics store code.
		return getString(R.string.page_my_address_statistic,
				getStatisticsStoreCode());
	}

	@Override
	public void onAddressSelected(ReceiveAddressBean addressBean) {
		// Applies the same store-mold check as a tap on the order path, but never selects here. It
		// always opens the edit screen with fromPage and request code 10, so a 72 result closes
		// this screen on that path.
		if ("page_cart2".equals(fromPage)) {
			if (!getPointService().getStoreMold().equals(addressBean.getStoreMold())) {
				displayAlertMessag(getString(R.string.address_is_not_match_storeid));
				return;
			}
		}
		EventBusProvider.postSticky(new AddressSelectedEvent(addressBean));
		Intent intent = new Intent(this, ReceiveAddrEditActivity.class);
		intent.putExtra("fromPage", fromPage);
		startActivityForResult(intent, 10);
	}
}
