/*
 * Shows the category screen as a ViewPager of up to three pages, each pairing a left list of
 * top-level categories with a pinned-header expandable list of their children, with a tab bar and
 * a sliding indicator above. onCreateView inflates the pages and binds their widgets, adapters and
 * listeners. Each time the tab is shown, reload rebuilds the tabs, indicator and pager once the
 * chosen point of interest has a store, and loadCatalog fills the lists from the SuningSP cache or
 * from a network request. Responses arrive in onTaskResult, are cached with a timestamp and spread
 * to every adapter by applySelection, which can also jump to a category named by a sticky search
 * keyword event. Left-list clicks and right-list scrolling keep each pair's highlight in step
 * through the selectedPos and scrollPos fields.
 */
package com.mivaro.mobile.msd.commodity.category.tab;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.SuningTabFragment;
import com.mivaro.mobile.msd.commodity.category.adapter.CategoryAdapter;
import com.mivaro.mobile.msd.commodity.category.adapter.ExpandCategoryAdapter;
import com.mivaro.mobile.msd.commodity.category.adapter.ViewPagerAdapter;
import com.mivaro.mobile.msd.commodity.category.catalog.CatalogTask;
import com.mivaro.mobile.msd.commodity.category.customview.PinnedHeaderExpandableListView;
import com.mivaro.mobile.msd.commodity.category.customview.ScrollPositionListener;
import com.mivaro.mobile.msd.commodity.sxscategory.model.BusinessInfoModel;
import com.mivaro.mobile.msd.commodity.sxscategory.constants.CategoryIndex;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ChildCatalogs;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SXSOptions;
import com.mivaro.mobile.msd.common.statistics.EventTracker;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.event.SearchKeywordEvent;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类switch 标签的fragment
 *
 */
