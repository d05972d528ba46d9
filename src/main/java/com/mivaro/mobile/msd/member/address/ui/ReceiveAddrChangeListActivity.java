/*
 * Hosts the delivery address switch screen: a two-tab layout with a saved-address list fragment
 * and a nearby search fragment, a city picker and a search button. onCreate must read the intent
 * extras before building views, because initViews passes fromPage to the list fragment, and must
 * build views before loading the city and binding clicks, which use the found TextViews. The
 * application's POI service flag addressChangeOpen is true from onCreate until onDestroy. Results
 * from child screens either switch back to the first tab or close this screen with RESULT_OK.
 */
package com.mivaro.mobile.msd.member.address.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.constant.CommonConstants;
import com.mivaro.mobile.msd.common.custom.view.tablayout.SegmentTabLayout;
import com.mivaro.mobile.msd.common.custom.view.tablayout.listener.TabSelectListener;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.member.address.customview.CityPickerDialog;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.util.CityHelper;

import java.util.ArrayList;

public class ReceiveAddrChangeListActivity extends SuningActivity implements View.OnClickListener {

	private Context context;
	private ReceiveAddrChangeListActivity activity;
	private ImageView backImage;
	private TextView cityText;
	private TextView searchText;
	private CityBean selectedCity;
	private CityBean currentCity;
	private SegmentTabLayout tabLayout;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Recomputed on each search tap and passed to the search screen.
	 */
	private boolean isSameCity = false;
	private ReceiveAddrChangeFragment addrListFragment;
	private AddrSearchFragment searchFragment;
	private int selectedTab = 0;
	/**
	 * Comes from the "canBack" extra, default true, and decides whether the header back button
	 * shows.
	 */
	private boolean canBack = true;
	private String firstTabValue = "1";
	private String secondTabValue = "2";
	/**
	 * Compared with secondTabValue in onClick to choose between the location settings screen and
	 * the address chooser.
	 */
	private String currentTabValue = firstTabValue;
	/**
	 * Set true when the picker opens and false only in its onDismissed callback, so a second tap
	 * while it shows opens no second dialog.
	 */
	private boolean cityPickerShowing = false;
	private String fromPage;
	/**
	 * Falls back to CommonConstants.MODE_DEFAULT when the extra is absent.
	 */
	private int poiTabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;

		// 标记地址切换页面已打开，onDestroy 时复位
		SuningApplication.getInstance().getPoiService().addressChangeOpen = true;

