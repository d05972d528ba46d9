/*
 * Drives a two-pane category browsing screen. The left list holds second-level categories, a
 * horizontal strip and a popup grid hold third-level categories, sort and delivery-time bars sit
 * on top, and a right-hand goods list pulls to the neighbouring category. onCreate starts the
 * worker thread and builds the views, then initData fires the hot-word, downgrade-switch and
 * category-list requests. Category replies go to CategoryPresenter, which calls back
 * showCategoryList, getFilterTimeCtg and executeSortGoodsListTask on this view. Fields such as
 * mSortType, mFilterParam, mCategoryCode and mThirdCtgCode carry the current selection into every
 * request, and cart changes arrive through onChange and onTotalQtyChange.
 */
package com.mivaro.mobile.msd.display.search.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.SuningMVPActivity;
import com.mivaro.mobile.common.data.SuningEvent;
import com.mivaro.mobile.common.statistics.PageStatisticsData;
import com.mivaro.mobile.common.statistics.StatisticsHelper;
import com.mivaro.mobile.common.utils.ClickUtils;
import com.mivaro.mobile.common.utils.PriceUtils;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.components.GridViewForScrollView;
import com.mivaro.mobile.msd.components.TranslucentBarUtil;
import com.mivaro.mobile.msd.components.transcart.AbsGoodsSpecDialog;
import com.mivaro.mobile.msd.components.transcart.IChooseSpecListener;
import com.mivaro.mobile.msd.display.search.R;
import com.mivaro.mobile.msd.display.search.adapter.RightGoodsAdapter;
import com.mivaro.mobile.msd.display.search.adapter.SecondCategoryAdapter;
import com.mivaro.mobile.msd.display.search.adapter.ThirdCategoryListAdapter;
import com.mivaro.mobile.msd.display.search.adapter.ThirdCategoryPopWindowAdapter;
import com.mivaro.mobile.msd.display.search.adapter.TimeSortAdapter;
import com.mivaro.mobile.msd.display.search.banner.SearchBannerItemView;
import com.mivaro.mobile.msd.display.search.bean.CategoryBanner;
import com.mivaro.mobile.msd.display.search.bean.ChildGoodsModel;
import com.mivaro.mobile.msd.display.search.bean.SearchDefaultModel;
import com.mivaro.mobile.msd.display.search.bean.SearchWordModel;
import com.mivaro.mobile.msd.display.search.bean.category.CategoryModel;
import com.mivaro.mobile.msd.display.search.bean.category.CategoryModel.FilterItem;
import com.mivaro.mobile.msd.display.search.bean.specModel.CategoryGoodModel;
import com.mivaro.mobile.msd.display.search.bean.specModel.FindSourceResultModel;
import com.mivaro.mobile.msd.display.search.bean.specModel.GetCategoryRespModel;
import com.mivaro.mobile.msd.display.search.bean.specModel.GoodLabale;
import com.mivaro.mobile.msd.display.search.bean.specModel.SpecModel;
import com.mivaro.mobile.msd.display.search.bean.specModel.UniversalDowngradeSwitchModel;
import com.mivaro.mobile.msd.display.search.callback.CategoryActionCallback;
import com.mivaro.mobile.msd.display.search.presenter.CategoryPresenter;
import com.mivaro.mobile.msd.display.search.task.BrandPromotionTask;
import com.mivaro.mobile.msd.display.search.task.CategoryGoodsTask;
import com.mivaro.mobile.msd.display.search.task.CategoryListTask;
import com.mivaro.mobile.msd.display.search.task.DefaultHotWordTask;
import com.mivaro.mobile.msd.display.search.task.DowngradeSwitchTask;
import com.mivaro.mobile.msd.display.search.task.FindSourceTask;
import com.mivaro.mobile.msd.display.search.task.GoodsLabelTask;
import com.mivaro.mobile.msd.display.search.utils.CartAnimator;
import com.mivaro.mobile.msd.display.search.utils.SpecJsonUtils;
import com.mivaro.mobile.msd.display.search.utils.UomStatickUtils;
import com.mivaro.mobile.msd.display.search.utils.UomStatsManager;
import com.mivaro.mobile.msd.display.search.view.CategoryFoodView;
import com.mivaro.mobile.msd.display.search.view.CenterLayoutManager;
import com.mivaro.mobile.msd.display.search.view.MaxHeightScrollView;
import com.mivaro.mobile.msd.display.search.view.RecyclerClickListener;
import com.mivaro.mobile.msd.display.search.widget.NestedScrollParentLayout;
import com.mivaro.mobile.msd.display.search.widget.categoryPullbase.PullRefreshCallbacks;
import com.mivaro.mobile.msd.display.search.widget.categoryPullbase.PullRefreshLoadStickyRecyclerView;
import com.mivaro.mobile.msd.display.search.widget.nbbanner.SearchNBBannerView;
import com.mivaro.mobile.msd.display.search.widget.nbbanner.item.BannerViewFactory;
import com.mivaro.mobile.msd.display.search.widget.sticky.StickyDecoration;
import com.mivaro.mobile.msd.display.search.widget.sticky.StickyRecyclerView;
import com.mivaro.mobile.msd.display.search.widget.sticky.listener.StickyScrollCallback;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.mobile.msd.service.member.MemberService;
import com.mivaro.mobile.msd.service.trans.IShopcartListener;
import com.mivaro.mobile.msd.service.trans.ShopcartService;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for CategoryPresenter and as the listener for the third-category popup grid,
 * the goods adapter, sticky scrolling and cart changes. The presenter owns the category and goods
 * data, while this class owns the widgets, the network tasks and the selection state.
 */
