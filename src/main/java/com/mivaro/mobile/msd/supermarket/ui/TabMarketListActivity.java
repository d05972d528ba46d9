/*
 * Shows a category list beside a pull-to-refresh expandable list of commodities grouped by
 * category, with a pinned group header that keeps the category selection in step with scrolling.
 * Data arrives as Handler messages: 308 fills both adapters and the PriceManager, 90001 and 90000
 * show or hide a business-hours banner, and 32768 or 268435460 reload or refresh. onResume
 * registers the activity for back results and loads data when the base class reports a need, and
 * onPause unregisters it. While isClickSelecting is true, header updates leave the category
 * selection alone.
 */
package com.mivaro.mobile.msd.supermarket.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.common.callback.BackResultListener;
import com.mivaro.mobile.msd.mixsearch.ui.GoSearchActivity;
import com.mivaro.mobile.msd.supermarket.adapter.CategoryAdapter;
import com.mivaro.mobile.msd.supermarket.adapter.CategoryCommodityAdapter;
import com.mivaro.mobile.msd.supermarket.logic.CategoryDataLoader;
import com.mivaro.mobile.msd.supermarket.logic.PriceManager;
import com.mivaro.mobile.msd.supermarket.model.Category;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.supermarket.model.SearchCategory;
import com.mivaro.mobile.msd.supermarket.model.StoreBusiness;
import com.mivaro.mobile.msd.supermarket.view.OnClickSelectListener;
import com.mivaro.mobile.msd.supermarket.view.OnHeaderUpdateListener;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.view.component.ComponentCallback;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshBase.Mode;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshPinnedHeadExpandableListView;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.HashMap;
import java.util.List;

/**
 * 商超
 */
