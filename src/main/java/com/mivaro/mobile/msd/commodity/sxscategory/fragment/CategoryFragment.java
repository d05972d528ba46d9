/*
 * Shows a two-level category page: a list of first-grade categories on the left and an expandable
 * list of second- and third-grade groups on the right, with every group expanded and the two lists
 * kept in step. Each time the tab is shown, it checks whether the chosen point of interest is
 * usable, requests business info (task id 4), and checks the catalog. The catalog comes from a
 * preferences cache and is requested again (task id 3) when it is missing or older than 30
 * minutes. onTaskResult sends each network result to its handler, which caches the catalog and
 * redraws the lists. A sticky SearchKeywordEvent can choose the selected group on a redraw.
 * suppressRefresh, set before opening another page, skips one redraw. Taps on the left list and
 * scrolling of the right list both write the shared selectedGroup.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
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
import com.mivaro.mobile.msd.commodity.sxscategory.adapter.CategoryExpandableAdapter;
import com.mivaro.mobile.msd.commodity.sxscategory.adapter.SXSFirstCategoryAdapter;
import com.mivaro.mobile.msd.commodity.sxscategory.constants.CategoryIndex;
import com.mivaro.mobile.msd.commodity.sxscategory.customview.GroupScrollListener;
import com.mivaro.mobile.msd.commodity.sxscategory.customview.PinnedHeaderExpandableListView;
import com.mivaro.mobile.msd.commodity.sxscategory.model.BusinessInfoModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ChildCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.task.BusinessInfoTask;
import com.mivaro.mobile.msd.commodity.sxscategory.task.CatalogTask;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SXSOptions;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CatalogSelectListener;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel.CatalogListBean.CatalogItem;
import com.mivaro.mobile.msd.common.statistics.EventTracker;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.event.SearchKeywordEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends SuningTabFragment implements View.OnClickListener, ExpandableListView.OnGroupClickListener, EventTracker {
    private LayoutInflater inflater;
    private Context context;
    // set before leaving the page so the next catalog refresh does not redraw the lists
    boolean suppressRefresh = false;
    /**
     * Position last tapped in the left list; syncSelectedGroup lowers it when the right list's
     * first visible group is above it.
     */
    int selectedGroup;

    private ImageLoader imageLoader;
    CategoryViews views;
    SXSFirstCategoryAdapter firstAdapter;
    private CategoryExpandableAdapter secondAdapter;
    CatalogModel catalogModel;
    /**
     * First visible right-list group seen by the previous scroll callback, used to tell whether
     * the list is scrolling down or up.
     */
    private int previousGroup;

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater_.inflate(R.layout.sxs_view_category, container, false);
        initServices();
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void onShow2() {
        hideEmptyView();
        requestBusinessInfo();
        checkCatalogData(true);
    }

    /**
     * Returns true only when the service reports the point of interest as ready and the chosen one
     * has a non-empty poi id and store code and a store status other than "N"; in every other case
     * it shows the no-store hint and returns false.
     */
    public boolean checkPoiAvailable(InterestPointService service) {
        ChoosePoiInfoBean info = service.getChoosePoiInfo();
        if (!service.isPoiReady()) {
            showNotStorageDialog();
        } else if (TextUtils.isEmpty(info.getPoiId()) || TextUtils.isEmpty(info.getStoreCode())
                || "N".equals(info.getStoreStatus())) {
            showNotStorageDialog();
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void showNotStorageDialog() {
        // Removes any loading indicator, then shows the empty layout with the no-store message and
        // a change-address label on the action button.
        hideLoading();
        setEmptyHint(getStringById(R.string.category_tip_no_store), getStringById(R.string.tip_change_receive_add), 2);
        views.emptyLayout.setVisibility(View.VISIBLE);
        SuningLog.d(tag, "---showNotStorageId");
    }

    /**
     * Only sets the texts and stores mode as the button's tag; the caller decides when the empty
     * layout becomes visible.
     */
    private void setEmptyHint(String message, String buttonLabel, int mode) {
        views.actionButton.setTag(mode);
        views.messageView.setText(message);
        views.actionButton.setText(buttonLabel);
    }

    @Override
    public String getPagerStatistics() {
        // The page statistics title is a resource string formatted with the current poi id.
        return getAppResources().getString(R.string.category_pager_title, this.getPoiId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button:
                if (getActivity() != null) {
                    (new PageNavigator(getActivity())).openChooseAddress(getActivity());
                }
                break;
            case R.id.sxs_search_view:
                // Opening search sets suppressRefresh so the catalog redraw that follows the
                // return to this tab is skipped once.
                suppressRefresh = true;
                (new PageNavigator(context)).openGoSearchWithSource(SXSOptions.optionKeys[0], SXSOptions.optionKeys[1], SXSOptions.optionValues[1], null);
                statisticsOnClick(StatisticsIds.SEARCH_CLICK);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is created in onCreateView, so it can be null if the view was never built.
        if (imageLoader != null) {
            imageLoader.destory();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so a tap cannot collapse a group that
        // updateCatalogViews expanded.
        return true;
    }

    @Override
    public void track(String[] statisticsIds, String... datas) {
        // Tracking events are forwarded unchanged to the fragment's click statistics.
        statisticsOnClick(statisticsIds, datas);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // Ids 3 and 4 match the ids set in requestCatalogs and requestBusinessInfo; results from
        // other ids are ignored.
        switch (task.getId()) {
            case 3:
                handleCatalogResult(result);
                break;
            case 4:
                handleBusinessInfo(result);
                break;
            default:
                break;
        }
    }

    /**
     * Must run before initViews, because setupAdapters passes context, inflater and imageLoader to
     * the adapters.
     */
    private void initServices() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    private void initViews(View root) {
        views = new CategoryViews(this);
        // Despite the field name, this view is the search bar (sxs_search_view); bindListeners
        // makes clicks on it open search.
        views.rootLayout = (LinearLayout) root.findViewById(R.id.sxs_search_view);
        views.titleView = (TextView) root.findViewById(R.id.sxs_no_storage_title);
        views.firstList = (ListView) root.findViewById(R.id.sxs_first_grade_list);
        views.secondList = (PinnedHeaderExpandableListView) root.findViewById(R.id.sxs_second_third_grade_expandablelist);
        views.emptyLayout = (LinearLayout) root.findViewById(R.id.empty_layout);
        views.actionButton = (Button) root.findViewById(R.id.action_button);
        views.messageView = (TextView) root.findViewById(R.id.use_app_no_store_tv);
        views.actionButton.setOnClickListener(this);
        // Runs after the lists are found, because setupAdapters attaches adapters to
        // views.firstList and views.secondList.
        setupAdapters();
    }

    private void setupAdapters() {
        firstAdapter = new SXSFirstCategoryAdapter(context, inflater);
        secondAdapter = new CategoryExpandableAdapter(context, inflater, this, new CatalogSelectListener() {
            @Override
            public void onCatalogSelected(String ename, String cname, ArrayList<ThreeCatalogs> items, boolean is) {
                // Copies the chosen third-grade catalogs field by field into CatalogItem objects
                // in the same order, then sets suppressRefresh and opens the result page titled
                // with cname.
                ArrayList<CatalogItem> catalogItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    CatalogItem item = new CatalogItem();
                    item.setCatalogCode(items.get(i).getCatalogCode());
                    item.setCatalogName(items.get(i).getCatalogName());
                    item.setParentCode(items.get(i).getParentCode());
                    item.setSort(items.get(i).getSort());
                    item.setDescription(items.get(i).getDescription());
                    catalogItems.add(item);
                }
                suppressRefresh = true;
                (new PageNavigator(getActivity())).openCategorySearchResult(cname, catalogItems);
            }
        }, imageLoader);
        views.firstList.setAdapter(firstAdapter);
        views.secondList.setAdapter(secondAdapter);
        views.secondList.setOnGroupClickListener(this, false);
    }

    private void bindListeners() {
        views.rootLayout.setOnClickListener(this);
        views.firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap records the position, highlights it in the left list and moves the right
                // list to the matching group.
                selectedGroup = position;
                firstAdapter.setmSelectedPosition(position);
                firstAdapter.notifyDataSetChanged();
                views.secondList.setSelectedGroup(position);
                // The statistic is sent only when the catalog has an entry at this position; the
                // sequence is 1-based, so position 0 is reported as formatToString1(1).
                if (catalogModel != null && catalogModel.getResultData() != null && catalogModel.getResultData().getSuFresh() != null && catalogModel.getResultData().getSuFresh().size() > position) {
                    statisticsOnClick(StatisticsIds.FIRST_CATEGORY_CLICK, "categoryId@" + catalogModel.getResultData().getSuFresh().get(position).getCatalogCode(), "categorySeq@" + StringUtils.formatToString1(position + 1));
                }
            }
        });
        views.secondList.setGroupScrollListener(new GroupScrollListener() {
            @Override
            public void onFirstVisibleGroupChanged(int firstVisibleGroupPosition, boolean isOnTop) {
                syncSelectedGroup(firstVisibleGroupPosition);
            }
        });
    }

    /**
     * Hides the empty layout first; checkPoiAvailable then shows it again with the no-store hint
     * when the point of interest is not usable.
     */
    private void hideEmptyView() {
        views.emptyLayout.setVisibility(View.GONE);
        if (!checkPoiAvailable(SuningApplication.getInstance().getPoiService())) {
            return;
        }
    }

    private void requestBusinessInfo() {
        BusinessInfoTask task = new BusinessInfoTask();
        task.initParams();
        task.setId(4);
        executeRequest(task);
    }

    private void checkCatalogData(boolean showLoading) {
        Object cached = SuningSP.getInstance().getPreferencesObj("sxs_category");
        SuningLog.d(tag, "checkData() " + cached);
        // With no cache, no resultData or an empty resultCode, nothing is drawn and a fresh
        // request is made.
        if (cached == null || ((CatalogModel) cached).getResultData() == null || TextUtils.isEmpty(((CatalogModel) cached).getResultCode())) {
            requestCatalogs(showLoading);
            return;
        }
        // On the first check with no model in memory, the cached model is drawn at once so the
        // page is filled while freshness is checked.
        if (catalogModel == null) {
            catalogModel = (CatalogModel) cached;
            updateCatalogViews(getStickyCatalogIndex());
        }
        // The default of 0 makes any never-stamped cache count as stale; for example, a cache
        // saved at time T is requested again from T + 1,800,000 ms onward.
        long cacheTime = SuningSP.getInstance().getPreferencesVal("sxs_category_time", Long.parseLong("0"));
        // the cached catalog is reloaded after 30 minutes
        if (System.currentTimeMillis() - cacheTime >= 1800000L) {
            requestCatalogs(showLoading);
        } else {
            updateCatalogViews(getStickyCatalogIndex());
        }
    }

    private void requestCatalogs(boolean showLoading) {
        CatalogTask task = new CatalogTask();
        task.setStoreLocation(SuningApplication.getInstance().getPoiService().getStoreLocation());
        task.setId(3);
        // Loading type 1 shows a loading indicator and 0 does not; onShow2 always passes true.
        task.setLoadingType(showLoading ? 1 : 0);
        executeRequest(task);
    }

    private void updateCatalogViews(int selectedCatalogIndex) {
        // Clears the flag as it returns, so one navigation suppresses exactly one redraw.
        if (suppressRefresh) {
            suppressRefresh = false;
            return;
        }
        firstAdapter.setData(catalogModel, CategoryIndex.indexValues[3]);
        secondAdapter.setData(catalogModel, CategoryIndex.indexValues[3]);
        secondAdapter.notifyDataSetChanged();
        int count = secondAdapter.getGroupCount();
        // Expands every group, which keeps all third-grade items visible under their pinned
        // headers.
        for (int i = 0; i < count; i++) {
            views.secondList.expandGroup(i);
        }
        // A negative index keeps the current highlight; otherwise both lists are scrolled to the
        // chosen group and it is highlighted.
        if (selectedCatalogIndex > -1) {
            firstAdapter.setmSelectedPosition(selectedCatalogIndex);
            firstAdapter.notifyDataSetChanged();
            views.secondList.setSelectedGroup(selectedCatalogIndex);
            views.firstList.setSelection(selectedCatalogIndex);
        }
    }

    private int getStickyCatalogIndex() {
        // The sticky event is removed only once a catalog is loaded and the redraw is not
        // suppressed. Before that it stays pending for the next redraw; after that it applies once.
        SearchKeywordEvent event = EventBusProvider.getStickyEvent(SearchKeywordEvent.class);
        if (catalogModel == null || event == null || suppressRefresh) {
            return -1;
        }
        EventBus.getDefault().removeStickyEvent(event);
        String keyword = event.getKeyword();
        if (TextUtils.isEmpty(keyword) || catalogModel.getResultData() == null) {
            return -1;
        }
        // The keyword is matched against first-grade catalog codes; for example, a keyword equal
        // to the third entry's code gives 2.
        return indexOfCatalog(keyword, catalogModel.getResultData().getSuFresh());
    }

    /**
     * A linear search in which the first match wins among duplicates; a null or empty list, or no
     * match, gives -1.
     */
    private int indexOfCatalog(String code, List<ChildCatalogs> items) {
        if (items == null || items.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (code.equals(items.get(i).getCatalogCode())) {
                return i;
            }
        }
        return -1;
    }

    private void handleCatalogResult(SuningNetResult result) {
        // A failed or empty result leaves both the in-memory model and the cache as they were.
        if (result == null || !result.isSuccess() || result.getData() == null) {
            return;
        }
        CatalogModel model = (CatalogModel) result.getData();
        // Only a model with resultData refreshes the timestamp, but the model is cached and drawn
        // either way; checkCatalogData later treats a cached model without resultData as missing.
        if (model != null && model.getResultData() != null) {
            SuningSP.getInstance().putPreferencesVal("sxs_category_time", System.currentTimeMillis());
        }
        SuningSP.getInstance().putPreferencesObj("sxs_category", model);
        catalogModel = model;
        // The sticky index is read before updateCatalogViews runs, so when suppressRefresh is
        // still set the event is kept for the next redraw.
        updateCatalogViews(getStickyCatalogIndex());
    }

    private void handleBusinessInfo(SuningNetResult result) {
        if (result == null || !result.isSuccess() || result.getData() == null) {
            return;
        }
        BusinessInfoModel model = (BusinessInfoModel) result.getData();
        // The title is replaced only by a non-empty result string; otherwise the existing text
        // stays.
        if (model == null || TextUtils.isEmpty(model.getResultData())) {
            return;
        }
        views.titleView.setText(model.getResultData());
    }

    private void syncSelectedGroup(int firstVisibleGroupPosition) {
        SuningLog.d("SXSTabCategoryFragment", "firstVisibleGroupPos:" + firstVisibleGroupPosition);
        // When a tap selected a group below the first visible one, selectedGroup drops to the
        // visible group and the highlight is left alone for this callback.
        if (selectedGroup > firstVisibleGroupPosition) {
            selectedGroup = firstVisibleGroupPosition;
            previousGroup = firstVisibleGroupPosition;
            return;
        }
        if (firstAdapter.getmSelectedPosition() != firstVisibleGroupPosition) {
            firstAdapter.setmSelectedPosition(firstVisibleGroupPosition);
            firstAdapter.notifyDataSetChanged();
            int firstVisible = views.firstList.getFirstVisiblePosition();
            int lastVisible = views.firstList.getLastVisiblePosition();
            // Keeps the highlighted item on screen: for example, if the left list shows 0–5 and
            // the right list's first group moves from 4 to 5, lastVisible equals 5, so the left
            // list starts at 1.
            if (firstVisibleGroupPosition > previousGroup) {
                if (lastVisible == firstVisibleGroupPosition) {
                    views.firstList.setSelection(firstVisible + 1);
                }
            } else if (firstVisible == firstVisibleGroupPosition) {
                views.firstList.setSelection(firstVisible - 1);
            }
        }
        // Recorded on every path so the next callback can compare positions to find the scroll
        // direction.
        previousGroup = firstVisibleGroupPosition;
    }
}
