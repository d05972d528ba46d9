/*
 * Shows a two-pane category browser: a left list of top-level categories and a right pinned-header
 * expandable list of their subgroups, both filled from the same CatalogModel. On each onShow2 it
 * checks the chosen location's store and shows an address error if it can't be served, fetches
 * business hours (task 4), and loads the catalog from a 30-minute preference cache or the network
 * (task 3); onTaskResult routes results by task id. Left clicks scroll the right list, and
 * right-list header changes move the left highlight, coordinated through selectedPosition and
 * lastGroupPosition. Opening search or a category result sets skipNextRender, so the next render
 * is dropped once.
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
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.commodity.sxscategory.adapter.SXSExpandableCategoryAdapter;
import com.mivaro.mobile.msd.commodity.sxscategory.adapter.SXSFirstCategoryAdapter;
import com.mivaro.mobile.msd.commodity.sxscategory.c.BusinessInfoTask;
import com.mivaro.mobile.msd.commodity.sxscategory.c.CatalogTask;
import com.mivaro.mobile.msd.commodity.sxscategory.customview.PinnedHeaderExpandableListView;
import com.mivaro.mobile.msd.commodity.sxscategory.index.IndexCodes;
import com.mivaro.mobile.msd.commodity.sxscategory.model.BusinessInfoModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogResultData;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ChildCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SxsValues;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CatalogCallback;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsTracker;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.member.address.event.AddressChangeEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class SxsCategoryFragment extends BaseEntranceFragment implements View.OnClickListener, ExpandableListView.OnGroupClickListener, StatisticsTracker
{

    private Context context;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    /**
     * Set before navigating to search or a category result; the next renderCatalog call clears it
     * and returns without touching the lists, and findStickyCategoryPosition leaves the sticky
     * event in place while it is set.
     */
    private boolean skipNextRender = false;

    private SXSExpandableCategoryAdapter secondAdapter;
    private SXSFirstCategoryAdapter firstAdapter;
    /**
     * Catalog shown in both lists; null until the cache or the network supplies one, and the left
     * click handler skips its statistics event while it is null.
     */
    private CatalogModel catalogModel;
    /**
     * Target group of the last left click, lowered by onGroupScrolled as the right header moves;
     * onGroupScrolled compares it with each header change to decide whether to move the left
     * highlight.
     */
    private int selectedPosition;
    /**
     * Last group reported by the right list's pinned header, so onGroupScrolled can tell whether
     * scrolling went down (larger index) or up.
     */
    private int lastGroupPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab_sxscategory_fragment,container, false);
        initContext();
        initViews(view);
        bindListeners();
        return view;
    }

    /**
     * Order matters: hideErrorView clears the error layout and re-shows it only when the location
     * can't be served, then both requests start, and the catalog load asks for a loading dialog.
     */
    @Override
    public void onShow2() {
        super.onShow2();
        hideErrorView();
        requestBusinessInfo();
        loadCatalog(true);
    }

    /**
     * Returns true only when the POI service is ready and the chosen POI has a non-empty POI id
     * and store code and a store status other than "N"; every other case shows the no-service
     * error view as a side effect before returning false.
     */
    public boolean isPoiServiceable(InterestPointService service) {
        boolean serviceable = false;
        ChoosePoiInfoBean poiInfo = service.getChoosePoiInfo();
        if (service.isPoiReady()) {
            String poiId = poiInfo.getPoiId();
            String storeId = poiInfo.getStoreCode();
            if (!TextUtils.isEmpty(poiId) && !TextUtils.isEmpty(storeId) && !"N".equals(poiInfo.getStoreStatus())) {
                serviceable = true;
            }else{
            	showNotStorageId();
            }
        }else{
        	showNotStorageId();
        }
        return serviceable;
    }

    /**
     * Tag 2 goes with the change-address label; onClick sends any retry tap to address selection
     * without reading the tag.
     */
    @Override
    protected void showNotStorageId() {
    	hideLoading();
        updateErrorView(getResString(R.string.current_address_no_service), getResString(R.string.change_address), 2);
        viewHolder.loadFailLayout.setVisibility(View.VISIBLE);
        SuningLog.d(tag, "---showNotStorageId");
    }
    
    /**
     * The error kind is stored as the retry button's view tag, so the button carries which error
     * it was set up for.
     */
    private void updateErrorView(String msg, String btntxt, int errorTag) {
        viewHolder.retryButton.setTag(errorTag);
        viewHolder.errorMessage.setText(msg);
        viewHolder.retryButton.setText(btntxt);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button opens address selection for a result; it does not reload anything
            // itself.
            case R.id.cart_retry:
                if (getActivity() != null) {
                    new IntentNavigator(getActivity()).gotoReceiveAddrChangeForResult(getActivity());
                }
                break;
            case R.id.go_search_view:
                // Set before leaving so the next renderCatalog call is skipped and the lists keep
                // their current selection and scroll position.
                skipNextRender = true;
                new IntentNavigator(context).gotoGoSearchFrom(SxsValues.primaryCodes[0],SxsValues.primaryCodes[1], SxsValues.secondaryCodes[1], null);
                statisticsOnClick(EventCodes.contactShop);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true consumes the group click, so ExpandableListView does not collapse the group
     * and every group stays expanded as renderCatalog left it.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public void trackEventWithParams(String[] events, String... values) {
        statisticsOnClick(events, values);
    }

    /**
     * Ids are assigned in requestCatalog (3) and requestBusinessInfo (4); any other id is ignored.
     */
    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        switch (task.getId()) {
            case 3:
                handleCatalogResult(result);
                break;

            case 4:
                handleBusinessInfoResult(result);
                break;

            default:
                break;
        }
    }

    private void initContext() {
        // getActivity() is null while the fragment is detached, so this runs from onCreateView.
        context = getActivity();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches every view in a ViewHolder once; later code reaches views only through it, so this
     * must run before bindListeners and before any request result arrives.
     */
    private void initViews(View parent) {
        viewHolder = new ViewHolder();
        viewHolder.searchLayout = (LinearLayout) parent.findViewById(R.id.go_search_view);
        viewHolder.businessTime = (TextView) parent.findViewById(R.id.tv_business_time);

        viewHolder.leftList = (ListView) parent.findViewById(R.id.sxs_left_list);
        viewHolder.rightList = (PinnedHeaderExpandableListView) parent.findViewById(R.id.sxs_right_list);

        viewHolder.loadFailLayout = (LinearLayout) parent.findViewById(R.id.cart_load_fail);
        viewHolder.retryButton = (Button) parent.findViewById(R.id.cart_retry);
        viewHolder.errorMessage = (TextView) parent.findViewById(R.id.error_msg);

        viewHolder.retryButton.setOnClickListener(this);
        
        setupAdapters();
    }

    private void setupAdapters() {
        //左边布局
        firstAdapter = new SXSFirstCategoryAdapter(context, inflater);
        // The right adapter gets this fragment as its statistics tracker and a
        // CatalogSelectListener that opens the category result page.
        secondAdapter = new SXSExpandableCategoryAdapter(context, inflater, this, new CatalogSelectListener());
        viewHolder.leftList.setAdapter(firstAdapter);
        //右边布局
        viewHolder.rightList.setAdapter(secondAdapter);
        viewHolder.rightList.setPinnedGroupClickListener(this, false);
    }

    private void bindListeners() {
        viewHolder.searchLayout.setOnClickListener(this);
        viewHolder.leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection, highlight and the right-list jump happen before the null checks, so
                // they work without a catalog; the checks guard only the statistics event, which
                // needs the catalog code at this position. categorySeq is one-based: position 0 is
                // reported as 1.
                selectedPosition = position;
                firstAdapter.setmSelectedPosition(position);
                firstAdapter.notifyDataSetChanged();
                viewHolder.rightList.setSelectedGroup(position);
                if(null == catalogModel){
                    return;
                }
                CatalogResultData bean = catalogModel.getResultData();
                if(null == bean){
                    return;
                }
                if(null == bean.getSuFresh()){
                    return;
                }
                if(bean.getSuFresh().size() <= position){
                    return;
                }
                ChildCatalogs model = bean.getSuFresh().get(position);
                String  catalogCode = model.getCatalogCode();
                statisticsOnClick(EventCodes.firstLevelCategoryAlt,"categoryId@"+catalogCode,"categorySeq@"+ StringUtils.formatToString1(position+1));
            }
        });

        // 仅控制左边滚动
        viewHolder.rightList.setHeaderStateListener(new PinnedHeaderExpandableListView.HeaderStateListener() {
            @Override
            public void onGroupHeaderChanged(int paramInt, boolean paramBoolean) {
                onGroupScrolled(paramInt);
            }
        });
    }

    private void onGroupScrolled(int firstVisibleGroupPos) {
        SuningLog.d("SXSTabCategoryFragment", "firstVisibleGroupPos:" + firstVisibleGroupPos);

        // Header change while jumping toward a clicked target below. Example: clicking left row 5
        // with lastGroupPosition 1 sets selectedPosition 5; a header change to 2 satisfies 5 > 2
        // and 2 >= 1, so both trackers take 2 and the left highlight stays on 5.
        if (selectedPosition > firstVisibleGroupPos && firstVisibleGroupPos >= lastGroupPosition) {
            selectedPosition = firstVisibleGroupPos;
            lastGroupPosition = firstVisibleGroupPos;
            return;
        }

        // Otherwise the left highlight follows the group now pinned on the right, and the left
        // list is nudged one row when that group sits at its visible edge.
        if (firstAdapter.getmSelectedPosition() != firstVisibleGroupPos) {
            firstAdapter.setmSelectedPosition(firstVisibleGroupPos);
            firstAdapter.notifyDataSetChanged();

            int firstLeft = viewHolder.leftList.getFirstVisiblePosition();
            int lastLeft = viewHolder.leftList.getLastVisiblePosition();
            // Down with the group on the last visible left row shifts the list down one row; up
            // with it on the first visible row shifts it up one. Example: left rows 3 to 8
            // visible, header moves from 7 to 8, so the list is set to start at 4.
            if (firstVisibleGroupPos > lastGroupPosition) {
                if (lastLeft == firstVisibleGroupPos) {
                    viewHolder.leftList.setSelection(firstLeft + 1);
                }
            } else {
                if (firstLeft == firstVisibleGroupPos) {
                    viewHolder.leftList.setSelection(firstLeft - 1);
                }
            }
        }

        // selectedPosition never stays above the pinned group, and this group becomes the
        // reference for the next direction check.
        selectedPosition = Math.min(selectedPosition, firstVisibleGroupPos);
        lastGroupPosition = firstVisibleGroupPos;
    }

    private void hideErrorView() {
        viewHolder.loadFailLayout.setVisibility(View.GONE);
        // The call is made for its side effect: isPoiServiceable re-shows the error layout when
        // the location has no service, so the layout stays visible only in that case.
        if (!isPoiServiceable(SuningApplication.getInstance().getPoiService())) {}
    }

    private void requestBusinessInfo() {
        BusinessInfoTask businessInfoTask = new BusinessInfoTask();
        businessInfoTask.loadPoiInfo();
        // Id 4 routes the result to handleBusinessInfoResult through onTaskResult.
        businessInfoTask.setId(4);
        executeJsonTask(businessInfoTask);
    }

    /**
     * A cached catalog counts only with non-null result data and a non-empty result code;
     * otherwise the catalog is requested. With a valid cache and no catalog shown yet, the cache
     * is rendered at once.
     */
    private void loadCatalog(boolean showDialog) {
        // check cache
        CatalogModel catalogData = (CatalogModel) SuningSP.getInstance().getPreferencesObj("sxs_category");
        SuningLog.d(tag, "checkData() " + catalogData);
        if (catalogData != null && catalogData.getResultData() != null && !TextUtils.isEmpty(catalogData.getResultCode())) {
            if (catalogModel == null) {
                catalogModel = catalogData;
                // catalogModel is set first because findStickyCategoryPosition returns -1 while it
                // is null.
                int stickyCategoryPosition = findStickyCategoryPosition();
                renderCatalog(stickyCategoryPosition);
            }

            // A missing timestamp reads as 0, which always counts as expired. 60 * 1000 * 30 is
            // 1,800,000 ms: a load 31 minutes ago leads to a new request, one 10 minutes ago
            // re-renders the catalog already held.
            long lastLoadTime = SuningSP.getInstance().getPreferencesVal("sxs_category_time", Long.parseLong("0"));
            long current = System.currentTimeMillis();
            //缓存已过期
            if ((current - lastLoadTime) >= (60 * 1000 * 30)) {
                requestCatalog(showDialog);
            }else{
                renderCatalog(findStickyCategoryPosition());
            }
        } else {
            requestCatalog(showDialog);
        }
    }

    private void requestCatalog(boolean showDialog) {
        CatalogTask catalogTask = new CatalogTask();
        // The store location string is sent as the task's catalog code; loading type 1 shows a
        // dialog, 0 does not.
        String location = SuningApplication.getInstance().getPoiService().getStoreLocation();
        catalogTask.setCatalogCode(location);
        catalogTask.setId(3);
        catalogTask.setLoadingType(showDialog ? 1 : 0);
        executeJsonTask(catalogTask);
    }

    private void renderCatalog(int stickyCategoryPosition) {
        // Consumes the flag once: this call does nothing and the following one renders normally.
        if (skipNextRender) {
            skipNextRender = false; // reset
            return;
        }
        firstAdapter.setData(catalogModel, IndexCodes.categoryCodes[3]); //默认设置生鲜显示
        secondAdapter.loadCatalogs(catalogModel, IndexCodes.categoryCodes[3]);
        secondAdapter.notifyDataSetChanged();
        // Every group is expanded after new data, so the right list shows all subcategories at
        // once under pinned headers.
        int count = viewHolder.rightList.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            viewHolder.rightList.expandGroup(i);
        }
        // -1 means no sticky address-change event matched, so no selection change is made.
        if (stickyCategoryPosition > -1) {
            firstAdapter.setmSelectedPosition(stickyCategoryPosition);
            firstAdapter.notifyDataSetChanged();

            viewHolder.rightList.setSelectedGroup(stickyCategoryPosition);
            viewHolder.leftList.setSelection(stickyCategoryPosition);
        }
    }

    private int findStickyCategoryPosition() {
        // The sticky event is removed only once a catalog is loaded and the render is not skipped,
        // so it waits for the first render that can use it. After that it yields -1 until a new
        // event is posted.
        AddressChangeEvent poiChangeEvent = EventBusProvider.getStickyEvent(AddressChangeEvent.class);
        if (catalogModel != null && poiChangeEvent != null && !skipNextRender) {
            EventBus.getDefault().removeStickyEvent(poiChangeEvent);
            String catalogCode = poiChangeEvent.getCatalogCode();
            // Looks up the code in suFresh, the list getChildCatalogs returns for
            // categoryCodes[3], the code the adapters are given, so the index matches left rows
            // and right groups.
            if (!TextUtils.isEmpty(catalogCode) && catalogModel.getResultData() != null) {
                List<ChildCatalogs> fourthcatalogs = catalogModel.getResultData().getSuFresh();
                return indexOfCatalogCode(catalogCode, fourthcatalogs);
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose code equals catalogCode, or -1 for a null or empty list or no
     * match; catalogCode must be non-null, which the caller checks.
     */
    private int indexOfCatalogCode(String catalogCode, List<ChildCatalogs> catalogs) {
        if (catalogs != null && catalogs.size() > 0) {
            for (int i = 0; i < catalogs.size(); i++) {
                if (catalogCode.equals(catalogs.get(i).getCatalogCode())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void handleCatalogResult(SuningNetResult result) {
        // Failed or empty results are dropped silently, leaving any shown catalog and the cache
        // untouched.
        if (result == null || !result.isSuccess() || result.getData() == null) {
            return;
        }
        CatalogModel model = (CatalogModel) result.getData();

        // Time and object are written together so the cache age checked in loadCatalog belongs to
        // this model; the result code is not checked here, though loadCatalog requires it when
        // reading the cache.
        if (model != null && model.getResultData() != null) {
            // 有数据 保存时间
            SuningSP.getInstance().putPreferencesVal("sxs_category_time", System.currentTimeMillis());
            SuningSP.getInstance().putPreferencesObj("sxs_category", model);
            catalogModel = model;
            int stickyCategoryPosition = findStickyCategoryPosition();
            renderCatalog(stickyCategoryPosition);
        }
    }

    private void handleBusinessInfoResult(SuningNetResult result) {
        if (result == null || !result.isSuccess() || result.getData() == null) {
            return;
        }
        BusinessInfoModel model = (BusinessInfoModel) result.getData();
        // An empty business-time string leaves the previous text on screen.
        if (model != null && !TextUtils.isEmpty(model.getResultData())) {
            viewHolder.businessTime.setText(model.getResultData());
        }
    }

    @Override
    public String getPagerStatistics() {
        // Formats the statistics page name with the current POI id.
        return getActivity().getString(R.string.sxs_statistics_title_category, getPoiId());
    }

    private class ViewHolder {
        LinearLayout searchLayout;
        TextView businessTime;

        ListView leftList;
        PinnedHeaderExpandableListView rightList;

        LinearLayout loadFailLayout;
        Button retryButton;
        TextView errorMessage;
    }

    /**
     * Copies code, name, parent code, sort and description of each picked ThreeCatalogs into a
     * CatalogItem, then opens the category result page; childCatalogs must be non-null.
     */
    private class CatalogSelectListener implements CatalogCallback {

        @Override
        public void onCatalogSelected(String catalogCode, String catalogName, ArrayList<ThreeCatalogs> childCatalogs, boolean directWin) {
            ArrayList<CatalogListModel.CatalogListBean.CatalogItem> children = new ArrayList<>();
            for (int i = 0; i < childCatalogs.size(); i++) {
                CatalogListModel.CatalogListBean.CatalogItem item = new CatalogListModel.CatalogListBean.CatalogItem();
                item.setCatalogCode(childCatalogs.get(i).getCatalogCode());
                item.setCatalogName(childCatalogs.get(i).getCatalogName());
                item.setParentCode(childCatalogs.get(i).getParentCode());
                item.setSort(childCatalogs.get(i).getSort());
                item.setDescription(childCatalogs.get(i).getDescription());
                children.add(item);
            }

            // As with the search entry, the next renderCatalog call is skipped so the lists keep
            // their state.
            skipNextRender = true;
            new IntentNavigator(getActivity()).gotoCategorySearchResult(catalogName, children);
        }
    }
}