public class CategoryFoodMarketActivity extends SuningMVPActivity<CategoryFoodView, CategoryPresenter> implements
		ThirdCategoryPopWindowAdapter.OnThirdCategoryClickListener, CategoryActionCallback, CategoryFoodView, StickyScrollCallback, IShopcartListener.IOnShopcartChangeListener {
	private ViewHolder mViewHolder;
	private Context mContext;
	private ThirdCategoryListAdapter mThirdCategoryAdapter;
	private RightGoodsAdapter mRightGoodsRecyclerViewAdapter;
	/**
	 * Position of a third category the user just tapped. The goods scroll listener uses a non-zero
	 * value once to move the third-category strip to it and then sets it back to 0; every sort
	 * reset also zeroes it.
	 */
	private int mPosition = 0;
	/**
	 * True while the third-category popup is closed, so the filter-more icon knows whether its
	 * next click opens or closes the popup; hideThirdCategoryPop sets it back to true.
	 */
	private boolean isMore = true;
	private ShopcartService mShopcartService;
	private InterestPointService mPoiService;
	private CartAnimator mOptCartAnimate;
	private SecondCategoryAdapter mSecondCategoryAdapter;
	private PageStatisticsData mStatisticsData;
	/**
	 * Sort code sent with every goods request. The first two consumer buttons set "0" and "1", the
	 * price button alternates "4" and "5", and the two commission buttons set "6" and "7";
	 * otherwise it holds the activity code of the chosen commission dropdown row.
	 */
	private String mSortType = "0";
	private int mPageNum = 1;
	/**
	 * Set when the downgrade-switch reply lists "zxs"; it is forwarded to the goods adapter in its
	 * extra parameters.
	 */
	private boolean findsimilarMark;
	/**
	 * Set when the downgrade-switch reply lists "sxtsort". Together with isLeader it chooses the
	 * commission sort bar over the consumer sort bar in every branch below.
	 */
	private boolean sxtSortMark;
	/**
	 * Last cart quantity string reported by onTotalQtyChange, kept so onshowToatalNum can redraw
	 * the badge later; "0" or empty hides the badge.
	 */
	private String mToatlQty;
	public String mSalesCategory;
	/**
	 * Code of the third category picked from the strip or popup. The goods scroll listener honours
	 * it once on a code-driven scroll and then clears it; displayStoreSaleCategory clears it too.
	 */
	private String mThirdCtgCode;
	private LayoutInflater mInflater;
	/**
	 * Code of the selected second category, sent with the category list requests. Retry and a
	 * location change set it to empty before reloading.
	 */
	private String mCategoryCode = "";
	/**
	 * URL and trace id of the last response, read by showNowifi for its error statistic.
	 */
	private String mRequestUrl;
	private String mTraceId;
	/**
	 * Number of rows the second-category ListView last reported as visible; row clicks and
	 * stepping use it to place the selected row partway down the list.
	 */
	private int mVisibleItemCount = 0;
	private ThirdCategoryPopWindowAdapter mThirdCategoryPopWindowAdapter;
	private CategoryModel mSecondCategoryModel;
	private boolean isLeader = false;
	/**
	 * Selected row of the commission dropdown. Row 0 is the default, which resetHeadButton draws
	 * unhighlighted.
	 */
	private int mHeadPosition = 0;
	/**
	 * Selected row of the delivery-time dropdown. Row 0 is the default, which resetDeliverButton
	 * labels with mActivityName.
	 */
	private int mDeliverTimePos = 0;
	/**
	 * Filter code from the delivery-time dropdown, sent with category list requests. When non-null
	 * it also replaces the filter passed to executeSortGoodsListTask.
	 */
	private String mFilterParam = "";
	/**
	 * Name of the first filter item with an empty activity code, captured once by showTimeFilter
	 * and shown as the delivery-time label whenever the default row is selected.
	 */
	private String mActivityName;
	/**
	 * Commission dropdown rows, built from the common_sort string array on first open and reused
	 * afterwards.
	 */
	private List<FilterItem> mCommFilterItems;
	private List<GoodLabale> paramLableList = new ArrayList<>();
	private TimeSortAdapter mTimeSortAdapter;
	private IPageRouter mPageRouter;
	private CenterLayoutManager centerLayoutManager;
	private StickyDecoration stickyDecoration;
	/**
	 * Cart, spec and price JSON shared by onChange, onClickSpec and showChooseGoodsSpecDialog. The
	 * dialog reads whatever these hold when it is built, so the spec query has to finish before
	 * the dialog opens.
	 */
	private String mShopBeanJson;
	private String mSpecJson;
	private String mPricJson;
	/**
	 * Background thread whose looper schedules the delayed third-category selection in
	 * showCategoryList. onCreate starts it before any request runs, and onDestroy quits it.
	 */
	private HandlerThread mWorkThread = new HandlerThread("Work-Thread");


	@Override
	public CategoryPresenter createPresenter() {
		return new CategoryPresenter(this);
	}


	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Removes the cart listener and quits the worker thread; quitting its looper drops any delayed
	 * runnables still queued on it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mShopcartService != null) {
			mShopcartService.removeChangeListener(this);
		}
		mWorkThread.quit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The worker thread starts first because showCategoryList posts to its looper. initView
		// must run before initData, because the request helpers, and showNowifi when there is no
		// network, write straight into the view holder.
		super.onCreate(savedInstanceState);
		mWorkThread.start();
		setToolBar();
		setContentView(R.layout.activity_display_category_foodmarket_new);
		initView();
		initData();
		setAdapter();
		setClick();

	}

	/**
	 * Makes the status bar translucent. On API 23 and above it also lets content draw under the
	 * bar and asks for dark status-bar icons; updToolParam later pads the search bar to make room.
	 */
	public void setToolBar() {
		TranslucentBarUtil.setTranslucentBar(this, true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			if (window != null) {
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
	}

	/**
	 * Binds every widget into the view holder, picks the visible sort bar and wires the shared
	 * dropdown adapter. That adapter's callback handles both the commission and the delivery-time
	 * dropdowns.
	 */
	private void initView() {
		mContext = this;
		mInflater = LayoutInflater.from(mContext);
		mViewHolder = new ViewHolder();
		mViewHolder.searchLayout = findViewById(R.id.rl_search);
		mViewHolder.secondCategoryList = findViewById(R.id.lv_second_category);
		mViewHolder.searchBackIcon = findViewById(R.id.iv_search_back);

		mViewHolder.searchText = findViewById(R.id.et_search);


		mViewHolder.thirdCategoryList = findViewById(R.id.id_third_category_list);
		mViewHolder.categoryListContainer = findViewById(R.id.ll_category_list);

		mViewHolder.rightGoodsRefreshView = findViewById(R.id.prv_right_good);
		mViewHolder.rightGoodsRefreshView.setPullLoadEnabled(true);
		mViewHolder.rightGoodsRefreshView.setScrollLoadEnabled(false);


		mViewHolder.categoryEmptyContainer = findViewById(R.id.ll_category_empty_container);
		mViewHolder.noWifiContainer = findViewById(R.id.ll_no_wifi_container);

		mViewHolder.filterMoreIcon = findViewById(R.id.iv_filter_more);
		mViewHolder.spaceDividerText = findViewById(R.id.tv_jian_ge);
		mViewHolder.selectThirdCategoryText = findViewById(R.id.tv_select_third_category);
		mViewHolder.thirdCategoryPopLayout = findViewById(R.id.ll_third_category_pop);
		mViewHolder.filterRootLayout = findViewById(R.id.ll_fliter_root_view);
		mViewHolder.directoryLineText = findViewById(R.id.tv_directory_line);
		mViewHolder.retryButton = findViewById(R.id.retry);
		mViewHolder.categoryGridView = findViewById(R.id.gv_category_list);
		mOptCartAnimate = new CartAnimator(mContext);
		mViewHolder.beyondAddressLayout = findViewById(R.id.ll_beyond_address);
		mViewHolder.beyondAddressDescText = findViewById(R.id.tv_beyond_address_desc);
		mViewHolder.beyondAddressText = findViewById(R.id.tv_beyond_address);
		mViewHolder.noAddressLayout = findViewById(R.id.ll_no_address);
		mViewHolder.noAddressDescText = findViewById(R.id.tv_no_address_desc);
		mViewHolder.noAddressText = findViewById(R.id.tv_no_address);
		mViewHolder.searchListEmptyText = findViewById(R.id.tv_search_list_empty);
		mViewHolder.dataListLayout = findViewById(R.id.ll_data_list);
		mViewHolder.thirdCategoryLayout = findViewById(R.id.rl_third_category);
		mViewHolder.adBannerLayout = findViewById(R.id.rl_ad_banner);
		mViewHolder.searchBanner = findViewById(R.id.search_banner);
		mViewHolder.searchBanner.setIndicatorDrawable(R.drawable.bg_display_search_indicator_normal, R.drawable.bg_display_search_indicator_selected);
		mViewHolder.rightNestedScrollLayout = findViewById(R.id.nl_right);
		mViewHolder.totalNumText = findViewById(R.id.tv_total_num);
		mViewHolder.shopcartLayout = findViewById(R.id.iv_shopcart);
		mViewHolder.headerLineText = findViewById(R.id.tv_header_line);
		mViewHolder.noCategoryLayout = findViewById(R.id.ll_no_category);
		mViewHolder.findNewCategoryText = findViewById(R.id.tv_find_new_category);
		mViewHolder.defaultSortText = findViewById(R.id.tv_defalut_sort);
		mViewHolder.defaultSortText.getPaint().setFakeBoldText(true);
		mViewHolder.saleSortText = findViewById(R.id.tv_sale_sort);
		mViewHolder.priceSortText = findViewById(R.id.tv_price_sort);
		mViewHolder.deliveryTimeLayout = findViewById(R.id.ll_delivery_time);
		mViewHolder.deliveryTimeSortText = findViewById(R.id.tv_delivery_time_sort);
		mViewHolder.defaultSortPopLayout = (RelativeLayout) findViewById(R.id.ll_defalut_sort_pop);
		mViewHolder.firstCategoryList = (RecyclerView) findViewById(R.id.rv_first_category);
		mViewHolder.filterScrollView = (MaxHeightScrollView) findViewById(R.id.sv_filter);
		mViewHolder.filterScrollView.applyMaxHeight();
		mViewHolder.headLineText = findViewById(R.id.tv_head_line);
		mViewHolder.consumerTabLayout = (LinearLayout) findViewById(R.id.ll_consumer_tab);
		mViewHolder.headTabLayout = (LinearLayout) findViewById(R.id.ll_head_tab);
		mViewHolder.defaultSortLayout = (LinearLayout) findViewById(R.id.ll_defalut_sort);
		mViewHolder.headDefaultSortText = (TextView) findViewById(R.id.tv_head_defalut_sort);
		mViewHolder.commissionRateSortText = (TextView) findViewById(R.id.tv_commission_rate_sort);
		mViewHolder.commissionAmountSortText = (TextView) findViewById(R.id.tv_commission_amount_sort);

		// Looks up the member service through ARouter. A team-leader code of "0" marks the user as
		// a leader, and a missing service counts as not a leader.
		MemberService mMemberService = (MemberService) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/member/memberService").navigation();
		String isSuxtLeader = mMemberService != null ? mMemberService.getSuxtTLInfoValueFormKey("isTeamLeaderCode") : "";
		isLeader = "0".equals(isSuxtLeader);
		// sxtSortMark still has its default false here because the downgrade-switch request has
		// not answered yet, so this shows the consumer bar. The switch callback makes the same
		// choice again once the mark is known.
		if (isLeader && sxtSortMark) {
			mViewHolder.consumerTabLayout.setVisibility(View.GONE);
			mViewHolder.headTabLayout.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.consumerTabLayout.setVisibility(View.VISIBLE);
			mViewHolder.headTabLayout.setVisibility(View.GONE);
		}

		// One adapter serves both dropdowns. The key passed back is the sort type set on the
		// adapter when the dropdown opened ("commission" or "delivery_time"), and an empty key is
		// ignored.
		mTimeSortAdapter = new TimeSortAdapter(mContext, 0, new TimeSortAdapter.OnSortSelectedListener() {
			@Override
			public void onSortSelected(String key, int pos, List<FilterItem> list) {

				if (TextUtils.isEmpty(key)) {
					return;
				}

				String storeCode = "";
				switch (key) {
					case "commission":
						// Commission row chosen: clears the commission buttons, closes the
						// dropdown and popup, highlights the chosen row and takes its activity
						// code as mSortType before reloading the goods.
						resetCommissionButton();
						resetHeadButton(true);
						mHeadPosition = pos;
						mViewHolder.headDefaultSortText.setText(list.get(pos).getActivityName());
						mViewHolder.headDefaultSortText.setTextColor(ContextCompat.getColor(mContext, R.color.search_color_FF8800));
						mViewHolder.headDefaultSortText.getPaint().setFakeBoldText(true);
						Drawable drawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_open_close);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						mViewHolder.headDefaultSortText.setCompoundDrawables(null, null, drawable, null);
						mSortType = list.get(pos).getActivityCode();

						// Row 0 is the default sort, so it is drawn unhighlighted with the closed
						// arrow even when selected. Statistic ids by row: 0 gives ns532_5_1, 1
						// gives ns532_5_2, 2 gives ns532_5_5, 3 gives ns532_5_6, and any later row
						// sends an empty id.
						if (pos == 0) {  //默认排序
							mViewHolder.headDefaultSortText.getPaint().setFakeBoldText(false);
							mViewHolder.headDefaultSortText.setTextColor(ContextCompat.getColor(mContext, R.color.pub_color_333333));

							Drawable hightDrawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_close);
							hightDrawable.setBounds(0, 0, hightDrawable.getMinimumWidth(), hightDrawable.getMinimumHeight());
							mViewHolder.headDefaultSortText.setCompoundDrawables(null, null, hightDrawable, null);

							UomStatsManager.getInstance().sendEvent("ns532", "ns532_5",
									"ns532_5_1", "", "", "", "", "",
									mPoiService != null ? mPoiService.getPoiAttrValue("poiId") : storeCode, "", "", "comclick");
						} else if (pos == 1) {
							UomStatsManager.getInstance().sendEvent("ns532", "ns532_5",
									"ns532_5_2", "", "", "", "", "",
									mPoiService != null ? mPoiService.getPoiAttrValue("poiId") : storeCode, "", "", "comclick");
						} else {
							String eleid = "";
							if (pos == 2) {
								eleid = "ns532_5_5";
							} else if (pos == 3) {
								eleid = "ns532_5_6";
							}
							UomStatsManager.getInstance().sendEvent("ns532", "ns532_5",
									eleid, "", "", "", "", "",
									mPoiService != null ? mPoiService.getPoiAttrValue("poiId") : storeCode, "", "", "comclick");
						}

						// Passing false makes the reload scroll to the first goods of the selected
						// third category rather than to the top.
						clickFirstCategoryLoadData(false);
						break;
					// Delivery-time row chosen: a row without an activity code is labelled with
					// mActivityName. Its code becomes mFilterParam, and startFilterTask
					// re-requests the category list with that filter.
					case "delivery_time":
						resetDeliverButton(true);
						mDeliverTimePos = pos;
						if (TextUtils.isEmpty(list.get(pos).getActivityCode())) {
							mViewHolder.deliveryTimeSortText.setText(mActivityName);
						} else {
							mViewHolder.deliveryTimeSortText.setText(list.get(pos).getActivityName());
						}
						mViewHolder.deliveryTimeSortText.setTextColor(ContextCompat.getColor(mContext, R.color.search_color_FF8800));
						mViewHolder.deliveryTimeSortText.getPaint().setFakeBoldText(true);
						Drawable deilverDrawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_open_close);
						deilverDrawable.setBounds(0, 0, deilverDrawable.getMinimumWidth(), deilverDrawable.getMinimumHeight());
						mViewHolder.deliveryTimeSortText.setCompoundDrawables(null, null, deilverDrawable, null);

						mFilterParam = list.get(pos).getActivityCode();
						startFilterTask();
						if (pos == 0) {  //默认排序
							mViewHolder.deliveryTimeSortText.getPaint().setFakeBoldText(false);
							mViewHolder.deliveryTimeSortText.setTextColor(ContextCompat.getColor(mContext, R.color.pub_color_333333));

							Drawable hightDrawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_close);
							hightDrawable.setBounds(0, 0, hightDrawable.getMinimumWidth(), hightDrawable.getMinimumHeight());
							mViewHolder.deliveryTimeSortText.setCompoundDrawables(null, null, hightDrawable, null);
						}

						String storeCode_4 = "";
						if (mPoiService != null) {
							storeCode_4 = mPoiService.getPoiAttrValue("poiId");
						}

						// Reports the row 1-based, so the first row is sent as 1.
						UomStatickUtils.snpmStat(UomStatickUtils.DELIVERY_TIME_SORT, pos + 1, storeCode_4);
						break;


				}

			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mViewHolder.firstCategoryList.setLayoutManager(layoutManager);
		mViewHolder.firstCategoryList.setAdapter(mTimeSortAdapter);
		updToolParam();
	}

	/**
	 * With a translucent bar, the search bar height is the status-bar offset plus the header
	 * dimension, and the offset becomes top padding. For example, a 60 px offset and an 88 px
	 * header give a height of 148 with 60 px of padding. Otherwise the height is just the header
	 * dimension.
	 */
	private void updToolParam() {
		ViewGroup.LayoutParams params = mViewHolder.searchLayout.getLayoutParams();
		if (TranslucentBarUtil.isTranslucentBar()) {
			int statusBarHeight = TranslucentBarUtil.getStatusBarOffsetPx(this);
			int headerHeight = (int) getResources().getDimension(R.dimen.public_space_88px);
			params.height = statusBarHeight + headerHeight;
			mViewHolder.searchLayout.setPadding(0, statusBarHeight, 0, 0);
		} else {
			params.height = (int) getResources().getDimension(R.dimen.public_space_88px);
		}
		mViewHolder.searchLayout.setLayoutParams(params);
	}

	public void initData() {
		// The services come first because startTask and the downgrade task read the location
		// service's poiId.
		mShopcartService = (ShopcartService) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/trans/cartService").navigation();
		mPoiService = (InterestPointService) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/interestpoint/poiService").navigation();
		mPageRouter = (IPageRouter) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/pageRouter").navigation();
		com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
		excuteDefaultHotTask();
		// The hot-word, downgrade-switch and category-list requests are started in that order.
		excuteGetUniversalDowngradeSwitchTask();
		startTask();
		// The cart listener is registered before cart info is requested, so the reply can reach
		// onChange.
		if (mShopcartService != null) {
			mShopcartService.addChangeListener(this);
		}
		if (isNetworkAvailable() && mShopcartService != null) {
			mShopcartService.queryShopcartInfo2(null, true);
		}
		UomStatsManager.getInstance().sendEvent("ns532", "ns532_1",
				"ns532_1_1", "", "", "", "", String.valueOf(mViewHolder.searchText.getText()),
				mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"), "", "", "exposure");
		// These are cleared after startTask has already read mFilterParam (still "" at that
		// point), so only later requests see null.
		mThirdCtgCode = null;
		mFilterParam = null;
	}

	/**
	 * Second categories go in a ListView. Third categories go both in a horizontal strip driven by
	 * centerLayoutManager, which the goods scroll listener also uses, and in a popup grid that
	 * reports back through thirdCategoryClickFilter. Goods go in a vertical list whose adapter
	 * calls back into this activity.
	 */
	private void setAdapter() {
		mSecondCategoryAdapter = new SecondCategoryAdapter(mContext, mInflater);
		mViewHolder.secondCategoryList.setAdapter(mSecondCategoryAdapter);
		centerLayoutManager = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

		mViewHolder.thirdCategoryList.setLayoutManager(centerLayoutManager);
		mThirdCategoryAdapter = new ThirdCategoryListAdapter(mContext);
		mViewHolder.thirdCategoryList.setAdapter(mThirdCategoryAdapter);
		mThirdCategoryPopWindowAdapter = new ThirdCategoryPopWindowAdapter(mContext, this);
		mViewHolder.categoryGridView.setAdapter(mThirdCategoryPopWindowAdapter);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mViewHolder.rightGoodsRefreshView.getRefreshableView().setLayoutManager(linearLayoutManager);
		mRightGoodsRecyclerViewAdapter = new RightGoodsAdapter(mContext, this);
		mViewHolder.rightGoodsRefreshView.getRefreshableView().setAdapter(mRightGoodsRecyclerViewAdapter);
		mRightGoodsRecyclerViewAdapter.setShopcartService(mShopcartService);
		mRightGoodsRecyclerViewAdapter.setPriceType("3");

	}

	/**
	 * Registers every click, scroll and pull listener. Most sort clicks end in
	 * clickFirstCategoryLoadData, which asks the presenter to reload the goods with the current
	 * mSortType.
	 */
	private void setClick() {
		mViewHolder.commissionRateSortText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// resetCommissionButton zeroes mHeadPosition first, so resetHeadButton then draws
				// the dropdown header as default while the fixed code "6" (and "7" for the amount
				// button) is sent.
				resetCommissionButton();
				resetHeadButton(true);
				mViewHolder.commissionRateSortText.setTextColor(getResources().getColor(R.color.search_color_FF8800));
				mViewHolder.commissionRateSortText.getPaint().setFakeBoldText(true);


				UomStatsManager.getInstance().sendEvent("ns532", "ns532_5",
						"ns532_5_7", "", "", "", "", "",
						mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"), "", "", "comclick");
				mSortType = "6";
				clickFirstCategoryLoadData(false);
			}
		});
		mViewHolder.commissionAmountSortText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				resetCommissionButton();
				resetHeadButton(true);
				mViewHolder.commissionAmountSortText.setTextColor(getResources().getColor(R.color.search_color_FF8800));
				mViewHolder.commissionAmountSortText.getPaint().setFakeBoldText(true);

				UomStatsManager.getInstance().sendEvent("ns532", "ns532_5",
						"ns532_5_8", "", "", "", "", "",
						mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"), "", "", "comclick");
				mSortType = "7";
				clickFirstCategoryLoadData(false);
			}
		});

		// This is the dropdown's background layer. Its tag records which dropdown opened it, so a
		// tap outside the rows closes the right one.
		mViewHolder.defaultSortPopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() != null && v.getTag() instanceof String) {
					String tag = (String) v.getTag();
					switch (tag) {
						case "commission":
							resetHeadButton(true);
							break;
						case "delivery_time":
							resetDeliverButton(true);
							break;

					}
				}
			}
		});
		// Opens or closes the commission dropdown. Rows come from common_sort: the first two get
		// codes "0" and "1" and the rest get their index plus two. A four-item array would give
		// "0", "1", "4", "5", the same codes the price button toggles between.
		mViewHolder.defaultSortLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				resetHeadButton(false);
				mViewHolder.headDefaultSortText.setTextColor(ContextCompat.getColor(mContext, R.color.search_color_FF8800));
				mViewHolder.headDefaultSortText.getPaint().setFakeBoldText(true);
				Drawable drawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_open);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				mViewHolder.headDefaultSortText.setCompoundDrawables(null, null, drawable, null);
				if (mCommFilterItems == null) {
					String[] stringArr = getResources().getStringArray(R.array.common_sort);
					mCommFilterItems = new ArrayList<>();
					for (int i = 0; i < stringArr.length; i++) {
						CategoryModel mFilterModelItem = new CategoryModel();
						FilterItem title = mFilterModelItem.new FilterItem();
						title.setActivityName(stringArr[i]);
						if (i < 2) {
							title.setActivityCode(i + "");
						} else {
							title.setActivityCode((i + 2) + "");
						}
						mCommFilterItems.add(title);
					}
				}
				mTimeSortAdapter.setData(mCommFilterItems);

				mTimeSortAdapter.setSortType("commission");
				mTimeSortAdapter.setSelectedPosition(mHeadPosition);
				mViewHolder.defaultSortPopLayout.setTag("commission");
				// The visibility toggles, so a second tap on the same header closes the dropdown.
				mViewHolder.defaultSortPopLayout.setVisibility(mViewHolder.defaultSortPopLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
			}
		});
		mViewHolder.deliveryTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The label is highlighted only while the dropdown is still closed, that is, when
				// this tap is about to open it.
				resetDeliverButton(false);
				if (mViewHolder.defaultSortPopLayout.getVisibility() == View.GONE) {
					mViewHolder.deliveryTimeSortText.setTextColor(ContextCompat.getColor(mContext, R.color.search_color_FF8800));
					mViewHolder.deliveryTimeSortText.getPaint().setFakeBoldText(true);
					Drawable drawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_open);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mViewHolder.deliveryTimeSortText.setCompoundDrawables(null, null, drawable, null);

				}
				mTimeSortAdapter.setSortType("delivery_time");
				mTimeSortAdapter.setSelectedPosition(mDeliverTimePos);
				mViewHolder.defaultSortPopLayout.setTag("delivery_time");
				mViewHolder.defaultSortPopLayout.setVisibility(mViewHolder.defaultSortPopLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
			}
		});


		// The three consumer sort buttons pass 1, 2 or 3 to resetButton, which highlights one
		// button, sets mSortType and logs the click before the goods reload.
		mViewHolder.defaultSortText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetButton(1);
				clickFirstCategoryLoadData(false);
			}
		});
		mViewHolder.saleSortText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetButton(2);
				clickFirstCategoryLoadData(false);
			}
		});
		mViewHolder.priceSortText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetButton(3);
				clickFirstCategoryLoadData(false);
			}
		});
		mViewHolder.shopcartLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToShopcartPage();
			}
		});
		mViewHolder.findNewCategoryText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mViewHolder.searchBanner.setOnBannerClickListener(new SearchNBBannerView.OnBannerClickListener() {
			@Override
			public void onBannerClick(View view, int position) {
				// The router is used only when the position is inside the current category's
				// banner list; the click statistic is sent for every click.
				int count = mSecondCategoryModel.getBanner() != null ? mSecondCategoryModel.getBanner().size() : 0;
				if (position < count) {
					CategoryBanner categoryBanner = mSecondCategoryModel.getBanner() == null ? null : mSecondCategoryModel.getBanner().get(position);
					String targetUrl = categoryBanner == null ? "" : categoryBanner.getJumpUrl();
					mPageRouter.routePage("", targetUrl);
				}

				String storeCode_2 = "";
				if (mPoiService != null) {
					storeCode_2 = mPoiService.getPoiAttrValue("poiId");
				}
				UomStatsManager.getInstance().sendEvent("ns532", "ns532_3",
						"ns532_3" + (position + 1), "", "", "", "", "", storeCode_2, "", "", "comclick");
			}
		});
		mViewHolder.retryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Retry resets the active sort bar; -1 clears every consumer button without
				// touching mSortType. It then requests categories again with an empty category
				// code.
				if (isLeader && sxtSortMark) {
					resetHeadButton(true);
				} else {
					resetButton(-1);
				}
				mCategoryCode = "";
				startTask();
			}
		});

		mViewHolder.searchText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the search screen. The text shown here is only the word set by
				// excuteDefaultHotTask.
				Intent intent = new Intent();
				intent.setClass(mContext, FoodMarketSearchActivity.class);
				startActivity(intent);
				UomStatsManager.getInstance().sendEvent("ns532", "ns532_1",
						"ns532_1_1", "", "", "", "", String.valueOf(mViewHolder.searchText.getText()),
						mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"), "", "", "comclick");
			}
		});

		mViewHolder.secondCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				hideThirdCategoryPop();
				mSecondCategoryAdapter.setSelectedPosition(position);

				// On the last row pull-load is disabled, and on row 0 pull-refresh is disabled.
				// These are the same bounds scrollToNextSecondCategory applies when stepping by
				// gesture.
				if (position == (mSecondCategoryAdapter.getCount() - 1)) {
					mViewHolder.rightGoodsRefreshView.setPullLoadEnabled(false);
				} else {
					mViewHolder.rightGoodsRefreshView.setPullLoadEnabled(true);
				}

				if (position == 0) {
					mViewHolder.rightGoodsRefreshView.setPullRefreshEnabled(false);
				} else {
					mViewHolder.rightGoodsRefreshView.setPullRefreshEnabled(true);
				}

				if (mSecondCategoryAdapter.getItem(position) == null) {
					return;
				}
				CategoryModel item = (CategoryModel) mSecondCategoryAdapter.getItem(position);

				if (item == null) {
					return;
				}

				// Records the new selection, shows its banner and delivery-time bar, resets the
				// active sort bar to default and clears the old goods before the new request.
				mSecondCategoryAdapter.notifyDataSetChanged();
				mCategoryCode = item.getCategoryCode();
				mSecondCategoryModel = item;


				showHead(mSecondCategoryModel);

				boolean isShow = showTimeFilter(item);

				if (isLeader && sxtSortMark) {
					resetCommissionButton();
					resetHeadButton(true);
				} else {
					resetButton(1);
					mDeliverTimePos = 0;
					resetDeliverButton(true);
				}


				mRightGoodsRecyclerViewAdapter.clearData();
				List<CategoryModel> thirdList = getPresenter().getThirdCategoryList(mSecondCategoryModel);

				// The strip shows only for two or more third categories. A category with
				// delivery-time filters reloads through startFilterTask; otherwise the presenter's
				// current goods are shown directly. With no third categories, neither step runs.
				if (thirdList != null && thirdList.size() > 0) {
					mThirdCategoryAdapter.setData(thirdList);
					if (thirdList.size() > 1) {
						mViewHolder.thirdCategoryLayout.setVisibility(View.VISIBLE);
						showThirdCategoryMore();
					} else {
						mViewHolder.thirdCategoryLayout.setVisibility(View.GONE);
					}
					mFilterParam = null;
					if (isShow) {
						startFilterTask();
					} else {
						displayStoreSaleCategory();
					}
					mViewHolder.categoryListContainer.setVisibility(View.VISIBLE);
					mViewHolder.dataListLayout.setVisibility(View.VISIBLE);
					Map<String, String> customKeyValue = new HashMap<String, String>();
					customKeyValue.put("pageid", "ns532");
					customKeyValue.put("modid", "ns532_2");
					customKeyValue.put("eleid", "ns532_2_" + (position + 1));
					customKeyValue.put("eletp", "");
					customKeyValue.put("prdid", "");
					customKeyValue.put("shopid", "");
					customKeyValue.put("merchantcode", "");
					String poi_id = mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId");
					customKeyValue.put("poiid", poi_id);

					customKeyValue.put("sal_ctlg1", mSecondCategoryModel != null ? mSecondCategoryModel.getCategoryCode() : "");
					StatisticsHelper.onEvent("comclick", customKeyValue);

				}


				// Scrolls the left list so the chosen row sits partway down. The top offset is
				// half the visible row count, rounded down, times the list's measured height: 7
				// visible rows give 3 times that height.
				mViewHolder.secondCategoryList.measure(0, 0);
				int mHeight = mViewHolder.secondCategoryList.getMeasuredHeight();
				int marginTop = mVisibleItemCount / 2 * mHeight;
				mViewHolder.secondCategoryList.smoothScrollToPositionFromTop(position, marginTop);
			}
		});
		mViewHolder.secondCategoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Only records the visible row count for the offset used by row clicks and
				// stepping.
				mVisibleItemCount = visibleItemCount;
			}
		});
		mViewHolder.thirdCategoryList.addOnItemTouchListener(new RecyclerClickListener(mContext, mViewHolder.thirdCategoryList,
				new RecyclerClickListener.OnRecyclerItemClickCallback() {
					@Override
					public void onItemClick(View view, int position) {
						// Strip tap: stores the position and code so the goods scroll listener
						// keeps the strip on them, scrolls the goods to that category's first
						// goods and logs ns532_4 with both category codes.
						if (isLeader && sxtSortMark) {
							resetHeadButton(true);
						}

						List<CategoryModel> list = mThirdCategoryAdapter.getData();
						if (list == null) {
							return;
						}
						mPosition = position;
						CategoryModel mCategoryModel = list.get(position);
						mThirdCtgCode = mCategoryModel.getCategoryCode();
						mThirdCategoryAdapter.setSelectedCode(mThirdCtgCode);
						scrollRightGoods(mCategoryModel, position);
						Map<String, String> customKeyValue = new HashMap<String, String>();
						customKeyValue.put("pageid", "ns532");
						customKeyValue.put("modid", "ns532_4");
						customKeyValue.put("eleid", "ns532_4_" + (position + 1));
						customKeyValue.put("eletp", "");
						customKeyValue.put("prdid", "");
						customKeyValue.put("shopid", "");
						customKeyValue.put("merchantcode", "");
						String poi_id = mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId");
						customKeyValue.put("poiid", poi_id);
						customKeyValue.put("sal_ctlg1", mSecondCategoryModel == null ? "" : mSecondCategoryModel.getCategoryCode());
						customKeyValue.put("sal_ctlg2", mCategoryModel != null ? mCategoryModel.getCategoryCode() : "");
						StatisticsHelper.onEvent("comclick", customKeyValue);

					}

					@Override
					public void onItemLongClick(View view, int position) {

					}
				}));
		mViewHolder.filterMoreIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLeader && sxtSortMark) {
					resetHeadButton(false);
				}
				resetDeliverButton(true);
				// Opening fills the grid from the presenter with the strip's current selection
				// marked, hides the strip and shows the second category's name in its place.
				// Closing restores the strip through hideThirdCategoryPop.
				if (isMore) {
					String categoryCode = mThirdCategoryAdapter.getSelectedItem() == null ? "" : mThirdCategoryAdapter.getSelectedItem().getCategoryCode();
					mThirdCategoryPopWindowAdapter.setData(getPresenter().getThirdCategoryData(), categoryCode);
					mViewHolder.thirdCategoryPopLayout.setVisibility(View.VISIBLE);
					mViewHolder.directoryLineText.setVisibility(View.GONE);
					mViewHolder.thirdCategoryList.setVisibility(View.INVISIBLE);
					mViewHolder.selectThirdCategoryText.setVisibility(View.VISIBLE);
					if (mSecondCategoryModel != null) {
						mViewHolder.selectThirdCategoryText.setText(mSecondCategoryModel.getCategoryName());
					}
					mViewHolder.filterMoreIcon.setImageResource(R.mipmap.bg_display_search_result_fliter_less);
					isMore = false;
				} else {
					hideThirdCategoryPop();
				}
			}
		});
		mViewHolder.filterRootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideThirdCategoryPop();
			}
		});
		mViewHolder.rightGoodsRefreshView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
					int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
					int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
					getPresenter().exposeVisibleGoods(firstItemPosition, lastItemPosition);


				}

				if (layoutManager instanceof LinearLayoutManager && !mViewHolder.rightGoodsRefreshView.getRefreshableView().isComputingLayout()) {
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

					// Chooses the goods row that decides the strip's selection. It is the first
					// visible row, or the last visible row when the list cannot scroll further
					// down, or the first again when the list is at the top with no vertical
					// movement. The index is clamped, so 10 goods with row 12 chosen use row 9.
					int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
					int lastVisibleItemPosition = 0;
					if (firstVisibleItemPosition >= 0) {

						List<ChildGoodsModel> list = getPresenter().getGoodsData().getmGoodsBeanList();
						int count = list == null ? 0 : list.size();
						lastVisibleItemPosition = firstVisibleItemPosition;

						if (!recyclerView.canScrollVertically(1)) {
							lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
						}

						if (!recyclerView.canScrollVertically(-1) && dy == 0) {
							lastVisibleItemPosition = firstVisibleItemPosition;
						}

						if (count > 0) {
							ChildGoodsModel bean = list.get(lastVisibleItemPosition >= count ? count - 1 : lastVisibleItemPosition);
							if (bean == null) {
								return;
							}
							String categoryCode = bean.getCategoryCode();

							// dy of 0 means the scroll came from code, such as scrollRightGoods
							// after a strip tap. The tapped code then wins once over the row's own
							// code and is cleared, so later scrolls follow the goods again.
							if (!TextUtils.isEmpty(mThirdCtgCode) && dy == 0 && !mThirdCtgCode.equals(categoryCode)) {
								categoryCode = mThirdCtgCode;
								mThirdCtgCode = null;
							}
							mThirdCategoryAdapter.setSelectedCode(categoryCode);
						}

					}
					// Goods row 0 maps to strip index 0; otherwise the presenter maps the row to a
					// category index, and -1 leaves the strip where it is.
					int index = 0;
					if (firstVisibleItemPosition == 0) {
						index = 0;
					} else {
						index = getPresenter().getCategoryIndex(firstVisibleItemPosition);
					}


					if (-1 == index) {
						return;
					}

					// 同步三级目录到当前商品所在位置
					if (centerLayoutManager != null) {
						// A pending tapped position is used once and then reset, so the next
						// scroll follows the goods again.
						if (mPosition != 0) {
							centerLayoutManager.smoothScrollToPosition(mViewHolder.thirdCategoryList, new RecyclerView.State(), mPosition);
							mPosition = 0;
						} else {
							centerLayoutManager.smoothScrollToPosition(mViewHolder.thirdCategoryList, new RecyclerView.State(), index);
						}
					}


				}

			}
		});
		mViewHolder.rightGoodsRefreshView.setOnRefreshListener(new PullRefreshCallbacks.OnRefreshListener<StickyRecyclerView>() {
			@Override
			public void onRefresh(StickyRecyclerView view) {
				scrollToNextSecondCategory(true);
			}
		});
		mViewHolder.rightGoodsRefreshView.setOnLoadMoreListener(new PullRefreshCallbacks.OnLoadMoreListener<StickyRecyclerView>() {
			@Override
			public void onLoadMore(StickyRecyclerView view) {
				scrollToNextSecondCategory(false);
			}
		});
		mViewHolder.beyondAddressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/interestpoint/receiveAddrChange").navigation();
			}
		});
		mViewHolder.noAddressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/interestpoint/receiveAddrChange").navigation();

			}
		});
		mViewHolder.searchBackIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void navigateToShopcartPage() {
		// Rapid repeat taps are skipped before the router opens the cart page.
		if (!ClickUtils.isFastClick()) {
			if (mPageRouter != null) {
				mPageRouter.routePage("", 220003);
			}
		}
	}

	/**
	 * 右侧商品列表滚动到指定位置
	 *
	 * @param recyclerView
	 * @param position
	 */
	private void scrollToAppointPosition(RecyclerView recyclerView, int position, String code) {
		// Negative positions are ignored. scrollToPositionWithOffset with 0 puts the row at the
		// very top of the list instead of merely bringing it into view.
		if (position >= 0) {
			recyclerView.scrollToPosition(position);
			LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
		}
	}

	//ThirdCategoryPopWindowAdapter.OnThirdCategoryClickListener
	@Override
	public void thirdCategoryClickFilter(CategoryModel data, int position) {
		// Popup grid tap: closes the popup, then does what a strip tap does, selecting the code,
		// scrolling the goods and logging ns532_4 with the 1-based position.
		if (data == null) {
			return;
		}
		mPosition = position;
		hideThirdCategoryPop();
		mThirdCtgCode = data.getCategoryCode();
		mThirdCategoryAdapter.setSelectedCode(mThirdCtgCode);
		scrollRightGoods(data, position);
		Map<String, String> customKeyValue = new HashMap<String, String>();
		customKeyValue.put("pageid", "ns532");
		customKeyValue.put("modid", "ns532_4");
		customKeyValue.put("eleid", "ns532_4_" + (position + 1));
		customKeyValue.put("eletp", "");
		customKeyValue.put("prdid", "");
		customKeyValue.put("shopid", "");
		customKeyValue.put("merchantcode", "");
		customKeyValue.put("poiid", mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"));
		customKeyValue.put("sal_ctlg1", mSecondCategoryModel == null ? "" : mSecondCategoryModel.getCategoryCode());
		customKeyValue.put("sal_ctlg2", data != null ? data.getCategoryCode() : "");
		StatisticsHelper.onEvent("comclick", customKeyValue);
	}

	public void scrollRightGoods(CategoryModel data, int position) {
		// Finds the first goods row whose category code matches and scrolls to it. If none
		// matches, the passed position is used as the goods row instead. The newly visible goods
		// are reported afterwards.
		if (data == null) {
			return;
		}


		List<ChildGoodsModel> mBeanList = getPresenter().getGoodsData().getmGoodsBeanList();

		for (int i = 0; i < mBeanList.size(); i++) {
			ChildGoodsModel bean = mBeanList.get(i);
			if (bean != null && bean.getCategoryCode().equals(data.getCategoryCode())) {
				position = i;
				break;
			}
		}
		scrollToAppointPosition(mViewHolder.rightGoodsRefreshView.getRefreshableView(), position, data.getCategoryCode());
		clickTirdCategoryLoadData();
	}

	private void clickTirdCategoryLoadData() {
		// Reports the visible goods after 100 ms, so the scroll requested just before has been
		// laid out first; a finishing activity skips it.
		mViewHolder.rightGoodsRefreshView.getRefreshableView().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				RecyclerView.LayoutManager layoutManager = mViewHolder.rightGoodsRefreshView.getRefreshableView().getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
					int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
					int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
					getPresenter().exposeVisibleGoods(firstItemPosition, lastItemPosition);

				}

			}
		}, 100);
	}

	/**
	 * 隐藏三级缩略列表
	 */
	public void hideThirdCategoryPop() {
		// Restores the collapsed state: strip and divider visible, popup and name label hidden,
		// and isMore true so the next icon tap opens the popup.
		isMore = true;
		mViewHolder.thirdCategoryList.setVisibility(View.VISIBLE);
		mViewHolder.thirdCategoryPopLayout.setVisibility(View.GONE);
		mViewHolder.directoryLineText.setVisibility(View.VISIBLE);
		mViewHolder.selectThirdCategoryText.setVisibility(View.GONE);
		mViewHolder.filterMoreIcon.setImageResource(R.mipmap.bg_display_search_result_fliter_more);
	}

	public static int dip2px(Context context, double dpValue) {
		// Converts dp to px, rounding half up. For example, 10 dp at density 2.0 gives 20.5,
		// truncated to 20, and 3 dp at 1.5 gives 4.5 + 0.5 = 5.
		double scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private void showNowifi() {
		// Reports a network-error statistic with the poiId and device id joined by "#". It then
		// shows only the no-network container, hiding the content, empty, address and cart views.
		String storeCode = mPoiService != null ? mPoiService.getPoiAttrValue("poiId") : "";
		DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
		String deviceId = deviceInfoService != null ? deviceInfoService.getDeviceId(mContext) : "";
		String msg = "网络异常," + (storeCode == null ? "" : storeCode) + "#" + deviceId;
		UomStatickUtils.uomStat(mRequestUrl == null ? "" : mRequestUrl, "xd-Class-20006", msg, "", "", mTraceId == null ? "" : mTraceId,
				"示例商店&搜索", CategoryFoodMarketActivity.class.getName());
		mViewHolder.noWifiContainer.setVisibility(View.VISIBLE);
		mViewHolder.categoryListContainer.setVisibility(View.GONE);
		mViewHolder.categoryEmptyContainer.setVisibility(View.GONE);
		mViewHolder.beyondAddressLayout.setVisibility(View.GONE);
		mViewHolder.noCategoryLayout.setVisibility(View.GONE);
		mViewHolder.noAddressLayout.setVisibility(View.GONE);
		mViewHolder.dataListLayout.setVisibility(View.GONE);
		mViewHolder.shopcartLayout.setVisibility(View.GONE);
		mViewHolder.totalNumText.setVisibility(View.GONE);
	}

	@Override
	public void onChange(String result, int type) {

		// Type 4 carries the full cart: cached data is cleared, the JSON is kept for the spec
		// dialog and the presenter parses it, while a null result hides the badge but keeps the
		// cart icon. Any other type is applied as an update. Visible goods rows are refreshed
		// afterwards so their quantities match.
		if (type == 4) {
			getPresenter().clearShopcartData();
			mShopBeanJson = result;
			if (result != null) {
				getPresenter().parseShopcartJson(result);
			} else {
				mViewHolder.totalNumText.setVisibility(View.GONE);
				mViewHolder.shopcartLayout.setVisibility(View.VISIBLE);
			}
		} else {
			getPresenter().updateShopcartJson(result);
		}

		if (mRightGoodsRecyclerViewAdapter.getData() != null && mRightGoodsRecyclerViewAdapter.getData().size() != 0) {
			getPresenter().refreshVisibleGoods(mViewHolder.rightGoodsRefreshView.getRefreshableView(), mRightGoodsRecyclerViewAdapter.getData());
		}
	}

	@Override
	public void onTotalQtyChange(String result, int value) {
		// Hides badge and cart while an error or empty page is showing. Otherwise the badge text
		// is capped: "120" shows "99+", "5" shows "5", and empty or "0" hides it.
		if (mViewHolder.noWifiContainer.getVisibility() == View.VISIBLE || mViewHolder.categoryEmptyContainer.getVisibility() == View.VISIBLE) {
			mViewHolder.totalNumText.setVisibility(View.GONE);
			mViewHolder.shopcartLayout.setVisibility(View.GONE);
			return;
		}
		mViewHolder.shopcartLayout.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(result) || "0".equals(result)) {
			mToatlQty = "0";
			mViewHolder.totalNumText.setVisibility(View.GONE);
		} else {
			mToatlQty = result;
			if (PriceUtils.parseInt(result) > 99) {
				mViewHolder.totalNumText.setText("99+");
			} else {
				mViewHolder.totalNumText.setText(result);
			}
			mViewHolder.totalNumText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onshowToatalNum() {

		// Redraws the badge from the quantity stored by onTotalQtyChange with the same 99+ cap,
		// and always shows the cart icon.
		if (("0".equals(mToatlQty) || TextUtils.isEmpty(mToatlQty))) {
			mViewHolder.totalNumText.setVisibility(View.GONE);
		} else {

			mViewHolder.totalNumText.setVisibility(View.VISIBLE);
			if (PriceUtils.parseInt(mToatlQty) > 99) {
				mViewHolder.totalNumText.setText("99+");
			} else {
				mViewHolder.totalNumText.setText(mToatlQty);
			}
		}
		mViewHolder.shopcartLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClickSpec(ChildGoodsModel bean, ImageView musicNote, int position) {
		// Sends store, goods and merchant codes as JSON to the cart service's spec query. On
		// success the spec and price JSON are stored and the dialog opens; on failure the error
		// code is toasted. Null goods, a negative position or a missing cart service do nothing.
		if (bean == null || mShopcartService == null || position < 0) {
			return;
		}

		JSONObject joGoods = new JSONObject();
		try {
			joGoods.put("storeCode", bean.getGoodsStoreCode());
			joGoods.put("goodCode", bean.getGoodsCode());
			joGoods.put("merchantCode", bean.getGoodsMerchantCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mShopcartService.querySpecInfo(String.valueOf(joGoods), new ShopcartService.OnCartResult() {
			@Override
			public void onBegin() {

			}

			@Override
			public void onSuccess(Object object) {
				handleSpecResult((String) object);
			}

			@Override
			public void onFailed(String errorCode, int type) {
				if (isFinishing()) {
					return;
				}
				displayToast(errorCode);

			}

			public void handleSpecResult(String objJson) {
				if (isFinishing()) {
					return;
				}

				SpecModel specModel = new Gson().fromJson(objJson, SpecModel.class);
				mSpecJson = SpecJsonUtils.getSpecJson(specModel);
				mPricJson = SpecJsonUtils.getPriceJson(specModel);
				showChooseGoodsSpecDialog(bean, musicNote);
			}
		});
	}

	/**
	 * 多规格商详展示
	 *
	 * @param goodsBean
	 * @param musicNote
	 */
	private void showChooseGoodsSpecDialog(ChildGoodsModel goodsBean, ImageView musicNote) {
		// Builds the dialog arguments. When the VIP price type is "1" or "2", the sell price is
		// the VIP price and the goods price is the normal price. Otherwise the sell price is the
		// price, and the goods price is also the price when the price type is "1", else the common
		// price. Missing prices become empty strings.
		if (goodsBean == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable(AbsGoodsSpecDialog.DIALOG_TITLE, goodsBean.getGoodsName());
		bundle.putString(AbsGoodsSpecDialog.GOODS_CODE, goodsBean.getGoodsCode());
		bundle.putString(AbsGoodsSpecDialog.STORE_CODE, goodsBean.getGoodsStoreCode());
		bundle.putString(AbsGoodsSpecDialog.SUPPLIER_CODE, goodsBean.getGoodsMerchantCode());
		String goodsPrice;
		String skuPrice;
		boolean isVipPrice;
		if ("1".equals(goodsBean.getVipPriceType()) || "2".equals(goodsBean.getVipPriceType())) {
			skuPrice = goodsBean.getVipPrice() == null ? "" : goodsBean.getVipPrice();
			goodsPrice = goodsBean.getPrice() == null ? "" : goodsBean.getPrice();
			isVipPrice = true;
		} else {
			skuPrice = goodsBean.getPrice() == null ? "" : goodsBean.getPrice();
			if (!TextUtils.isEmpty(goodsBean.getPriceType()) && "1".equals(goodsBean.getPriceType())) {
				goodsPrice = goodsBean.getPrice() == null ? "" : goodsBean.getPrice();
			} else {
				goodsPrice = goodsBean.getCommonPrice() == null ? "" : goodsBean.getCommonPrice();
			}
			isVipPrice = false;
		}

		bundle.putString(AbsGoodsSpecDialog.GOODS_PRICE, goodsPrice);
		bundle.putString(AbsGoodsSpecDialog.GOODS_SELL_PRICE, skuPrice);
		bundle.putBoolean(AbsGoodsSpecDialog.IS_VIP_PRICE, isVipPrice);
		String activityId = goodsBean.getActivityId();
		bundle.putString(AbsGoodsSpecDialog.ACTIVITY_ID, activityId);
		// Pre-sale goods get activity type "03"; other goods get an empty string.
		bundle.putString(AbsGoodsSpecDialog.ACTIVITY_TYPE, goodsBean.isPreSale() ? "03" : "");
		bundle.putString(AbsGoodsSpecDialog.GOODS_SPEC_INFO_JSON, mSpecJson);
		bundle.putString(AbsGoodsSpecDialog.GOODS_SPEC_PRICE_JSON, mPricJson);
		bundle.putString(AbsGoodsSpecDialog.SHOPCART_SHOW_JSON, mShopBeanJson);
		bundle.putString(AbsGoodsSpecDialog.GOODS_CMMDTYWARMUPSTATUS, goodsBean.getPresaleStatus());
		// The dialog comes from ARouter by path and is cast, so that route must resolve to an
		// AbsGoodsSpecDialog.
		AbsGoodsSpecDialog specDialog = (AbsGoodsSpecDialog) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/transcart/chooseGoodsSpec").navigation();
		specDialog.setArguments(bundle);
		specDialog.setAminEndView(null);
		specDialog.loginListener(new IChooseSpecListener.LoginListener() {
			@Override
			public boolean checkLogin() {
				return true;
			}

			@Override
			public boolean isLogin() {
				boolean isLogin = getUserService().isLogin();
				if (!isLogin) {
					gotoLogin();
				}
				return isLogin;
			}
		});
		specDialog.show(getFragmentManager().beginTransaction(), "muiltySpec");
		specDialog.addShopCartListener(new IChooseSpecListener.AddShopCartListener() {
			@Override
			public void addResult(String result, String json, String tag) {
				// Add and modify results tagged "3" send the user to login.
				if (String.valueOf(3).equals(tag)) {
					gotoLogin();
				}

			}
		});
		specDialog.modifyShopCartListner(new IChooseSpecListener.ModifyShopCartListener() {
			@Override
			public void modifyResult(String result, String json, String tag) {
				if (String.valueOf(3).equals(tag)) {
					gotoLogin();
				}

			}
		});

		// A second login listener is registered after the dialog is shown. Its checkLogin is true
		// only for sale price type "3-1", and login starts only when that holds and the user is
		// logged out.
		specDialog.loginListener(new IChooseSpecListener.LoginListener() {
			@Override
			public boolean checkLogin() {
				return "3-1".equals(goodsBean.getGoodsSalePriceType());
			}

			@Override
			public boolean isLogin() {
				boolean isCheckLogin = checkLogin();
				boolean isLogin = getUserService().isLogin();
				if (isCheckLogin && !isLogin) {
					gotoLogin(new LoginListener() {
						@Override
						public void onLoginResult(int resultCode) {
						}
					});
				}
				return isLogin;

			}
		});
	}


	@Override
	public void onBuyServiceGood(ChildGoodsModel bean, int position) {
		// Service goods open the detail page directly.
		if (bean == null || position < 0) {
			return;
		}
		goDetail(bean);
	}

	@Override
	public void onItemClick(int position, boolean isStoreSale) {
		// Out-of-range positions and null rows are ignored. A valid tap opens the detail page and
		// logs a ns532_6 click with the 1-based position.
		if (position >= mRightGoodsRecyclerViewAdapter.getData().size() || position < 0) {
			return;
		}

		ChildGoodsModel mGoodsBean = mRightGoodsRecyclerViewAdapter.getData().get(position);
		if (mGoodsBean == null) {
			return;
		}
		goDetail(mGoodsBean);
		UomStatsManager.getInstance().sendEvent("ns532", "ns532_6",
				"ns532_6_" + (position + 1), "prd", mGoodsBean.getGoodsCode() == null ? "" : mGoodsBean.getGoodsCode(),
				mGoodsBean.getGoodsStoreCode() == null ? "" : mGoodsBean.getGoodsStoreCode(), "",
				String.valueOf(mViewHolder.searchText.getText()), mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"), "",
				"", "comclick");
	}

	@Override
	public void jugeWifi() {
		// Only toasts when there is no network; no retry is made here.
		if (!isNetworkAvailable()) {
			displayToast(R.string.store_network_available);
		}
	}

	@Override
	public boolean jugeLogin(ChildGoodsModel bean) {

		// Returns true when it started a login, so the caller stops. Price types "3-1", "3-2" and
		// "3-3", and VIP price type "2", need a logged-in user.
		if (bean == null) {
			return false;
		}

		if (("3-1".equals(bean.getPriceType()) || "3-2".equals(bean.getPriceType()) || "3-3".equals(bean.getPriceType())
				|| "2".equals(bean.getVipPriceType())) && !getUserService().isLogin()) {
			gotoLogin();
			return true;
		}

		return false;
	}

	@Override
	public void hideLoading(String result, ImageView addImage, String storeCode, boolean isAnim) {
		// The loading view is always hidden. The fly-to-cart animation runs only when the result
		// is empty, animation was requested and an image was given.
		hideLoadingView();
		if (!TextUtils.isEmpty(result) || !isAnim) {
			return;
		}
		if (addImage != null) {
			mOptCartAnimate.startAnim(addImage, mViewHolder.shopcartLayout, storeCode);
		}

	}


	@Override
	public void add(int status) {


	}

	@Override
	public void miss(int status) {

	}

	@Override
	public void onClick(int which, int status) {


	}


	public void onSuningEvent(SuningEvent suningEvent) {
		switch (suningEvent.getEventType()) {
			case POI_CHANGED_NEED_FIND_STORE:
				// A location change reloads the hot word and the categories from scratch (empty
				// category code), closes an open popup and requests the cart info again.
				excuteDefaultHotTask();
				mCategoryCode = "";
				startTask();

				if (mViewHolder.thirdCategoryPopLayout.getVisibility() == View.VISIBLE) {
					hideThirdCategoryPop();
				}
				if (isNetworkAvailable() && mShopcartService != null) {
					mShopcartService.queryShopcartInfo2(null, true);
				}
				break;
			default:
				break;
		}

	}

	public List<GoodLabale> getParamLableList() {
		// Returns the label list most recently stored by getGoodsLabelListTask.
		return paramLableList;
	}


	public void goDetail(ChildGoodsModel mGoodsBean) {
		// Chooses the detail route. An isServiceGoods of "1" passes through, group-buy goods
		// become "2", and goods type "zxc" becomes "3" unless business field "94" opens the card
		// page instead. "3" routes by the goods' own route string; everything else opens the
		// detail page with merchant, store and goods codes joined by underscores, such as "M_S_G".
		String isServiceGoods = "";
		if (!TextUtils.isEmpty(mGoodsBean.getIsServiceGoods()) && mGoodsBean.getIsServiceGoods().equals("1")) {
			isServiceGoods = mGoodsBean.getIsServiceGoods();
		} else if (mGoodsBean.isGroupBuy()) {
			isServiceGoods = "2";
		} else if ("zxc".equals(mGoodsBean.getGoodType())) {
			if (!TextUtils.isEmpty(mGoodsBean.getBusinessField1()) && "94".equals(mGoodsBean.getBusinessField1())) {
				com.alibaba.android.arouter.launcher.ARouter.getInstance()
						.build("/member/cardFourthPage")
						.withString("partNumber", mGoodsBean.getGoodsCode())
						.navigation();
				return;
			}
			isServiceGoods = "3";
		}
		IPageRouter mPageRouter = (IPageRouter) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/pageRouter").navigation();
		if ("3".equals(isServiceGoods)) {
			mPageRouter.routerSMP(mContext.getApplicationContext(), mGoodsBean.getYgFourPageRoute(), "");
		} else {

			mPageRouter.routePage(null, 200005, new StringBuffer()
							.append(mGoodsBean.getGoodsMerchantCode())
							.append("_")
							.append(mGoodsBean.getGoodsStoreCode())
							.append("_")
							.append(mGoodsBean.getGoodsCode()).toString(), isServiceGoods,
					"/detail/goodsDetail");
		}
	}

	@Override
	public void onGoGroupOnclick(ChildGoodsModel item, int position) {
		if (item == null || position < 0) {
			return;
		}

		// Logs a module click for the group-buy entry, then opens the detail page like any goods
		// tap.
		String moduleNo = getResources().getString(R.string.category_go_group_module_no);
		String storeCode = mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId");
		String moduleName = getResources().getString(R.string.go_group_module);
		StatisticsHelper.onModuleClick(moduleNo, storeCode, moduleName, item.getGoodsCode(), item.getGoodsStoreCode(), item.getGoodsMerchantCode(), "");
		goDetail(item);
	}

	@Override
	public void plusOnClick(ChildGoodsModel item, boolean isStoreSale, int position) {
		// Records statistics only; the cart change is not made here. Store-sale rows use module
		// ns532_7 and other rows ns532_8, followed by a big-data event carrying the second
		// category code.
		if (item == null) {
			return;
		}
		String pageId = "";
		String eleIdPrefix = "";
		if (isStoreSale) {
			pageId = "ns532_7";
			eleIdPrefix = "ns532_7_";
		} else {
			pageId = "ns532_8";
			eleIdPrefix = "ns532_8_";
		}
		UomStatsManager.getInstance().sendEvent("ns532", pageId, eleIdPrefix + (position + 1), "addtocart", item.getGoodsCode() == null
						? "" : item.getGoodsCode(), item.getGoodsStoreCode() == null ? "" : item.getGoodsStoreCode(),
				"", String.valueOf(mViewHolder.searchText.getText()), mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"),
				"", "", "comclick");

		UomStatsManager.getInstance().sendBigDataStat("marclass", "ns532", "", "2",
				item.getGoodsCode() == null ? "" : item.getGoodsCode(),
				mSecondCategoryModel == null ? "" : mSecondCategoryModel.getCategoryCode(), "", "", "-",
				item.getGoodsStoreCode() == null ? "" : item.getGoodsStoreCode(),
				item.getGoodsMerchantCode() == null ? "" : item.getGoodsMerchantCode(),
				mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"));

	}

	@Override
	public void exposure(ChildGoodsModel item, int position) {
		if (item == null) {
			return;
		}
		// Goods types "zxc" and "qwc" report flag "0", and other goods report their status.
		String existFlag = "";
		if (TextUtils.equals("zxc", item.getGoodType()) || TextUtils.equals("qwc", item.getGoodType())) {
			existFlag = "0";
		} else {
			existFlag = item.getStatus() == null ? "" : item.getStatus();
		}
		UomStatsManager.getInstance().sendEvent("ns532", "ns532_6", "ns532_6_" + (position + 1),
				"prd", item.getGoodsCode() == null ? "" : item.getGoodsCode(), item.getGoodsStoreCode() == null ? "" : item.getGoodsStoreCode(),
				"", String.valueOf(mViewHolder.searchText.getText()), mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"),
				existFlag, item.getExistFlag() != null ? item.getExistFlag() : "", "exposure");

	}

	/**
	 * 滚动到下一个二级分类
	 *
	 * @param forWardNext 是否顺序下滑到下一个分类
	 */
	public void scrollToNextSecondCategory(boolean forWardNext) {
		// Moving forward, reaching the last row marks the bottom and disables load-more; with 5
		// rows, moving from 3 to 4 does this. Moving backward, row 0 marks the top and returns,
		// and landing on row 0 disables refresh. Either way, the second category then refreshes as
		// after a row tap.
		hideThirdCategoryPop();
		mViewHolder.rightGoodsRefreshView.setPullRefreshEnabled(true);
		int currentPosition = mSecondCategoryAdapter.getSelectedPosition();
		int nextPosition;
		CategoryModel item;
		if (forWardNext) {//下一个分类展示逻辑
			nextPosition = currentPosition + 1;
			if (nextPosition == mSecondCategoryAdapter.getCount() - 1) {
				mViewHolder.rightGoodsRefreshView.setReachedBottom(true);
				mViewHolder.rightGoodsRefreshView.setPullLoadEnabled(false);
			} else {
				mViewHolder.rightGoodsRefreshView.setPullLoadEnabled(true);
			}
			if (mSecondCategoryAdapter.getItem(nextPosition) == null) {
				return;
			}
			item = (CategoryModel) mSecondCategoryAdapter.getItem(nextPosition);
			if (item == null) {
				return;
			}
		} else {//返回上一个分类展示逻辑
			if (currentPosition == 0) {
				mViewHolder.rightGoodsRefreshView.setReachedTop(true);
				return;
			}
			nextPosition = currentPosition - 1;
			if (nextPosition == 0) {
				mViewHolder.rightGoodsRefreshView.setPullRefreshEnabled(false);
			}
			mViewHolder.rightGoodsRefreshView.setPullLoadEnabled(true);
			item = (CategoryModel) mSecondCategoryAdapter.getItem(nextPosition);
			if (item == null) {
				return;
			}
		}

		// Same sequence as a row tap, except that the old goods are not cleared and no click
		// statistic is sent.
		mSecondCategoryAdapter.setSelectedPosition(nextPosition);
		mSecondCategoryAdapter.notifyDataSetChanged();
		mCategoryCode = item.getCategoryCode();
		mSecondCategoryModel = item;
		showHead(mSecondCategoryModel);

		boolean isShow = showTimeFilter(item);

		if (isLeader && sxtSortMark) {
			resetCommissionButton();
			resetHeadButton(true);
		} else {

			resetButton(1);
			mDeliverTimePos = 0;
			resetDeliverButton(true);
		}

		List<CategoryModel> thirdList = getPresenter().getThirdCategoryList(mSecondCategoryModel);

		if (thirdList != null && thirdList.size() > 0) {
			mThirdCategoryAdapter.setData(thirdList);
			if (thirdList.size() > 1) {
				mViewHolder.thirdCategoryLayout.setVisibility(View.VISIBLE);
				showThirdCategoryMore();
			} else {
				mViewHolder.thirdCategoryLayout.setVisibility(View.GONE);
			}
			mFilterParam = null;
			if (isShow) {
				startFilterTask();
			} else {
				displayStoreSaleCategory();
			}
			mViewHolder.categoryListContainer.setVisibility(View.VISIBLE);
			mViewHolder.dataListLayout.setVisibility(View.VISIBLE);
		}

		mViewHolder.secondCategoryList.measure(0, 0);
		int mHeight = mViewHolder.secondCategoryList.getMeasuredHeight();
		int marginTop = mVisibleItemCount / 2 * mHeight;
		mViewHolder.secondCategoryList.smoothScrollToPositionFromTop(nextPosition, marginTop);

	}

	@Override
	public void finish() {
		super.finish();
	}

	private void excuteDefaultHotTask() {
		// Sets the search-box word: the first default word if there is one, else the first hot
		// word, else the default hint. A failed request leaves the text unchanged. The task starts
		// with search type "2", and either outcome of the user query switches it to "3".
		if (!isNetworkAvailable()) {
			return;
		}

		final DefaultHotWordTask mDefaultHotWordTask = new DefaultHotWordTask("2");
		getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
			@Override
			public void onQuerySuccess(UserInfo info) {
				mDefaultHotWordTask.setSearchType("3");
			}

			@Override
			public void onQueryFail(int errCode, String errMag) {
				mDefaultHotWordTask.setSearchType("3");
			}
		});
		mDefaultHotWordTask.setOnResultListener(new SuningNetTask.OnResultListener() {
			@Override
			public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
				if (isFinishing()) {
					return;
				}
				if (result.isSuccess()) {
					SearchDefaultModel bean = (SearchDefaultModel) result.getData();

					if (bean != null) {
						if (bean.getDefaultWord() != null && bean.getDefaultWord().size() > 0 && bean.getDefaultWord().get(0) != null) {
							SearchWordModel mSearchDefaultModel = bean.getDefaultWord().get(0);

							if (mSearchDefaultModel != null) {
								String word = mSearchDefaultModel.getWord();
								mViewHolder.searchText.setText(word);
							}
						} else if (bean.getHotWord() != null && bean.getHotWord().size() > 0 && bean.getHotWord().get(0) != null) {
							SearchWordModel mSearchDefaultModel = bean.getHotWord().get(0);

							if (mSearchDefaultModel != null) {
								String word = mSearchDefaultModel.getWord();
								mViewHolder.searchText.setText(word);
							}
						} else {
							mViewHolder.searchText.setText(mContext.getResources().getString(R.string.category_foodmarket_defalut_hint));
						}
					} else {
						mViewHolder.searchText.setText(getString(R.string.category_foodmarket_defalut_hint));
					}
				}
			}
		});
		mDefaultHotWordTask.execute();
	}


	private void excuteGetUniversalDowngradeSwitchTask() {
		// Without network the error view shows, and without a poiId the no-address view shows.
		if (!isNetworkAvailable()) {
			showNowifi();
			return;
		}
		String selfPoiId = mPoiService.getPoiAttrValue("poiId");
		if (TextUtils.isEmpty(selfPoiId)) {
			mViewHolder.noWifiContainer.setVisibility(View.GONE);
			mViewHolder.categoryListContainer.setVisibility(View.GONE);
			mViewHolder.categoryEmptyContainer.setVisibility(View.GONE);

			mViewHolder.noAddressLayout.setVisibility(View.VISIBLE);
			mViewHolder.beyondAddressLayout.setVisibility(View.GONE);
			mViewHolder.noCategoryLayout.setVisibility(View.GONE);
			mViewHolder.dataListLayout.setVisibility(View.GONE);
			return;
		}


		DowngradeSwitchTask mDowngradeSwitchTask = new DowngradeSwitchTask();
		mDowngradeSwitchTask.setSwitchKey("category");
		mDowngradeSwitchTask.setOnResultListener(new SuningNetTask.OnResultListener() {
			@Override
			public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
				if (isFinishing()) {
					return;
				}
				if (result.isSuccess()) {
					UniversalDowngradeSwitchModel bean = (UniversalDowngradeSwitchModel) result.getData();
					if (bean != null) {
						UniversalDowngradeSwitchModel.ResultData resultData = bean.getResultData();
						if (resultData != null) {
							String catgoryStr = resultData.getExtContent();
							if (!TextUtils.isEmpty(catgoryStr)) {
								// Both marks are reset to false before the comma-separated list is
								// scanned, so "zxs,sxtsort" sets both and "abc" clears both.
								// Finding "sxtsort" also reapplies the sort-bar choice.
								String[] catgoryArr = catgoryStr.split(",");
								if (catgoryArr.length > 0) {
									findsimilarMark = false;
									sxtSortMark = false;
									for (int i = 0; i < catgoryArr.length; i++) {
										if ("zxs".equals(catgoryArr[i])) {
											findsimilarMark = true;
										}

										if("sxtsort".equals(catgoryArr[i])){
											sxtSortMark = true;
											if (isLeader && sxtSortMark) {
												mViewHolder.consumerTabLayout.setVisibility(View.GONE);
												mViewHolder.headTabLayout.setVisibility(View.VISIBLE);
											} else {
												mViewHolder.consumerTabLayout.setVisibility(View.VISIBLE);
												mViewHolder.headTabLayout.setVisibility(View.GONE);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		});
		mDowngradeSwitchTask.execute();
	}

	private void startFilterTask() {
		// Re-requests the category list with the current filter. The task is tagged with the
		// category code at request time, so the presenter learns which category the reply belongs
		// to even if the selection has moved since.
		if (!isNetworkAvailable()) {
			showNowifi();
			return;
		}


		String filterParam = mFilterParam;
		CategoryListTask mCategoryListTask = new CategoryListTask(CategoryFoodMarketActivity.class.getName(), "110", mSalesCategory, filterParam, mCategoryCode,
				true);
		mCategoryListTask.setOnResultListener(new SuningNetTask.OnResultListener() {

			@Override
			public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
				if (isFinishing()) {
					return;
				}
				String categoryCode = null;
				if (task.getTag() != null) {
					categoryCode = (String) task.getTag();
				}
				GetCategoryRespModel categoryBeen = (GetCategoryRespModel) result.getData();
				// A reply without data or without a result code counts as a network error.
				if (categoryBeen == null || categoryBeen.getResultCode() == null) {
					showNowifi();
					return;
				}
				if (result.isSuccess()) {
					getPresenter().handleFilterCategoryResult(categoryCode, categoryBeen.getResultData());

				} else {
					if (!TextUtils.isEmpty(result.getErrorMessage())) {
						displayToast(result.getErrorMessage());
					} else {
						showNowifi();
					}
				}
				// Both pull indicators are completed on every reply that reaches this point,
				// success or not.
				mViewHolder.rightGoodsRefreshView.onPullDownRefreshComplete();
				mViewHolder.rightGoodsRefreshView.onPullUpRefreshComplete();
			}
		});
		mCategoryListTask.setTag(mCategoryCode);
		mCategoryListTask.execute();

	}

	private void startTask() {
		// Loads the category tree for the current location. Success goes to the presenter. Codes
		// "2005" and "2006" show the no-address view, "2036" the beyond-address view and "2035"
		// the empty view, each with the server message. Other failures toast the error or show the
		// network view.
		if (!isNetworkAvailable()) {
			showNowifi();
			return;
		}
		String selfPoiId = mPoiService.getPoiAttrValue("poiId");
		if (TextUtils.isEmpty(selfPoiId)) {
			mViewHolder.noWifiContainer.setVisibility(View.GONE);
			mViewHolder.categoryListContainer.setVisibility(View.GONE);
			mViewHolder.categoryEmptyContainer.setVisibility(View.GONE);

			mViewHolder.noAddressLayout.setVisibility(View.VISIBLE);
			mViewHolder.beyondAddressLayout.setVisibility(View.GONE);
			mViewHolder.noCategoryLayout.setVisibility(View.GONE);
			mViewHolder.dataListLayout.setVisibility(View.GONE);
			return;
		}
		String filterParam = mFilterParam;
		CategoryListTask mCategoryListTask = new CategoryListTask(CategoryFoodMarketActivity.class.getName(), "110", mSalesCategory, filterParam, mCategoryCode,
				true);
		mCategoryListTask.setOnResultListener(new SuningNetTask.OnResultListener() {

			@Override
			public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
				if (isFinishing()) {
					return;
				}
				GetCategoryRespModel categoryBeen = (GetCategoryRespModel) result.getData();
				if (categoryBeen == null || categoryBeen.getResultCode() == null) {
					showNowifi();
					return;
				}
				// Kept for the error statistic that showNowifi sends.
				mRequestUrl = categoryBeen.getRequestUrl();
				mTraceId = categoryBeen.getRequestUrl();

				if (result.isSuccess()) {
					getPresenter().handleCategoryResult(categoryBeen);

				} else if ("2005".equals(categoryBeen.getResultCode()) || "2006".equals(categoryBeen.getResultCode())) {
					mViewHolder.noWifiContainer.setVisibility(View.GONE);
					mViewHolder.categoryListContainer.setVisibility(View.GONE);
					mViewHolder.categoryEmptyContainer.setVisibility(View.GONE);

					mViewHolder.noAddressLayout.setVisibility(View.VISIBLE);
					mViewHolder.beyondAddressLayout.setVisibility(View.GONE);
					mViewHolder.noCategoryLayout.setVisibility(View.GONE);
					mViewHolder.noAddressDescText.setText(categoryBeen.getResultMsg());
					mViewHolder.dataListLayout.setVisibility(View.GONE);
					mViewHolder.shopcartLayout.setVisibility(View.GONE);
					mViewHolder.totalNumText.setVisibility(View.GONE);
				} else if ("2036".equals(categoryBeen.getResultCode())) {
					mViewHolder.noWifiContainer.setVisibility(View.GONE);
					mViewHolder.categoryListContainer.setVisibility(View.GONE);
					mViewHolder.categoryEmptyContainer.setVisibility(View.GONE);

					mViewHolder.beyondAddressLayout.setVisibility(View.VISIBLE);
					mViewHolder.noCategoryLayout.setVisibility(View.GONE);
					mViewHolder.noAddressLayout.setVisibility(View.GONE);
					mViewHolder.beyondAddressDescText.setText(categoryBeen.getResultMsg());
					mViewHolder.dataListLayout.setVisibility(View.GONE);
					mViewHolder.shopcartLayout.setVisibility(View.GONE);
					mViewHolder.totalNumText.setVisibility(View.GONE);
				} else if ("2035".equals(categoryBeen.getResultCode())) {
					mViewHolder.beyondAddressLayout.setVisibility(View.GONE);
					mViewHolder.noCategoryLayout.setVisibility(View.GONE);
					mViewHolder.noAddressLayout.setVisibility(View.GONE);
					mViewHolder.noWifiContainer.setVisibility(View.GONE);
					mViewHolder.categoryListContainer.setVisibility(View.GONE);
					mViewHolder.categoryEmptyContainer.setVisibility(View.VISIBLE);
					mViewHolder.dataListLayout.setVisibility(View.GONE);
					mViewHolder.shopcartLayout.setVisibility(View.GONE);
					mViewHolder.totalNumText.setVisibility(View.GONE);
					mViewHolder.searchListEmptyText.setText(categoryBeen.getResultMsg());

				} else {
					if (!TextUtils.isEmpty(result.getErrorMessage())) {
						displayToast(result.getErrorMessage());
					} else {
						showNowifi();
					}
				}
				mViewHolder.rightGoodsRefreshView.onPullDownRefreshComplete();
				mViewHolder.rightGoodsRefreshView.onPullUpRefreshComplete();

			}
		});
		mCategoryListTask.execute();
	}


	@Override
	public void getFilterTimeCtg(CategoryModel categoryModel) {

		// Presenter callback with the category to show for the delivery-time filter. Null hides
		// the banner; otherwise its banner and third categories are shown and the goods are
		// redisplayed.
		if (categoryModel == null) {
			hideHead();
			return;
		}
		showHead(categoryModel);
		List<CategoryModel> thirdCategoryList = getPresenter().getThirdCategoryList(categoryModel);
		if (thirdCategoryList != null && !thirdCategoryList.isEmpty()) {
			mThirdCategoryAdapter.setData(thirdCategoryList);
			if (thirdCategoryList.size() > 1) {
				mViewHolder.thirdCategoryLayout.setVisibility(View.VISIBLE);
				showThirdCategoryMore();
			} else {
				mViewHolder.thirdCategoryLayout.setVisibility(View.GONE);
			}
			displayStoreSaleCategory();

		}
	}

	/**
	 * 绑定二级目录及三级目录
	 *
	 * @param categoryList
	 */
	@Override
	public void showCategoryList(List<CategoryModel> categoryList) {
		// Binds the category list. The first row whose isSelected is "1" is chosen, else row 0.
		// Its third categories fill the strip, a preselected third category is applied 400 ms
		// later, the banner and delivery-time bar appear, and goods load through startFilterTask
		// or directly. An empty list shows the no-category view, and null does nothing.
		if (categoryList == null) {
			return;
		}


		if (categoryList.size() != 0) {
			// Refresh starts off and is turned back on only when a row other than 0 is selected;
			// load-more is off when there is only one category.
			mViewHolder.rightGoodsRefreshView.setPullRefreshEnabled(false);
			if (categoryList.size() == 1) {
				mViewHolder.rightGoodsRefreshView.setPullLoadEnabled(false);
			} else {
				mViewHolder.rightGoodsRefreshView.setPullLoadEnabled(true);
			}

			boolean isFirst = false;
			for (int i = 0; i < categoryList.size(); i++) {
				if (categoryList.get(i) == null || !"1".equals(categoryList.get(i).getIsSelected())) {
					continue;
				}
				mSecondCategoryModel = categoryList.get(i);
				mSecondCategoryAdapter.setSelectedPosition(i);
				final int position = i;
				// Scrolling the left list is delayed 200 ms, by which time setData further down
				// has filled the adapter.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isFinishing()) {
							return;
						}
						mViewHolder.secondCategoryList.smoothScrollToPosition(position);
					}
				}, 200);

				List<CategoryModel> thirdList = getPresenter().getThirdCategoryList(mSecondCategoryModel);
				if (thirdList != null && thirdList.size() != 0) {
					mThirdCategoryAdapter.setData(thirdList);
					if (thirdList.size() > 1) {
						mViewHolder.thirdCategoryLayout.setVisibility(View.VISIBLE);
						showThirdCategoryMore();
					} else {
						mViewHolder.thirdCategoryLayout.setVisibility(View.GONE);
					}
				}

				// 定位到已选中的三级目录
				final List<CategoryModel> nextCategoryList = categoryList.get(i).getNextCategoryList();
				if (nextCategoryList != null && nextCategoryList.size() > 0) {
					for (int j = 0; j < nextCategoryList.size(); j++) {
						if (nextCategoryList.get(j) != null && "1".equals(nextCategoryList.get(j).getIsSelected())) {
							final int thirdPosition = j;
							// The preselected third category is scheduled on the worker thread's
							// looper and then run on the UI thread, because it touches views. The
							// finishing check skips it if the screen has closed meanwhile.
							new Handler(mWorkThread.getLooper()).postDelayed(new Runnable() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (isFinishing()) {
												return;
											}
											mThirdCategoryAdapter.setSelectedCode(nextCategoryList.get(thirdPosition).getCategoryCode());
											mViewHolder.thirdCategoryList.smoothScrollToPosition(thirdPosition);
											scrollRightGoods(nextCategoryList.get(thirdPosition), thirdPosition);
										}
									});
								}
							}, 400);
							// Only the first preselected third category is used.
							break;
						}
					}
				}
				if (i != 0) {
					mViewHolder.rightGoodsRefreshView.setPullRefreshEnabled(true);
				}
				isFirst = true;
				break;
			}

			if (!isFirst) {
				// 默认选中第一个
				mSecondCategoryModel = categoryList.get(0);
				mSecondCategoryAdapter.setSelectedPosition(0);
				List<CategoryModel> thirdList = getPresenter().getThirdCategoryList(mSecondCategoryModel);
				if (thirdList != null && thirdList.size() != 0) {
					mThirdCategoryAdapter.setData(thirdList);
					if (thirdList.size() > 1) {
						mViewHolder.thirdCategoryLayout.setVisibility(View.VISIBLE);
						showThirdCategoryMore();
					} else {
						mViewHolder.thirdCategoryLayout.setVisibility(View.GONE);
					}
				}
			}

			if (mSecondCategoryModel != null) {

				mCategoryCode = mSecondCategoryModel.getCategoryCode();
			}

			// The adapter receives its data after the selection index has been set above.
			mSecondCategoryAdapter.setData(categoryList);
			if (mSecondCategoryModel == null) {
				mViewHolder.searchBanner.setBannerData(null, null);
				hideHead();
			} else {
				showHead(mSecondCategoryModel);
			}

			// showTimeFilter fills mActivityName just before that name labels the delivery-time
			// button.
			boolean isShow = showTimeFilter(mSecondCategoryModel);

			mViewHolder.deliveryTimeSortText.setText(mActivityName);
			mViewHolder.categoryListContainer.setVisibility(View.VISIBLE);
			mViewHolder.dataListLayout.setVisibility(View.VISIBLE);
			mViewHolder.noWifiContainer.setVisibility(View.GONE);
			mViewHolder.categoryEmptyContainer.setVisibility(View.GONE);
			mViewHolder.beyondAddressLayout.setVisibility(View.GONE);
			mViewHolder.noAddressLayout.setVisibility(View.GONE);
			if (isShow) {
				mFilterParam = null;
				startFilterTask();
			} else {
				displayStoreSaleCategory();
			}
		} else {
			mViewHolder.beyondAddressLayout.setVisibility(View.GONE);
			mViewHolder.noCategoryLayout.setVisibility(View.VISIBLE);
			mViewHolder.noAddressLayout.setVisibility(View.GONE);
			mViewHolder.noWifiContainer.setVisibility(View.GONE);
			mViewHolder.categoryListContainer.setVisibility(View.GONE);
			mViewHolder.dataListLayout.setVisibility(View.GONE);
			mViewHolder.categoryEmptyContainer.setVisibility(View.GONE);
		}
	}

	private void hideHead() {
		mViewHolder.adBannerLayout.setVisibility(View.GONE);
	}


	private boolean showTimeFilter(CategoryModel categoryModel) {
		// Shows the delivery-time bar only when the category has filter items, and loads those
		// items into the shared dropdown adapter. Returns true when a filter request should
		// follow; it returns false for a null category, a missing adapter or no filter items.
		if (categoryModel == null || mTimeSortAdapter == null) {
			return false;
		}
		if (categoryModel.getFilterItems() == null || categoryModel.getFilterItems().isEmpty()) {
			mViewHolder.deliveryTimeLayout.setVisibility(View.GONE);
			return false;
		}

		mViewHolder.deliveryTimeLayout.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(mActivityName)) {
			for (FilterItem filterItem : categoryModel.getFilterItems()) {
				if (TextUtils.isEmpty(filterItem.getActivityCode())) {
					mActivityName = filterItem.getActivityName();
					break;
				}
			}
		}
		mTimeSortAdapter.setData(categoryModel.getFilterItems());
		return true;
	}

	private void showHead(CategoryModel mSecondCategoryModel) {

		// No banners hides the header and locks the nested header scroll. One banner disables
		// autoplay and the indicator and consumes touches on the container; several banners
		// autoplay with an indicator and let touches through.
		if (mSecondCategoryModel == null || mSecondCategoryModel.getBanner() == null || mSecondCategoryModel.getBanner().size() == 0) {
			mViewHolder.searchBanner.setBannerData(null, null);
			mViewHolder.adBannerLayout.setVisibility(View.GONE);
			mViewHolder.rightNestedScrollLayout.setHeaderScrollEnabled(false);
		} else {
			mViewHolder.rightNestedScrollLayout.setHeaderScrollEnabled(true);

			if (mSecondCategoryModel.getBanner().size() > 1) {
				mViewHolder.searchBanner.setAutoPlay(true);
				mViewHolder.searchBanner.setIndicatorVisible(true);
				mViewHolder.adBannerLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});

			} else {
				mViewHolder.searchBanner.setAutoPlay(false);
				mViewHolder.searchBanner.setIndicatorVisible(false);
				mViewHolder.adBannerLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
			}

			// Sizing is posted 50 ms so the container has a width. The height is width / 3.5
			// rounded down: 1080 px gives 308.57, so 308.
			mViewHolder.adBannerLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isFinishing()) {
						return;
					}
					LinearLayout.LayoutParams bannerViewParam = (LinearLayout.LayoutParams) mViewHolder.adBannerLayout.getLayoutParams();
					bannerViewParam.width = mViewHolder.adBannerLayout.getWidth();
					BigDecimal screenWidth = new BigDecimal(Integer.toString(mViewHolder.adBannerLayout.getWidth()));
					BigDecimal scale = new BigDecimal(Double.toString(3.5));
					bannerViewParam.height = screenWidth.divide(scale, 2, BigDecimal.ROUND_DOWN).intValue();
					mViewHolder.adBannerLayout.setLayoutParams(bannerViewParam);
					mViewHolder.adBannerLayout.setVisibility(View.VISIBLE);
					mViewHolder.searchBanner.setBannerData(mSecondCategoryModel == null ? null : mSecondCategoryModel.getBanner(), new BannerViewFactory() {
						@Override
						public SearchBannerItemView createItemView(int which) {

							String storeCode_1 = "";
							if (mPoiService != null) {
								storeCode_1 = mPoiService.getPoiAttrValue("poiId");
							}
							// An exposure statistic is sent each time the banner creates an item
							// view, with a 1-based id.
							UomStatsManager.getInstance().sendEvent("ns532", "ns532_3", "ns532_3" + (which + 1)
									, "", "", "", "", "", storeCode_1, "", "", "exposure");
							return new SearchBannerItemView(mContext.getResources().getDimension(R.dimen.public_space_16px));
						}
					});
					mViewHolder.searchBanner.startPlay();
				}
			}, 50);

		}
		// Scrolls the nested layout to y = -600 at the end of every call, with or without banners.
		mViewHolder.rightNestedScrollLayout.scrollTo(0, -600);
	}

	public void showThirdCategoryMore() {
		// Shows the more icon and divider when the strip has items past the last visible one,
		// checked 200 ms later once the strip is laid out. With 8 items and item 4 last visible
		// the index is 5, so the icon shows; with item 7 last visible the index is 8, so it hides.
		final LinearLayoutManager layoutManager = (LinearLayoutManager) mViewHolder.thirdCategoryList.getLayoutManager();
		mViewHolder.filterMoreIcon.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				int index = layoutManager.findLastVisibleItemPosition() + 1;
				if (layoutManager.getItemCount() > index) {
					mViewHolder.filterMoreIcon.setVisibility(View.VISIBLE);
					mViewHolder.spaceDividerText.setVisibility(View.VISIBLE);
				} else {
					mViewHolder.filterMoreIcon.setVisibility(View.GONE);
					mViewHolder.spaceDividerText.setVisibility(View.GONE);
				}
			}
		}, 200);
	}

	public void displayStoreSaleCategory() {
		// The pending third code is cleared first. The goods count as store sale when the last
		// second category is selected. The list then scrolls to the top and reloads.
		mThirdCtgCode = null;
		boolean isStoreSale = mSecondCategoryAdapter.getSelectedPosition() == (mSecondCategoryAdapter.getCount() - 1);
		mRightGoodsRecyclerViewAdapter.setData(getPresenter().getGoodsData().getmGoodsBeanList(), isStoreSale, false);
		mViewHolder.rightGoodsRefreshView.getRefreshableView().smoothScrollToPosition(0);
		clickFirstCategoryLoadData(true);
	}

	private void clickFirstCategoryLoadData(final boolean scrollTop) {
		// Asks the presenter to reload the goods. After 100 ms it scrolls either to the top or to
		// the first goods of the selected third category, reports the visible range and returns
		// the strip to its start.
		getPresenter().reloadGoods();
		mViewHolder.rightGoodsRefreshView.getRefreshableView().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				RecyclerView.LayoutManager layoutManager = mViewHolder.rightGoodsRefreshView.getRefreshableView().getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mViewHolder.rightGoodsRefreshView.getRefreshableView().getLayoutManager();
					if (scrollTop) {
						linearLayoutManager.scrollToPositionWithOffset(0, 0);
					} else {
						CategoryModel selectedCategoryModel = mThirdCategoryAdapter.getSelectedItem();
						if (selectedCategoryModel != null) {
							int index = getPresenter().getGoodsPosition(selectedCategoryModel.getCategoryCode());
							linearLayoutManager.scrollToPositionWithOffset(index, 0);
						}
					}

					LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
					int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
					int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
					getPresenter().exposeVisibleGoods(firstItemPosition, lastItemPosition);
					mViewHolder.thirdCategoryList.scrollToPosition(0);
				}

			}
		}, 100);

	}

	//CategoryFoodView
	@Override
	public void executeSortGoodsListTask(final String codeOf3, final int sortPolicy, String filterParam) {
		// Goods request for a third category and sort policy, started by the presenter. A non-null
		// mFilterParam replaces the passed filter. On success the adapter gets the city, area,
		// similar-goods mark and request ids, and the presenter binds the goods.
		if (!isNetworkAvailable()) {
			showNowifi();
			return;
		}
		if (mFilterParam != null) {
			filterParam = mFilterParam;
		}

		CategoryGoodsTask task = new CategoryGoodsTask(true);
		task.setParams(codeOf3, String.valueOf(sortPolicy), mSortType, filterParam);
		task.setOnResultListener(new SuningNetTask.OnResultListener() {
			@Override
			public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
				if (isFinishing()) {
					return;
				}
				if (result.isSuccess()) {
					CategoryGoodModel bean = (CategoryGoodModel) result.getData();
					if (bean != null) {
						mRequestUrl = bean.getRequestUrl();
						mTraceId = bean.getTraceId();
						Map<String, Object> extral = new HashMap<>();
						extral.put("cityId", bean.getCityId());
						extral.put("areaCode", bean.getDistrictCode());
						extral.put("findsimilarMark", findsimilarMark);
						extral.put("mTraceId", mTraceId);
						extral.put("mRequestUrl", mRequestUrl);
						mRightGoodsRecyclerViewAdapter.setExtraParams(extral);
						getPresenter().handleGoodsResult(mViewHolder.rightGoodsRefreshView.getRefreshableView(), mRightGoodsRecyclerViewAdapter, bean, sortPolicy);

						// Labels are requested only when invokeTagsFlag is "1". Find-source runs
						// after every successful goods reply and chains into brand promotions.
						if (!TextUtils.isEmpty(bean.getInvokeTagsFlag()) && "1".equals(bean.getInvokeTagsFlag())) {
							getGoodsLabelListTask();
						}
						getFindSourceListTask(bean);
					}

				} else {
					if (!TextUtils.isEmpty(result.getErrorMessage())) {
						displayToast(result.getErrorMessage());
					}
				}
				mViewHolder.rightGoodsRefreshView.onPullDownRefreshComplete();
				mViewHolder.rightGoodsRefreshView.onPullUpRefreshComplete();
			}
		});
		task.execute();
	}

	public void getGoodsLabelListTask() {
		// Fetches labels for the presenter's current goods, stores them in paramLableList, merges
		// them into the adapter's rows and redraws.
		if (!isNetworkAvailable()) {
			showNowifi();
			return;
		}

		GoodsLabelTask mGoodsLabelTask = new GoodsLabelTask();
		mGoodsLabelTask.setParams(getPresenter().getLabelRequestParam());
		mGoodsLabelTask.setOnResultListener(new SuningNetTask.OnResultListener() {
			@Override
			public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
				if (isFinishing()) {
					return;
				}
				if (result.isSuccess()) {
					ArrayList mlableList = (ArrayList) result.getData();
					paramLableList = mlableList;
					getPresenter().mergeGoodsLabels(mRightGoodsRecyclerViewAdapter.getData(), mlableList);
					mRightGoodsRecyclerViewAdapter.notifyDataSetChanged();
				}

			}
		});
		mGoodsLabelTask.execute();
	}

	private void getBrandTimePromotion(final List<? extends ChildGoodsModel> findSourceList) {
		// Fetches brand promotions for the find-source goods. sxtState is "1" only for a leader
		// with the sort switch on. A null or empty reply changes nothing.
		if (!isNetworkAvailable()) {
			showNowifi();
			return;
		}
		String loginCustNum = getUserService().getLoginCustNum();
		String sxtState = "0";
		if (isLeader && sxtSortMark) {
			sxtState = "1";
		}
		BrandPromotionTask task = new BrandPromotionTask();
		task.setParams(getPresenter().getPromotionRequestParam(findSourceList), loginCustNum, "2", sxtState, "402");
		task.setOnResultListener(new SuningNetTask.OnResultListener() {
			@Override
			public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
				if (isFinishing() || result == null) {
					return;
				}
				List brandList = (List) result.getData();
				if (brandList == null || brandList.size() < 1) {
					return;
				}
				getPresenter().mergeBrandPromotion(mRightGoodsRecyclerViewAdapter.getData(), brandList);
				mRightGoodsRecyclerViewAdapter.notifyDataSetChanged();
			}
		});
		task.execute();
	}

	public void getFindSourceListTask(CategoryGoodModel categoryGoodModel) {
		// Requests find-source goods for the goods search info, using the goods reply's district
		// and city. A reply with null data becomes an empty model; the merged goods are redrawn
		// and then drive the brand promotion request.
		if (!isNetworkAvailable()) {
			showNowifi();
			return;
		}

		FindSourceTask mFindSourceTask = new FindSourceTask(mContext);
		mFindSourceTask.setParams(getPresenter().getFindSourceRequestParam(categoryGoodModel.getGoodsSearchInfo()),
				categoryGoodModel.getDistrictCode(), categoryGoodModel.getCityId());
		mFindSourceTask.setOnResultListener(new SuningNetTask.OnResultListener() {
			@Override
			public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
				if (isFinishing()) {
					return;
				}
				FindSourceResultModel findSourceResultModel = new FindSourceResultModel();
				if (result.getData() != null) {
					findSourceResultModel = (FindSourceResultModel) result.getData();
				}

				if (findSourceResultModel != null) {
					getPresenter().mergeFindSourceGoods(mRightGoodsRecyclerViewAdapter.getData(), findSourceResultModel.getGoodsList());
					mRightGoodsRecyclerViewAdapter.notifyDataSetChanged();
					getBrandTimePromotion(findSourceResultModel.getGoodsList());
				}
			}
		});
		mFindSourceTask.execute();
	}

	private void resetButton(int index) {
		// Highlights one consumer sort button and clears the others. 1 sets "0" and 2 sets "1". 3
		// toggles the price sort: from "0" the first tap gives "4" with the up arrow, the next "5"
		// with the down arrow, then "4" again. Any other index, such as -1, clears all three and
		// leaves mSortType as it was.
		mPosition = 0;
		if (index == 1) {
			mViewHolder.defaultSortText.setTextColor(getResources().getColor(R.color.search_color_FF8800));
			mViewHolder.defaultSortText.getPaint().setFakeBoldText(true);
			mSortType = "0";
			UomStatsManager.getInstance().sendEvent("ns532", "ns532_5",
					"ns532_5_1", "", "", "", "", "", mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId")
					, "", "", "comclick");
		} else {
			mViewHolder.defaultSortText.setTextColor(getResources().getColor(R.color.pub_color_333333));
			mViewHolder.defaultSortText.getPaint().setFakeBoldText(false);
		}

		if (index == 2) {
			mViewHolder.saleSortText.setTextColor(getResources().getColor(R.color.search_color_FF8800));
			mViewHolder.saleSortText.getPaint().setFakeBoldText(true);
			mSortType = "1";
			UomStatsManager.getInstance().sendEvent("ns532", "ns532_5",
					"ns532_5_2", "", "", "", "", "",
					mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"), "", "", "comclick");
		} else {
			mViewHolder.saleSortText.setTextColor(getResources().getColor(R.color.pub_color_333333));
			mViewHolder.saleSortText.getPaint().setFakeBoldText(false);
		}

		if (index == 3) {
			mViewHolder.priceSortText.setTextColor(getResources().getColor(R.color.search_color_FF8800));
			mViewHolder.priceSortText.getPaint().setFakeBoldText(true);
			Drawable drawable;
			String eleId = "";
			if (mSortType.equals("4")) {
				mSortType = "5";
				drawable = getResources().getDrawable(R.mipmap.icon_sort_price_arrow_down);
				eleId = "ns532_5_6";
			} else {
				mSortType = "4";
				drawable = getResources().getDrawable(R.mipmap.icon_sort_price_arrow_up);
				eleId = "ns532_5_5";
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mViewHolder.priceSortText.setCompoundDrawables(null, null, drawable, null);
			UomStatsManager.getInstance().sendEvent("ns532", "ns532_5", eleId, "", "", "", "", "",
					mPoiService == null ? "" : mPoiService.getPoiAttrValue("poiId"), "", "", "comclick");
		} else {
			mViewHolder.priceSortText.setTextColor(getResources().getColor(R.color.pub_color_333333));
			Drawable drawable = getResources().getDrawable(R.mipmap.icon_sort_price_arrow_nomal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mViewHolder.priceSortText.setCompoundDrawables(null, null, drawable, null);
			mViewHolder.priceSortText.getPaint().setFakeBoldText(false);
		}
	}

	public void resetCommissionButton() {
		// Clears both commission buttons and returns the commission state to default: sort "0",
		// head position 0 and no pending strip position.
		mPosition = 0;
		mHeadPosition = 0;
		mSortType = "0";
		mViewHolder.commissionRateSortText.setTextColor(getResources().getColor(R.color.pub_color_333333));
		mViewHolder.commissionRateSortText.getPaint().setFakeBoldText(false);

		mViewHolder.commissionAmountSortText.setTextColor(getResources().getColor(R.color.pub_color_333333));
		mViewHolder.commissionAmountSortText.getPaint().setFakeBoldText(false);
	}

	public void resetHeadButton(boolean isHidden) {

		// Draws the commission header from mHeadPosition: default text and closed arrow for row 0,
		// highlighted otherwise. When isHidden is true it also closes the dropdown and the
		// third-category popup.
		Drawable drawable;
		if (mHeadPosition == 0) {
			mViewHolder.headDefaultSortText.setText(R.string.defalut_sort_revised);
			mViewHolder.headDefaultSortText.getPaint().setFakeBoldText(false);
			mViewHolder.headDefaultSortText.setTextColor(ContextCompat.getColor(mContext, R.color.pub_color_333333));
			drawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_close);
		} else {
			mViewHolder.headDefaultSortText.getPaint().setFakeBoldText(true);
			mViewHolder.headDefaultSortText.setTextColor(ContextCompat.getColor(mContext, R.color.search_color_FF8800));
			drawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_open_close);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mViewHolder.headDefaultSortText.setCompoundDrawables(null, null, drawable, null);

		if (isHidden) {
			mViewHolder.defaultSortPopLayout.setVisibility(View.GONE);
			hideThirdCategoryPop();
		}
	}


	public void resetDeliverButton(boolean isHidden) {
		// Draws the delivery-time header from mDeliverTimePos, using mActivityName as the default
		// label. isHidden closes only the dropdown.
		Drawable drawable;
		if (mDeliverTimePos == 0) {
			mViewHolder.deliveryTimeSortText.setText(mActivityName);
			mViewHolder.deliveryTimeSortText.getPaint().setFakeBoldText(false);
			mViewHolder.deliveryTimeSortText.setTextColor(ContextCompat.getColor(mContext, R.color.pub_color_333333));
			drawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_close);
		} else {
			mViewHolder.deliveryTimeSortText.getPaint().setFakeBoldText(true);
			mViewHolder.deliveryTimeSortText.setTextColor(ContextCompat.getColor(mContext, R.color.search_color_FF8800));
			drawable = getResources().getDrawable(R.mipmap.icon_integrated_sort_open_close);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mViewHolder.deliveryTimeSortText.setCompoundDrawables(null, null, drawable, null);

		if (isHidden) {
			mViewHolder.defaultSortPopLayout.setVisibility(View.GONE);
		}
	}


	@Override
	public StatisticsData getPageStatisticsData() {
		// Builds the page statistics once and reuses them; without the location service none are
		// built and null is returned. The poiId is read only when the object is first built.
		if (null == mStatisticsData && mPoiService != null) {
			mStatisticsData = new PageStatisticsData();
			mStatisticsData.setLayer1("10006");
			mStatisticsData.setLayer2("null");
			mStatisticsData.setLayer3("100043/null");
			mStatisticsData.setLayer4("ns532");
			mStatisticsData.setLayer5("null");
			mStatisticsData.setLayer6("null");
			mStatisticsData.setLayer7("null");
			mStatisticsData.setPageUrl(getClass().getName());
			HashMap<String, String> mhashMap = new HashMap<String, String>() {
				{
					put("poiid", mPoiService.getPoiAttrValue("poiId"));
				}
			};
			mStatisticsData.setCustomParams(mhashMap);
		}

		return mStatisticsData;
	}

	@Override
	public void showLoading() {
	}

	/**
	 * Holds the widgets found in initView; the fields are filled once there and read throughout
	 * the activity.
	 */
	private class ViewHolder {
		RelativeLayout searchLayout;
		ImageView searchBackIcon;

		TextView searchText;
		ListView secondCategoryList;

		RecyclerView thirdCategoryList;
		LinearLayout categoryListContainer;


		PullRefreshLoadStickyRecyclerView rightGoodsRefreshView;

		LinearLayout categoryEmptyContainer;

		LinearLayout noWifiContainer;

		ImageView filterMoreIcon;
		TextView spaceDividerText;
		TextView selectThirdCategoryText;
		LinearLayout thirdCategoryPopLayout;
		LinearLayout filterRootLayout;
		TextView directoryLineText;
		TextView retryButton;
		GridViewForScrollView categoryGridView;

		RelativeLayout shopcartLayout;
		TextView totalNumText;

		LinearLayout beyondAddressLayout;
		TextView beyondAddressDescText;
		TextView beyondAddressText;
		LinearLayout noAddressLayout;
		TextView noAddressDescText;
		TextView noAddressText;
		TextView searchListEmptyText;
		LinearLayout dataListLayout;
		RelativeLayout thirdCategoryLayout;
		RelativeLayout adBannerLayout;
		SearchNBBannerView searchBanner;
		NestedScrollParentLayout rightNestedScrollLayout;
		TextView headerLineText;
		LinearLayout noCategoryLayout;
		TextView findNewCategoryText;
		TextView defaultSortText;
		TextView saleSortText;
		TextView priceSortText;
		LinearLayout deliveryTimeLayout;
		TextView deliveryTimeSortText;
		RelativeLayout defaultSortPopLayout;
		RecyclerView firstCategoryList;
		MaxHeightScrollView filterScrollView;
		TextView headLineText;
		LinearLayout consumerTabLayout;
		LinearLayout headTabLayout;
		LinearLayout defaultSortLayout;
		TextView headDefaultSortText;
		TextView commissionRateSortText;
		TextView commissionAmountSortText;
	}

}