public class TabMarketListActivity extends BaseFragmentActivity
		implements AdapterView.OnItemClickListener, ExpandableListView.OnGroupClickListener, BackResultListener,
		OnHeaderUpdateListener, OnClickSelectListener {

	private final static String TAG = TabMarketListActivity.class.getSimpleName();

	public PullToRefreshPinnedHeadExpandableListView pullRefreshList;
	TextView businessTimeView;

	private Context context = this;
	private ImageLoader imageLoader;
	private List<Category> categories;
	private CategoryAdapter categoryAdapter;
	private CategoryCommodityAdapter groupAdapter;
	private ListView categoryListView;
	/**
	 * Set when a category row is clicked and cleared only through setClickSelecting; while it is
	 * true, updateGroupHeader does not move the category list.
	 */
	private boolean isClickSelecting = false;
	/**
	 * Group position from the last header update, compared with the new one to tell scrolling down
	 * from scrolling up.
	 */
	private int lastGroupPosition;
	SearchCategory searchCategory;
	PriceManager priceManager;
	private RelativeLayout innerLoadLayout;
	ComponentCallback componentCallback = new MarketComponentCallback(this);

	@Override
	public void handleMessage(Message msg) {
		// Runs for every message, unknown codes included, before the switch.
		this.hideInnerLoadView();
		switch (msg.what) {
			case 32768:
				// Posted by onBackResult while the activity is resumed.
				this.loadDataIfNeeded();
				break;
			case 268435460:
				this.refreshAdapterData();
				break;
			case 308:
				// Stored before any check, so even empty data replaces the field that
				// refreshAdapterData reads.
				searchCategory = (SearchCategory) msg.obj;
				int flag = msg.arg1;
				if (searchCategory != null && searchCategory.getData() != null && searchCategory.getData().size() > 0) {
					if (searchCategory.getData().get(0).getCommodityList() != null
							&& searchCategory.getData().get(0).getCommodityList().size() > 0) {
						// An arg1 of 1 skips the category sync and instead resets PriceManager to
						// an empty price map and model; any other value syncs the data through
						// CategoryDataLoader.
						if (1 != flag) {
							CategoryDataLoader.syncCategory(searchCategory);
						} else if (1 == flag && null != priceManager) {
							priceManager.setPriceMap(new HashMap<>());
							priceManager.setPriceModel(new PriceModel());
						}
						// Reached only when the first category has at least one commodity;
						// otherwise the lists keep what they showed before.
						showCategories(searchCategory, true);
					}
				}
				break;
			case 90001:
				StoreBusiness businessModel = (StoreBusiness) msg.obj;
				String startTime;
				String endTime;
				// Each time falls back to its string resource on its own, so an empty opening time
				// with a set closing time shows the default start and the real end.
				if (businessModel != null && businessModel.getData() != null){
					startTime = TextUtils.isEmpty(businessModel.getData().getDoBusinessTime())
							? getResources().getString(R.string.default_start_time):
							businessModel.getData().getDoBusinessTime();
					endTime = TextUtils.isEmpty(businessModel.getData().getOutBusinessTime())
							?getResources().getString(R.string.default_end_time):
							businessModel.getData().getOutBusinessTime();
				} else{
					startTime = getResources().getString(R.string.default_start_time);
					endTime = getResources().getString(R.string.default_end_time);
				}
				businessTimeView.setVisibility(View.VISIBLE);
				businessTimeView.setText(getString(R.string.business_item_description, startTime, endTime));
				// The banner takes the place of the pinned header, and the runnable posted below
				// swaps them back after 10000 ms; a 90000 message does the same at once.
				setHeaderRoofVisible(View.GONE);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						businessTimeView.setVisibility(View.GONE);
						setHeaderRoofVisible(View.VISIBLE);
					}
				}, 10000);
				break;
			case 90000:
				businessTimeView.setVisibility(View.GONE);
				setHeaderRoofVisible(View.VISIBLE);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogX.i(TAG, "onCreate");
		this.setContentView(R.layout.tab_supermarket_activity_layout);
		initTitleBar();
		initViews();
		initListeners();
		// initViews must run before initAdapters, because the adapters use the priceManager,
		// imageLoader and list views it creates.
		initAdapters();
	}

	private void initTitleBar() {
		setIsUseSatelliteMenu(false);
		setRightBtnVisibility(View.VISIBLE);
		setPageTitle(getString(R.string.supermarket));
		setRightIcon(R.drawable.serch_icon, 0, rightBtnClickListener);
	}

	private void initViews() {
		// Hidden but still taking up layout space; the same view is handed to the commodity
		// adapter in initAdapters.
		findViewById(R.id.header_roof).setVisibility(View.INVISIBLE);
		imageLoader = new ImageLoader(this);
		priceManager = new PriceManager();
		categoryListView = (ListView) findViewById(R.id.category_list);
		pullRefreshList = (PullToRefreshPinnedHeadExpandableListView) findViewById(R.id.product_expendable_list);
		businessTimeView = (TextView)findViewById(R.id.business_time);
		innerLoadLayout = (RelativeLayout) findViewById(R.id.inner_load_layout_id);
		addInnerLoadView(innerLoadLayout);
	}

	private void initListeners() {
		categoryListView.setOnItemClickListener(this);
	}

	private void initAdapters() {
		categoryAdapter = new CategoryAdapter(context);
		categoryListView.setAdapter(categoryAdapter);
		groupAdapter = new CategoryCommodityAdapter(context, imageLoader, mHandler, findViewById(R.id.header_roof));
		// PriceManager gets the adapter here, and showCategories later gives the manager to the
		// adapter, linking the two both ways.
		priceManager.setAdapter(groupAdapter);
		pullRefreshList.setMode(Mode.PULL_FROM_START);

		pullRefreshList.getRefreshableView().setAdapter(groupAdapter);
		pullRefreshList.getRefreshableView().setOnHeaderUpdateListener(this);
		pullRefreshList.getRefreshableView().setOnGroupClickListener(this, false);
		pullRefreshList.getRefreshableView().setOnClickSelectListener(this);
		pullRefreshList.setOnRefreshListener(new ProductRefreshListener(this));
	}

	/**
	 * Called after new data arrives so every group is open; with zero groups nothing happens.
	 */
	private void expandAllGroups() {
		int groupCount = 0;
		if (groupAdapter.getGroupCount() > 0) {
			groupCount = groupAdapter.getGroupCount();
			for (int i = 0; i < groupCount; i++) {
				pullRefreshList.getRefreshableView().expandGroup(i);
			}
		}
	}

	/**
	 * When flag is true, this loads the categories into both adapters and PriceManager, ends any
	 * pull-to-refresh, and expands all groups; when it is false, it only hides the inner load
	 * layout, and the only caller here passes true.
	 */
	private void showCategories(SearchCategory searchCategory, boolean flag) {
		if (flag) {
			innerLoadLayout.setVisibility(View.VISIBLE);
			this.categories = searchCategory.getData();
			priceManager.setCategories(categories);
			categoryAdapter.setBean(searchCategory);
			categoryAdapter.notifyDataSetChanged();
			pullRefreshList.onRefreshComplete();
			groupAdapter.setCategories(categories);
			groupAdapter.setPriceManager(priceManager);
			groupAdapter.notifyDataSetChanged();
			expandAllGroups();
		} else {
			innerLoadLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onTabVisibilityChange(boolean isVisibleToUser) {
		LogX.d(TAG, "onTabVisibilityChange()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while resumed, to match the unregister in onPause, so onBackResult is
		// delivered to a visible screen.
		ActivityCallbackRegistry.getInstance().register(this);
		LogX.d(TAG, "onResume()");
		loadDataIfNeeded();
	}


	/**
	 * isNeedLoadData is a base-class method; only a true result leads to the adapter refresh and
	 * the category request.
	 */
	private void loadDataIfNeeded() {
		boolean isNeed = isNeedLoadData();
		LogX.d(TAG, " isNeed: " + isNeed);
		if (isNeed) {
			this.loadData();
		}
	}

	/**
	 * Refreshes the adapter from the cached searchCategory first, then asks CategoryDataLoader for
	 * categories, passing mHandler so the result can return as a message.
	 */
	final void loadData() {
		refreshAdapterData();
		CategoryDataLoader.loadCategories(mHandler, this.categories, this);
	}

	private void refreshAdapterData() {
		// Receives searchCategory even while it is still null, as on the first load before any 308
		// message.
		CategoryDataLoader.syncCategory(this.searchCategory);
		if (null != groupAdapter) {
			if (null != this.searchCategory) {
				this.groupAdapter.setCategories(this.searchCategory.getData());
			}
			this.groupAdapter.notifyDataSetChanged();
		}
	}

	View.OnClickListener rightBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(context, GoSearchActivity.class);
			// Opens the search screen with the firstSearch extra set to true.
			intent.putExtra("firstSearch", true);
			startActivity(intent);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The statistics code grows by 1000 per row, so position 0 gives 3001001 and position 2
		// gives 3003001.
		StatisticsProcessor.setCustomData("" + (3001001 + position * 1000));
		// Marks the coming scroll as caused by a click, so updateGroupHeader does not replace the
		// chosen row; setSelectedGroup relies on category rows and commodity groups sharing
		// positions.
		isClickSelecting = true;
		categoryAdapter.setSelectedPosition(position);
		pullRefreshList.getRefreshableView().setSelectedGroup(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogX.e("keyCode", "onKeyDown");
		// Returns false without calling super, so this activity consumes no key event itself.
		return false;
	}

	/**
	 * Inflates a new header with a null parent, so the layout params are set by hand to full width
	 * and content height.
	 */
	@Override
	public View getHeaderView() {
		ViewGroup groupFindView = (ViewGroup) this.getLayoutInflater().inflate(
				R.layout.supermarket_group_indicator_layout, null);
		groupFindView.setLayoutParams(new android.widget.AbsListView.LayoutParams(
				android.widget.AbsListView.LayoutParams.MATCH_PARENT,
				android.widget.AbsListView.LayoutParams.WRAP_CONTENT));
		return groupFindView;
	}

	@Override
	public void updateGroupHeader(View headerView, int firstVisibleGroupPos) {
		LogX.e("firstVisibleGroupPos", "firstVisibleGroupPos:" + firstVisibleGroupPos);
		// The header shows the name of the first visible group's category, when both the group and
		// its text view exist.
		Category group = (Category) groupAdapter.getGroup(firstVisibleGroupPos);
		TextView tipName = (TextView) headerView.findViewById(R.id.item_group_tip_name);
		if (tipName != null && group != null) {
			tipName.setText(group.getCategoryName());
		}
		if (!isClickSelecting) {
			// Moves the category list only when the selection changes: scrolling down to a group
			// in the last visible row shifts the list one row forward, and scrolling up to the
			// first visible row shifts it one row back. For example, with rows 3 to 8 visible and
			// group 8 now first, the selection goes to row 4.
			if (categoryAdapter.getSelectedPosition() != firstVisibleGroupPos) {
				categoryAdapter.setSelectedPosition(firstVisibleGroupPos);
				final int firstPosition = categoryListView.getFirstVisiblePosition();
				final int lastPosition = categoryListView.getLastVisiblePosition();
				if (firstVisibleGroupPos > this.lastGroupPosition) {
					if (lastPosition == firstVisibleGroupPos) {
						categoryListView.setSelection(firstPosition + 1);
					}
				} else if (firstPosition == firstVisibleGroupPos) {
					categoryListView.setSelection(firstPosition - 1);
				}
			}
			// Updated only when the move was not caused by a click, so after a click the direction
			// is measured from the last scroll-driven position.
			this.lastGroupPosition = firstVisibleGroupPos;
		}
	}

	/**
	 * Returning true consumes group clicks, so a tap never collapses a group that expandAllGroups
	 * opened.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityCallbackRegistry.getInstance().unregister(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != imageLoader) {
			// Releases the ImageLoader created in initViews.
			imageLoader.destory();
		}
	}

	/**
	 * Posts a reload only while resumed; message 32768 reaches loadDataIfNeeded through
	 * handleMessage.
	 */
	@Override
	public void onBackResult(int result) {
		LogX.d(TAG, "backResult() what :  " + result + " isOnResume: " + this.isOnResume());
		if (this.isOnResume()) {
			mHandler.sendEmptyMessage(32768);
		}
	}

	/**
	 * Called by the pinned list, which receives this activity as its OnClickSelectListener in
	 * initAdapters.
	 */
	@Override
	public void setClickSelecting(boolean clickSelecting) {
		this.isClickSelecting = clickSelecting;
	}

}