		setContentView(R.layout.activity_address_change);
		setSatelliteMenuVisible(false);
		readIntentExtras();
		initViews();
		initCurrentCity();
		bindClickListeners();
		selectDefaultTab();
		setBackButtonVisible(canBack);
	}

	/**
	 * Entering from page_cart2 always keeps tab 0. Otherwise tab 1 is chosen when poiTabIndex is
	 * MODE_ALTERNATE or the user is not logged in; for example, a logged-in user from page_home in
	 * default mode stays on tab 0.
	 */
	private void selectDefaultTab() {
		if (!"page_cart2" //从购物车进入时不切换tab，保持第一个tab
				.equals(fromPage)) {
			if (poiTabIndex == CommonConstants.MODE_ALTERNATE) {
				tabLayout.setCurrentTab(1);
			} else if (!isLogin()) {//未登录用户，选中第二个tab
				tabLayout.setCurrentTab(1);
			}
		}
	}

	private void initCurrentCity() {

		currentCity = CityHelper.getCurrentCity();
		// Both fields hold the same object at first; the picker replaces only selectedCity, so
		// comparing names later shows whether the user changed city.
		selectedCity = currentCity;
		cityText.setText(selectedCity.getCityName());
	}

	private void setBackButtonVisible(boolean b){
		setHeaderBackVisible(b);
	}

	private void readIntentExtras() {
		fromPage = getIntent().getStringExtra("fromPage");
		canBack = getIntent().getBooleanExtra("canBack", true);
		poiTabIndex = getIntent().getIntExtra("poi_change_tab_index", CommonConstants.MODE_DEFAULT);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SuningApplication.getInstance().getPoiService().addressChangeOpen = false;
	}

	public void initViews() {
		tabLayout = (SegmentTabLayout) findViewById(R.id.segment_tablayout);
		String[] titles = getResources().getStringArray(R.array.address_tab_titles);
		addrListFragment = new ReceiveAddrChangeFragment();
		searchFragment = new AddrSearchFragment();
		addrListFragment.setTabLayout(tabLayout);
		addrListFragment.setFromPage(fromPage);
		fragments.add(addrListFragment);
		fragments.add(searchFragment);
		// Fragment order sets the tab indices: 0 is the address list and 1 is the search fragment,
		// matching the setCurrentTab(0/1) calls elsewhere.
		tabLayout.setTabData(titles, activity, R.id.fl_change, fragments);
		tabLayout.setOnTabSelectListener(new TabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				tabLayout.setCurrentTab(position);
				if (position == 0) {
					statisticsOnClick(EventCodes.myAddressTag);
				} else {
					statisticsOnClick(EventCodes.nearbyDeliveryAddressTag);
				}
			}

			@Override public void onTabReselect(int position) {}
		});
		backImage = (ImageView) findViewById(R.id.title_back_img);
		cityText = (TextView) findViewById(R.id.tv_location_city);
		searchText = (TextView) findViewById(R.id.tv_location_search);
		// Only the back image uses this activity's onClick; city and search get their own listener
		// in bindClickListeners.
		backImage.setOnClickListener(this);
	}

	private View.OnClickListener cityAndSearchClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				case R.id.tv_location_city:
					if (!cityPickerShowing) {//城市选择框已显示时不再重复弹出
						showCityPicker();
					}
					statisticsOnClick(EventCodes.cityDropdown);
					break;

				case R.id.tv_location_search://地址搜索
					// For example, current city "A" and picked city "B" give false.
					isSameCity = currentCity.getCityName().equals(selectedCity.getCityName());//当前城市与选择城市是否相同
					Intent i = new Intent();
					i.putExtra("isSameCity", isSameCity);
					i.putExtra("cityCode", selectedCity.getMdmCityCode());
					i.putExtra("fromPage", fromPage);
					i.putExtra("selectCityBean", selectedCity);
					i.setClass(context, ReceiveAddrSearchActivity.class);
					startActivityForResult(i, 1001);
					statisticsOnClick(EventCodes.addressSearch);
					break;

			}
		}
	};


	protected void bindClickListeners() {
		cityText.setOnClickListener(cityAndSearchClickListener);
		searchText.setOnClickListener(cityAndSearchClickListener);
	}

	@Override
	protected boolean onBackKeyPressed() {
		return super.onBackKeyPressed();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 70) {
			if ("page_home".equals(fromPage) || "page_cart2".equals(fromPage)) {
				if (resultCode == 72) {
					if (isLogin()) {
						this.tabLayout.setCurrentTab(0);
					}
				} else {
					setResult(RESULT_OK);
					finish();
				}
			} else {
				if (isLogin()) {
					this.tabLayout.setCurrentTab(0);
				}
			}

		} else if (requestCode == 60) {
			if ("page_home".equals(fromPage) || "page_cart2".equals(fromPage)) {
				if (resultCode == 62) {
					setResult(RESULT_OK);
					finish();
				} else {
					if (isLogin()) {
						this.tabLayout.setCurrentTab(0);
					}
				}
			} else {
				if (isLogin()) {
					this.tabLayout.setCurrentTab(0);
				}
			}
		} else if (resultCode == 1001) {
			setResult(RESULT_OK);
			finish();
		} else if (resultCode == 1002) {
			setResult(RESULT_OK);
			finish();
		}

	}

	public void openChooseAddr() {
		Intent intent = new Intent();
		intent.setClass(context, ChooseAddrActivity.class);
		intent.putExtra("fromPage", fromPage);
		// cityCode is sent only when a city is selected.
		if (selectedCity != null) {
			intent.putExtra("cityCode", selectedCity.getMdmCityCode());
		}
		startActivityForResult(intent, 1002);
	}

	private void showCityPicker() {
		cityPickerShowing = true;
		CityPickerDialog<Object> cityPickerDialog = new CityPickerDialog<Object>();
		cityPickerDialog.init(ReceiveAddrChangeListActivity.this, context);
		cityPickerDialog.show();
		cityPickerDialog.setListener(new CityPickerDialog.CityPickerListener() {
			@Override
			public void onCitySelected(CityBean cityBean) {
				// currentCity is left unchanged, so the search tap can still tell whether the city
				// differs.
				selectedCity = cityBean;
				cityText.setText(selectedCity.getCityName());
			}

			@Override
			public void onDismissed() {
				cityPickerShowing = false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_back_img:
			finish();
			break;
		case R.id.btn_open_lbs:
			// On the second tab value this opens the system location settings; otherwise it opens
			// the address chooser with request code 1002.
			if (currentTabValue.equals(secondTabValue)) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			} else {
				openChooseAddr();
			}

			break;
		}
	}

	/**
	 * 获取统计代码
	 */
	@Override public String getPagerStatistics() {
		// Formats the page statistics string with the store code.
		return getString(R.string.page_choose_address_statistic, getStatisticsStoreCode());
	}

}