public class TabCategoryFragment extends SuningTabFragment implements
        View.OnClickListener, ExpandableListView.OnGroupClickListener,EventTracker {
    /**
     * Shared by all three ExpandCategoryAdapters built in setupAdapters, and released in
     * onDestroy.
     */
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * The host activity, captured in initTabViews and used afterwards for inflating, reading
     * resources and opening pages.
     */
    private Context context3;

    /**
     * Filled by updateIndicator from the display metrics, then used to place the indicator image.
     */
    private int screenWidth;
    int indicatorWidth;
    int indicatorOffset;
    /**
     * Number of tabs, copied from tabKeys.size() in highlightTab. updateIndicator divides by it,
     * so highlightTab has to run first.
     */
    private int groupCount;
    /**
     * tabKeys holds page keys in the order updateTabs adds them, and findPageIndex and the tab
     * clicks take page positions from that order. tabOrder holds tab ids as strings; parsed, they
     * index tabTextViews.
     */
    List<String> tabKeys = new ArrayList<>();
    List<String> tabOrder = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    /**
     * One slot per page key. setupPager skips null slots, so only filled slots become pages.
     */
    private View[] pageViewArray = new View[3];

    private int[] tabLayoutIds = new int[]{R.layout.category_tab_layout, R.layout.category_tab_layout_second, R.layout.category_tab_layout};
    /**
     * Indexed by tab id: id 1 takes the third title and id 2 the second, which matches the
     * btn_branch3/btn_branch2 order in tabTextViews.
     */
    private int[] tabTitleIds = new int[]{R.string.category_title_first, R.string.category_title_third, R.string.category_title_second};

    private View tabView1;
    private View tabView2;
    private View tabView3;

    /**
     * Page index handed to the pager in setupPager. applyCatalog resets it to 0.
     */
    int currentTab = 0;
    boolean userSelecting = false;
    int selectedPos1 = 0;// listView1 上一次点击的分类位置
    /**
     * Last first-visible group reported by expandableList1. The scroll listener compares the new
     * group with it to tell the scroll direction.
     */
    int scrollPos1 = 0;
    int selectedPos2 = 0;// listView2 上一次点击的分类位置
    int scrollPos2 = 0;
    /**
     * Set by a footer click and cleared by the next applySelection, which then leaves the adapters
     * and their positions as they are.
     */
    boolean skipRefresh = false;

    CategoryViews views;

    CategoryAdapter adapter1;
    private ExpandCategoryAdapter groupAdapter1;
    CategoryAdapter adapter2;
    private ExpandCategoryAdapter groupAdapter2;
    private ExpandCategoryAdapter groupAdapter3;
    /**
     * The catalog most recently applied. It stays null until the cache or a response provides one,
     * and the click listeners only track statistics while it is non-null.
     */
    CatalogModel catalogModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.category_main, container, false);
        // initTabViews must run before bindViews, because bindViews looks up widgets inside the
        // tab views. bindListeners in turn needs the widgets that bindViews stores in views.
        initTabViews();
        bindViews(rootView);
        bindListeners();

        return rootView;
    }

    @Override
    public void setStatusViewVisible(boolean isLoading) {
        super.setStatusViewVisible(isLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onShow2() {
        super.onShow2();
        // loadCatalog still runs when reload returns early because no store is chosen.
        reload();
        loadCatalog(true);// 加载数据
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader shared by the three expandable-list adapters.
        if (imageLoader != null) {
            imageLoader.destory();
        }
    }

    @Override
    public void onHide2() {
        super.onHide2();
    }

    /**
     * 拦截分组点击,分组保持展开
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true consumes the click, so a group can never be collapsed. applySelection
        // expands every group after loading data.
        return true;
    }

    @Override
    public void track(String[] eventIds, String... keyValues) {
        // The adapters receive this fragment as their EventTracker, so their tracking ends in
        // statisticsOnClick.
        statisticsOnClick(eventIds, keyValues);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_action:// 修改收货地址
                if (getActivity() != null) {
                    PageNavigator pageNavigator = new PageNavigator(getActivity());
                    pageNavigator.openReceiveAddrChange(getActivity());
                }
                break;
            case R.id.footer:
                // Makes the next applySelection, for example on returning from search, keep the
                // current adapters and scroll positions.
                skipRefresh = true;
                // The last argument is the tab id string of the page on screen. mapPageToTab turns
                // the pager position into an index into tabOrder.
                new PageNavigator(context3).openGoSearchWithSource(SXSOptions.optionKeys[0],
                        SXSOptions.optionKeys[1], SXSOptions.optionValues[1],
                      tabOrder.get(mapPageToTab(views.pager.getCurrentItem())));
                statisticsOnClick(StatisticsIds.CATEGORY_SEARCH_CLICK);
                break;
        }
    }

    /**
     * 初始化各个tab页面的View
     */
    private void initTabViews() {
        context3 = getActivity();
        inflater = LayoutInflater.from(context3);
        imageLoader = new ImageLoader(context3);
        // Inflated without a parent; the pager adapter attaches these views later. tabView3 uses
        // the second layout, and bindViews reads no left list from it.
        tabView1 = inflater.inflate(R.layout.category_tab_layout, null);
        tabView3 = inflater.inflate(R.layout.category_tab_layout_second, null);
        tabView2 = inflater.inflate(R.layout.category_tab_layout, null);
    }

    /**
     * 根据标签序列初始化分类tab及对应的页面
     */
    private void updateTabs() {
        tabKeys.clear();
        tabOrder.clear();
        pageViewArray = new View[3];
        // The string tested here is the literal "0", so only the first branch below adds entries.
        // Traced, tabKeys and tabOrder both become ["0"], and only slot 0 of pageViewArray
        // receives tabView1.
        if (!TextUtils.isEmpty("0")) {
            views.tabBarLayout.setVisibility(View.VISIBLE);
            if ("0".contains("0")) {
                tabKeys.add("0");
                tabOrder.add("0");
            }
            // Tab order "1" is paired with page key "2", and order "2" with key "1".
            if ("0".contains("1")) {
                tabOrder.add("1");
                tabKeys.add("2");
            }
            if ("0".contains("2")) {
                tabOrder.add("2");
                tabKeys.add("1");
            }
            // Key "0" fills slot 0 with tabView1, key "1" fills slot 1 with tabView3, and key "2"
            // fills slot 2 with tabView2. The slot index therefore fixes the page order in
            // setupPager.
            for (int i = 0; i < tabKeys.size(); i++) {
                if ("0".equals(tabKeys.get(i))) {
                    pageViewArray[0] = tabView1;
                }
                if ("2".equals(tabKeys.get(i))) {
                    pageViewArray[2] = tabView2;
                }
                if ("1".equals(tabKeys.get(i))) {
                    pageViewArray[1] = tabView3;
                }
            }
        } else {
            views.tabBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void bindViews(View rootView) {

        views = new CategoryViews(this);

        views.tabBarLayout = (LinearLayout) rootView.findViewById(R.id.tab_bar_layout);
        views.pager = (ViewPager) rootView.findViewById(R.id.viewpager);
        views.indicatorImage = (ImageView) rootView.findViewById(R.id.indicator);
        views.tabIndicatorGroup = (LinearLayout) rootView.findViewById(R.id.tab_indicator_group);
        // tabTextViews is indexed by tab id. Index 1 is btn_branch3 and index 2 is btn_branch2,
        // which matches tabTitleIds.
        views.tabTextViews[0] = (TextView) rootView.findViewById(R.id.btn_branch1);
        views.tabTextViews[1] = (TextView) rootView.findViewById(R.id.btn_branch3);
        views.tabTextViews[2] = (TextView) rootView.findViewById(R.id.btn_branch2);
        views.notStorageLayout = (LinearLayout) rootView.findViewById(R.id.home_fragment_not_storage_layout);
        views.actionButton = (Button) rootView.findViewById(R.id.button_action);
        views.messageView = (TextView) rootView.findViewById(R.id.text_receive_addr_info);
        views.actionButton.setOnClickListener(this);

        // 第一个页面:listView1 + expandableList1
        tabView1.findViewById(R.id.lay_search_box).setVisibility(View.GONE);
        // tabSubtitles and tabTitles are indexed by tab id too: tabView1 fills index 0, tabView3
        // index 2 and tabView2 index 1.
        views.tabSubtitles[0] = (TextView) tabView1.findViewById(R.id.subtitle);
        views.tabTitles[0] = (TextView) tabView1.findViewById(R.id.tv_tab_name);
        views.tabTitles[0].setText(tabTitleIds[0]);
        views.footer1 = (LinearLayout) tabView1.findViewById(R.id.footer);
        views.listView1 = (ListView) tabView1.findViewById(R.id.listview);
        views.expandableList1 = (PinnedHeaderExpandableListView) tabView1.findViewById(R.id.expand_listview);

        // tabView3:expandableList2
        tabView3.findViewById(R.id.lay_search_box).setVisibility(View.GONE);
        views.tabSubtitles[2] = (TextView) tabView3.findViewById(R.id.subtitle);
        views.tabTitles[2] = (TextView) tabView3.findViewById(R.id.tv_tab_name);
        views.tabTitles[2].setText(tabTitleIds[2]);
        views.footer2 = (LinearLayout) tabView3.findViewById(R.id.footer);
        views.expandableList2 = (PinnedHeaderExpandableListView) tabView3.findViewById(R.id.expand_listview);
        // tabView2:listView2 + expandableList3
        tabView2.findViewById(R.id.lay_search_box).setVisibility(View.GONE);
        views.tabSubtitles[1] = (TextView) tabView2.findViewById(R.id.subtitle);
        views.tabTitles[1] = (TextView) tabView2.findViewById(R.id.tv_tab_name);
        views.tabTitles[1].setText(tabTitleIds[1]);
        views.footer3 = (LinearLayout) tabView2.findViewById(R.id.footer);
        views.listView2 = (ListView) tabView2.findViewById(R.id.listview);
        views.expandableList3 = (PinnedHeaderExpandableListView) tabView2.findViewById(R.id.expand_listview);

        // Needs views.tabBarLayout, so it has to come after the widgets are bound.
        updateTabs();// 根据标签序列初始化tab布局


        // The adapters are created here so the lists are never without one. applySelection creates
        // them again whenever data is applied.
        setupAdapters();

        // Highlights the tab shown on the current page. With tabOrder ["0"] and currentTab 0 this
        // is highlightTab(0). An empty tabOrder passes -1, which highlightTab ignores.
        highlightTab(tabOrder != null && tabOrder.size() > 0 ? StringUtil.parseIntByString(tabOrder.get(mapPageToTab(currentTab))) : -1);

    }

    /**
     * 高亮当前的tab
     *
     * @param index 标签序号
     */
    void highlightTab(int index) {
        if (index != -1) {
            // The indicator row is shown only when there are at least two tabs.
            groupCount = tabKeys.size();
            if (groupCount > 1) {
                views.tabIndicatorGroup.setVisibility(View.VISIBLE);
            } else {
                views.tabIndicatorGroup.setVisibility(View.GONE);
            }
            // All tab labels are reset to the normal color and hidden. Only the tabs listed in
            // tabOrder are shown again, and then the tab at index is recolored.
            for (int i = 0; i < views.tabTextViews.length; i++) {
                views.tabTextViews[i].setTextColor(context3.getResources().getColor(R.color.cp_content_a));
                views.tabTextViews[i].setVisibility(View.GONE);
            }
            for (int i = 0; i < tabOrder.size(); i++) {
                views.tabTextViews[StringUtil
                        .parseIntByString(tabOrder.get(i))].setVisibility(View.VISIBLE);
            }

            views.tabTextViews[index].setTextColor(context3.getResources().getColor(
                    R.color.cp_content_c));
        }
    }

    public void updateIndicator() {

        // The in-page titles are hidden whenever the indicator is laid out. handleBusinessInfo
        // hides them as well when it sets a subtitle.
        views.tabTitles[0].setVisibility(View.GONE);
        views.tabTitles[1].setVisibility(View.GONE);
        views.tabTitles[2].setVisibility(View.GONE);
        indicatorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.category_indicator).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // 按tab个数计算 indicator位置

        if (groupCount > 0) {
            // Centres the indicator within one tab's share of the width. For example, width 1080,
            // three tabs and a 60 px image give (360 - 60) / 2 = 150. With no tabs the previous
            // offset is kept.
            indicatorOffset = (screenWidth / groupCount - indicatorWidth) / 2;
        }

        Matrix matrix = new Matrix();
        matrix.postTranslate(indicatorOffset, 0);
        views.indicatorImage.setImageMatrix(matrix);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin shrinks as tabs are added: three tabs give 30 dp and one tab gives 90
        // dp.
        params.leftMargin = dpToPx((4 - groupCount) * 30);
        views.indicatorImage.setLayoutParams(params);

    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getHostResources().getDisplayMetrics();
        // Scales by the screen density, and the cast drops any fraction. For example, 30 dp at
        // density 2.0 gives 60 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    private void setupAdapters() {
        // Called again from applySelection. Each call makes new adapters, so any selected position
        // held by the old ones is lost.
        adapter1 = new CategoryAdapter(context3, inflater);
        views.listView1.setAdapter(adapter1);

        // Pairings: listView1 with expandableList1 (section "0"), expandableList2 alone (section
        // "2"), and listView2 with expandableList3 (section "1").
        groupAdapter1 = new ExpandCategoryAdapter(imageLoader, context3, inflater, this, new CategoryCallback(this), "0");
        views.expandableList1.setAdapter(groupAdapter1);
        // The extra false is passed to the custom list's setter, whose meaning is decided there.
        views.expandableList1.setOnGroupClickListener(this, false);

        groupAdapter2 = new ExpandCategoryAdapter(imageLoader, context3, inflater, this, new CategoryCallback(this), "2");
        views.expandableList2.setAdapter(groupAdapter2);


        adapter2 = new CategoryAdapter(context3, inflater);
        views.listView2.setAdapter(adapter2);

        groupAdapter3 = new ExpandCategoryAdapter(imageLoader, context3, inflater, this, new CategoryCallback(this), "1");
        views.expandableList3.setAdapter(groupAdapter3);
        views.expandableList3.setOnGroupClickListener(this, false);

    }

    private void setupPager() {
        pageViews.clear();
        // Pages follow slot order 0, 1, 2, not the order of tabKeys.
        for (int i = 0; i < pageViewArray.length; i++) {
            if (pageViewArray[i] != null) {
                pageViews.add(pageViewArray[i]);
            }
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews);
        views.pager.setAdapter(pagerAdapter);
        views.pager.setCurrentItem(currentTab);
        views.pager.setOnPageChangeListener(new PageChangeListener(this));
        // With the limit at 2, all three pages stay alive when any one is shown, so their list
        // positions survive swipes.
        views.pager.setOffscreenPageLimit(2);// 预加载另外两个views
    }

    private void bindListeners() {
        views.footer1.setOnClickListener(this);
        views.footer2.setOnClickListener(this);
        views.footer3.setOnClickListener(this);

        views.listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Records the clicked row, highlights it and scrolls the paired expandable list to
                // the same group. This works because row i of the left list and group i of the
                // right list show the same category.
                userSelecting = true;
                selectedPos1 = position;
                adapter1.setSelectedPosition(position);
                adapter1.notifyDataSetChanged();
                views.expandableList1.setSelectedGroup(position);
                // Tracks only when the one-hour list has a row at this position. The sequence is
                // 1-based, so row 0 is reported as 1.
                if (catalogModel != null && catalogModel.getResultData() != null && catalogModel.getResultData().getOneHourUp() != null && catalogModel.getResultData().getOneHourUp().size() > position) {
                    statisticsOnClick(StatisticsIds.CATEGORY_ITEM_CLICK, "categoryId@" + catalogModel.getResultData().getOneHourUp().get(position).getCatalogCode(), "categorySeq@" + StringUtils.formatToString1(position + 1));
                }
            }
        });

        views.listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                userSelecting = true;
                selectedPos2 = position;
                adapter2.setSelectedPosition(position);
                adapter2.notifyDataSetChanged();
                views.expandableList3.setSelectedGroup(position);
                if (catalogModel != null && catalogModel.getResultData() != null && catalogModel.getResultData().getSuperMarket() != null && catalogModel.getResultData().getSuperMarket().size() > position) {
                    statisticsOnClick(StatisticsIds.CATEGORY_ITEM_CLICK, "categoryId@" + catalogModel.getResultData().getSuperMarket().get(position).getCatalogCode(), "categorySeq@" + StringUtils.formatToString1(position + 1));
                }
            }
        });

        views.expandableList1.setScrollPositionListener(new ScrollPositionListener() {
            @Override
            public void onFirstVisibleGroupChanged(int firstVisibleGroupPos, boolean initData) {
                SuningLog.e("TabCategoryFragment", "firstVisibleGroupPos:" + firstVisibleGroupPos);
                // While the last clicked row is below the reported first visible group, as after a
                // jump the right list could not fully reach, the highlight is kept and
                // selectedPos1 is lowered to that group.
                if (selectedPos1 > firstVisibleGroupPos) {
                    selectedPos1 = firstVisibleGroupPos;
                    scrollPos1 = firstVisibleGroupPos;
                } else {
                    // Otherwise the highlight follows the first visible group. When the
                    // highlighted row sits at the edge of the left list, the left list is moved
                    // one row in the scroll direction to keep it in view.
                    if (adapter1.getSelectedPosition() != firstVisibleGroupPos) {
                        adapter1.setSelectedPosition(firstVisibleGroupPos);
                        adapter1.notifyDataSetChanged();
                        int firstVisibleItemPos = views.listView1.getFirstVisiblePosition();
                        int lastVisibleItemPos = views.listView1.getLastVisiblePosition();
                        // Example: the left list shows rows 3 to 9, and the group moves from 8 to
                        // 9. This is a downward scroll, the last visible row is 9, so
                        // setSelection(4) shifts the list down one row.
                        if (firstVisibleGroupPos > scrollPos1) {//一级目录向下滑动
                            if (lastVisibleItemPos == firstVisibleGroupPos) {
                                views.listView1.setSelection(firstVisibleItemPos + 1);
                            }
                        } else {//一级目录向上滑动
                            if (firstVisibleItemPos == firstVisibleGroupPos) {
                                views.listView1.setSelection(firstVisibleItemPos - 1);
                            }
                        }
                    }
                    // Saved only in this branch; the other branch sets it itself.
                    scrollPos1 = firstVisibleGroupPos;
                }
            }
        });

        // Same sync as above for the listView2 and expandableList3 pair, using selectedPos2 and
        // scrollPos2.
        views.expandableList3.setScrollPositionListener(new ScrollPositionListener() {
            @Override
            public void onFirstVisibleGroupChanged(int firstVisibleGroupPos, boolean initData) {
                SuningLog.e("TabCategoryFragment", "firstVisibleGroupPos:" + firstVisibleGroupPos);
                if (selectedPos2 > firstVisibleGroupPos) {
                    selectedPos2 = firstVisibleGroupPos;
                    scrollPos2 = firstVisibleGroupPos;
                } else {
                    if (adapter2.getSelectedPosition() != firstVisibleGroupPos) {
                        adapter2.setSelectedPosition(firstVisibleGroupPos);
                        adapter2.notifyDataSetChanged();
                        int firstVisibleItemPos = views.listView2.getFirstVisiblePosition();
                        int lastVisibleItemPos = views.listView2.getLastVisiblePosition();
                        if (firstVisibleGroupPos > scrollPos2) {//一级目录向下滑动
                            if (lastVisibleItemPos == firstVisibleGroupPos) {
                                views.listView2.setSelection(firstVisibleItemPos + 1);
                            }
                        } else {//一级目录向上滑动
                            if (firstVisibleItemPos == firstVisibleGroupPos) {
                                views.listView2.setSelection(firstVisibleItemPos - 1);
                            }
                        }
                    }
                    scrollPos2 = firstVisibleGroupPos;
                }
            }
        });
    }

    /**
     * 重新加载初始化tab头
     */
    public void reload() {
        // Hidden first, so the no-store state reappears only if the check below fails again.
        views.notStorageLayout.setVisibility(View.GONE);
        InterestPointService mPoiService = SuningApplication
                .getInstance().getPoiService();
        // When no usable store exists, isPoiReady has already shown the no-store state, and the
        // tabs and pager are left unbuilt.
        if (!isPoiReady(mPoiService)) {
            return;
        }
        // Order matters: highlightTab sets groupCount, updateIndicator divides by it, and
        // setupPager needs the pageViewArray that updateTabs filled.
        updateTabs();
        highlightTab(tabOrder != null && tabOrder.size() > 0 ? StringUtil.parseIntByString(tabOrder.get(mapPageToTab(currentTab))) : -1);
        bindTabClicks();
        updateIndicator();
        setupPager();
    }

    /**
     * 绑定顶部分类栏点击事件,<br>
     * 点击后跳到对应的页面
     */
    private void bindTabClicks() {
        for (int i = 0; i < tabOrder.size(); i++) {
            final int order = StringUtil.parseIntByString(tabOrder.get(i));
            views.tabTextViews[order].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts from the last page and takes the last tabKeys entry equal to this tab
                    // id.
                    int position = tabKeys.size() - 1;
                    for (int i = 0; i < tabKeys.size(); i++) {
                        if (String.valueOf(order).equals(tabKeys.get(i))) {
                            position = i;
                        }
                    }
                    highlightTab(order);
                    views.pager.setCurrentItem(position);
                    statisticsOnClick(StatisticsIds.SERVICE_TYPE_CLICK, "serviceType@" + order);
                }
            });
        }
    }

    /**
     * 将每个分类页面标识映射到分类标签上
     *
     * @param pageIndex 第几个页面
     */
    final int mapPageToTab(int pageIndex) {
        // Returns the index in tabOrder of the tab whose id equals tabKeys[pageIndex]. An
        // out-of-range page, or a key not in tabOrder, gives the last index, which is -1 when
        // tabOrder is empty.
        int result = tabOrder.size() - 1;
        if (pageIndex < tabKeys.size()) {
            for (int i = 0; i < tabOrder.size(); i++) {
                if (tabKeys.get(pageIndex).equals(tabOrder.get(i))) {
                    result = i;
                }
            }
        }
        return result;
    }

    /**
     * 根据标签查找其对应的页面
     *
     * @param tabType
     */
    private int findPageIndex(int tabType) {
        // Returns the last position in tabKeys that holds tabType, or the last position when none
        // does. For example, with tabKeys ["0"], findPageIndex(2) gives 0.
        int index = tabKeys.size() - 1;
        for (int i = 0; i < tabKeys.size(); i++) {
            if (String.valueOf(tabType).equals(tabKeys.get(i))) {
                index = i;
            }
        }
        return index;
    }

    /**
     * @param isLoading 加载进度
     */
    private void loadCatalog(boolean isLoading) {
        // The cache is usable only when it has a result code and a non-empty one-hour list.
        // Otherwise a request is made.
        CatalogModel catalog = (CatalogModel) SuningSP.getInstance()
                .getPreferencesObj("category");
        SuningLog.d(tag, "checkData() " + catalog);
        if (catalog != null && catalog.getResultData() != null
                && catalog.getResultData().getOneHourUp() != null
                && catalog.getResultData().getOneHourUp().size() > 0
                && !TextUtils.isEmpty(catalog.getResultCode())) {
            // The first time, the cached data is shown at once with no selection, so the lists are
            // filled before any refresh.
            if (catalogModel == null) {
                catalogModel = catalog;
                applySelection(new int[]{-1, 0, 0});
            }
            // A missing timestamp reads as 0, so the age check passes and a request is made.
            // 1800000 ms is 30 minutes.
            long lastUpateTime = SuningSP.getInstance().getPreferencesVal("categoryTime", Long.parseLong("0"));
            // 缓存超过30分钟则重新请求
            if ((System.currentTimeMillis() - lastUpateTime) >= 1800000L) {
                requestCatalog(isLoading);
            } else {
                applySelection(resolveSelection());
            }
        } else {
            requestCatalog(isLoading);
        }
    }

    private void requestCatalog(boolean isLoading) {
        // Id 1 routes the response to handleCatalogResult in onTaskResult. The store location is
        // sent as the catalog code.
        CatalogTask task = new CatalogTask();
        task.setCatalogCode(SuningApplication.getInstance().getPoiService().getStoreLocation());
        task.setId(1);
        task.setLoadingType(isLoading ? 1 : 0);
        executeJsonTask(task);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // Responses are dispatched by task id: 1 is the catalog, 2 is business info, and any other
        // id is ignored.
        switch (task.getId()) {
            case 1:
                handleCatalogResult(result);
                break;
            case 2:
                handleBusinessInfo(result);
                break;
            default:
                break;
        }
    }

    private void handleBusinessInfo(SuningNetResult result) {
        if (null != result && result.isSuccess() && null != result.getData()) {
            BusinessInfoModel businessInfo = (BusinessInfoModel) result.getData();
            if (null != businessInfo && !TextUtils.isEmpty(businessInfo.getResultData())) {

                // For any tab count, the retail format type is parsed to a tab id, that tab's
                // subtitle gets the text and its in-page title is hidden.
                if (groupCount == 1) {
                    views.tabSubtitles[StringUtil.parseIntByString(businessInfo.getRetailFormatType())].setText(businessInfo.getResultData());
                    views.tabTitles[StringUtil.parseIntByString(businessInfo.getRetailFormatType())].setVisibility(View.GONE);
                } else {
                    views.tabSubtitles[StringUtil.parseIntByString(businessInfo.getRetailFormatType())].setText(businessInfo.getResultData());
                    views.tabTitles[StringUtil.parseIntByString(businessInfo.getRetailFormatType())].setVisibility(View.GONE);
                }
            }
        }

    }

    private void handleCatalogResult(SuningNetResult result) {
        // Failed or empty responses leave the lists and the cache unchanged.
        if (result != null && result.isSuccess() && result.getData() != null) {
            CatalogModel catalog = (CatalogModel) result.getData();
            applyCatalog(catalog);
        }
    }

    /**
     * 应用分类数据
     */
    private void applyCatalog(CatalogModel catalog) {
        // Every new catalog starts back on the first page.
        currentTab = 0;
        views.pager.setCurrentItem(currentTab);

        // The time is stamped only when the one-hour list has entries, but the object is stored
        // anyway. An empty catalog therefore fails loadCatalog's check next time and causes a new
        // request.
        if (catalog != null && catalog.getResultData() != null && catalog.getResultData().getOneHourUp() != null && catalog.getResultData().getOneHourUp().size() > 0) {
            SuningSP.getInstance().putPreferencesVal("categoryTime", System.currentTimeMillis());
        }
        SuningSP.getInstance().putPreferencesObj("category", catalog);

        this.catalogModel = catalog;
        applySelection(resolveSelection());
    }

    /**
     * 根据粘性事件中的分类编码查找需要选中的分类位置
     */
    private int[] resolveSelection() {
        int[] result = new int[]{-1, 0, 0};
        // The sticky keyword is removed once read while a catalog is loaded, so it drives at most
        // one selection. Without an event or a catalog the result means no selection.
        SearchKeywordEvent keywordEvent = EventBusProvider.getStickyEvent(SearchKeywordEvent.class);
        if (catalogModel != null && keywordEvent != null) {
            EventBus.getDefault().removeStickyEvent(keywordEvent);
            String catalogCode = keywordEvent.getKeyword();
            if (!TextUtils.isEmpty(catalogCode) && catalogModel.getResultData() != null) {
                List<ChildCatalogs> catalog1H = catalogModel.getResultData().getOneHourUp();
                List<ChildCatalogs> catalog3 = catalogModel.getResultData().getFreshBook();
                List<ChildCatalogs> catalog2 = catalogModel.getResultData().getSuperMarket();
                // Searches the one-hour list (tab 0), then the fresh list (tab 2), then the
                // supermarket list (tab 1), and the first match wins.
                result = findCatalogPosition(catalogCode, catalog1H, 0);
                if (-1 == result[0]) {
                    result = findCatalogPosition(catalogCode, catalog3, 2);
                    if (-1 == result[0]) {
                        result = findCatalogPosition(catalogCode, catalog2, 1);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 根据分类编码 catalogCode 查找其位置
     *
     * @param catalogCode 分类编码
     * @param list        列表
     * @param indexTab    分类tab
     * @return 位置数组,0=组位置,1=分类tab索引,2=页面索引,
     */
    private int[] findCatalogPosition(String catalogCode, List<ChildCatalogs> list, int indexTab) {
        // Example: a code found at index 3 of the fresh list with tabKeys ["0"] gives {3, 2, 0},
        // because findPageIndex(2) falls back to the last page. No match gives {-1, 0, 0}.
        int[] result = new int[]{-1, 0, 0};
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // resolveSelection only calls this with a non-empty code, so equals is never
                // called on null here.
                if (catalogCode.equals(list.get(i).getCatalogCode())) {
                    result[0] = i;
                    result[1] = indexTab;
                    result[2] = findPageIndex(indexTab);
                    return result;
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * 应用选中项
     *
     * @param selection 位置数组,0=组位置,1=分类tab索引,2=页面索引
     */
    private void applySelection(int[] selection) {
        // A pending skip leaves the data, adapters and selection untouched and is cleared for the
        // next call.
        if (skipRefresh) {
            skipRefresh = false;
        } else {
            // Fresh adapters are built and filled from the same catalogModel, and every group is
            // expanded so that group positions line up with the left-list rows.
            setupAdapters();
            adapter1.setData(catalogModel, CategoryIndex.indexValues[0]);
            groupAdapter1.updateData(catalogModel, CategoryIndex.indexValues[0]);
            groupAdapter1.notifyDataSetChanged();
            int groupCount = views.expandableList1.getCount();
            for (int i = 0; i < groupCount; i++) {
                views.expandableList1.expandGroup(i);
            }
            groupAdapter2.updateData(catalogModel, CategoryIndex.indexValues[1]);
            groupAdapter2.notifyDataSetChanged();
            int groupCount2 = views.expandableList2.getCount();
            for (int i = 0; i < groupCount2; i++) {
                views.expandableList2.expandGroup(i);
            }
            adapter2.setData(catalogModel, CategoryIndex.indexValues[2]);
            groupAdapter3.updateData(catalogModel, CategoryIndex.indexValues[2]);
            groupAdapter3.notifyDataSetChanged();
            int groupCount3 = views.expandableList3.getCount();
            for (int i = 0; i < groupCount3; i++) {
                views.expandableList3.expandGroup(i);
            }

            // Group -1 means no target, and then the pager keeps its page. Tab 0 selects in the
            // listView1 pair, tab 1 in the listView2 pair, and tab 2 only in expandableList2,
            // which has no left list.
            if (selection[0] > -1) {
                if (selection[1] == 0) {
                    adapter1.setSelectedPosition(selection[0]);
                    adapter1.notifyDataSetChanged();
                    views.expandableList1.setSelectedGroup(selection[0]);
                    views.listView1.setSelection(selection[0]);
                } else if (selection[1] == 1) {
                    adapter2.setSelectedPosition(selection[0]);
                    adapter2.notifyDataSetChanged();
                    views.expandableList3.setSelectedGroup(selection[0]);
                    views.listView2.setSelection(selection[0]);
                } else if (selection[1] == 2) {
                    views.expandableList2.setSelectedGroup(selection[0]);
                }
                // Moves to the page found by findPageIndex for the matched tab.
                views.pager.setCurrentItem(selection[2]);
            }

        }
    }

    public boolean isPoiReady(InterestPointService mPoiService) {
        ChoosePoiInfoBean choosePoi = mPoiService.getChoosePoiInfo();
        boolean flag = false;
        // Ready only when the service reports ready and the choice has both an id and a store
        // code. A store status of null passes; only an empty status fails.
        if (mPoiService.isPoiReady()) {
            if (!TextUtils.isEmpty(choosePoi.getPoiId()) && !TextUtils.isEmpty(choosePoi.getStoreCode())
                    && !"".equals(choosePoi.getStoreStatus())) {
                flag = true;
            } else {
                showNotStorageDialog();
            }
        } else {
            showNotStorageDialog();
        }
        return flag;
    }

    @Override
    protected void showNotStorageDialog() {

        // Shows the message and the change-address button. The button's click opens address change
        // in onClick.
        hideLoading();
        showStatus(getResString(R.string.receive_address_dialog_text_show), getResString(R.string.cart_to_reveive_address), 2);
        views.notStorageLayout.setVisibility(View.VISIBLE);
        SuningLog.d(tag, "---showNotStorageId");
    }

    private void showStatus(String statusText, String buttonText, int tag) {
        // This parameter hides the fragment's tag field used in logging; the value is stored on
        // the button's view tag.
        views.actionButton.setTag(tag);
        views.messageView.setText(statusText);
        this.views.actionButton.setText(buttonText);
    }

    @Override
    public String getPagerStatistics() {
        // The page name for statistics, formatted from a string resource with the current
        // point-of-interest id.
        return this.getHostResources().getString(R.string.act_search_pager, getPoiId());
    }
}
