/*
 * Shows a health measurement report for one family member and lets the user save it, switch
 * member, re-measure or share it. onCreate reads the member, comparison and compute-request beans
 * from the intent, puts a header row in the list and starts two requests. onNetResult routes every
 * reply by task id (3 save, 4 member list, 5 compute, 6 single indicator) to the matching handler.
 * The compute reply fills the header's time and appends warning rows and one indicator row after
 * the header. Switching member, by dialog or by event, reruns the body calculation from the
 * intent's weight and impedance and then the same rebuild-and-request sequence as onCreate.
 */
package com.mivaro.mobile.msd.serve.health.ui;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.ble.scale.bean.BodyInfoBean;
import com.mivaro.ble.scale.calculate.BodyDataCalculator;
import com.mivaro.ble.scale.callback.BodyInfoCallback;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.common.statistics.PageStatisticsData;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.components.TranslucentBarUtil;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.adapter.MeasureReportAdapter;
import com.mivaro.mobile.msd.serve.health.adapter.item.ReportHeaderItem;
import com.mivaro.mobile.msd.serve.health.adapter.item.ReportIndicatorItem;
import com.mivaro.mobile.msd.serve.health.adapter.item.ReportWarningItem;
import com.mivaro.mobile.msd.serve.health.event.HealthHomeRefreshEvent;
import com.mivaro.mobile.msd.serve.health.listener.MemberChangeListener;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.CategorysBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.MeasureCompareBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportComputeBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportIndicatorsBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportSaveBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.DataIndicator;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.ReportComputeResult;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.SingleIndicatorDataBean;
import com.mivaro.mobile.msd.serve.health.task.MemberListTask;
import com.mivaro.mobile.msd.serve.health.task.ReportComputeTask;
import com.mivaro.mobile.msd.serve.health.task.ReportSaveTask;
import com.mivaro.mobile.msd.serve.health.task.SingleIndicatorTask;
import com.mivaro.mobile.msd.serve.health.util.HealthTrack;
import com.mivaro.mobile.msd.serve.health.util.HealthUtil;
import com.mivaro.mobile.msd.serve.health.util.TrackEvent;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康测量报告详情页面
 *
 */
public class HealthMeasureReportActivity extends SuningCBaseActivity implements View.OnClickListener {
    /**
     * Static hook that PatchProxy consults at the start of every method here except onKeyDown;
     * when the call is reported as supported, the method returns at once without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Header bar at the top of the page; adjustStatusBarLayout resizes and pads it so its content
     * sits below the status bar.
     */
    private LinearLayout rootView;
    /**
     * 测量报告列表数据适配器
     */
    private MeasureReportAdapter reportAdapter;

    /**
     * 测量报告列表
     */
    private RecyclerView measureReportList;

    /**
     * 返回按钮
     */
    private LinearLayout backLayout;
    /**
     * 分享按钮
     */
    private LinearLayout shareLayout;

    /**
     * 修改报告按钮
     */
    private LinearLayout modifyReportLayout;

    /**
     * 重新测量按钮
     */
    private Button restartMeasureButton;
    /**
     * 保存报告按钮
     */
    private Button saveReportButton;
    /**
     * 健康计算接口返回的bean对象
     */
    private ReportComputeResult reportComputeResult;

    /**
     * 健康计算接口请求的bean对象
     */
    private ReportComputeBean reportComputeBean;

    /**
     * 成员信息Bean对象
     */
    private MemberInfoBean memberInfo;

    /**
     * 比较数据Bean对象
     */
    private MeasureCompareBean measureCompare;

    /**
     * Index taken from the intent's "position" extra, 0 when absent; it is only passed back in the
     * refresh event posted after a successful save.
     */
    private int position;

    /**
     * Given to the member selection dialog; a pick replaces memberInfo, copies its member code
     * into the compute request and recomputes the body indicators.
     */
    private MemberChangeListener memberChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50068, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        TranslucentBarUtil.setTranslucentBar(this, true);
        setContentView(R.layout.activity_service_health_measure_report, false);
        // Must run first: it assigns the views and reads memberInfo, measureCompare and
        // reportComputeBean from the intent, which every later step reads.
        initViews();
        // Puts the header at index 0, where the replies to the two requests below look for it.
        refreshReportAdapter();
        // Task 6 and task 5 go out together and their replies can arrive in either order; each
        // only touches the header when the list already has an item.
        loadSingleIndicator();
        requestReportCompute();
    }

    /**
     * 加载获取单个体征指标数据
     */

    private void loadSingleIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SingleIndicatorTask task = new SingleIndicatorTask();
        // With no member or comparison bean the task is still sent, only without those codes.
        if (memberInfo != null) {
            task.setMemberCode(memberInfo.getMemberCode());
        }
        if (measureCompare != null) {
            task.setCategoryCode(measureCompare.getCategoryCode());
            task.setIndicatorCode(measureCompare.getIndicatorCode());
        }
        // Id 6 routes the reply to the onNetResult branch that writes the indicator value into the
        // header.
        task.setId(6);
        executeNetTask(task);
    }

    private void adjustStatusBarLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int statusBarHeight = TranslucentBarUtil.getStatusBarOffsetPx(this);
        // The cast relies on the header's parent being a RelativeLayout; any other parent type
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams rootViewParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // With a translucent bar the header grows by the status bar height and pads its content
        // down by the same amount: with a 60 px status bar it is the 96px dimension plus 60 px
        // tall with 60 px top padding.
        if (TranslucentBarUtil.isTranslucentBar()) {
            rootViewParams.height = getResources().getDimensionPixelOffset(R.dimen.public_space_96px) + statusBarHeight;
            rootView.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // Otherwise the 16px dimension takes the place of the status bar offset, both in the
            // height and in the top padding.
            rootViewParams.height = getResources().getDimensionPixelOffset(R.dimen.public_space_16px) + getResources().getDimensionPixelOffset(R.dimen.public_space_96px);
            rootView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.public_space_16px), 0, 0);
        }
        rootView.setLayoutParams(rootViewParams);
        // The light status bar flag needs API 23, so both flags are only set from M upward and
        // older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 开始异步请求健康计算数据
     */
    private void requestReportCompute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReportComputeTask task = new ReportComputeTask();
        // Sends whatever reportComputeBean holds at this moment, including indicators that
        // computeBodyIndicators may have put into it; id 5 routes the reply to
        // handleComputeResult.
        task.setReportComputeBean(reportComputeBean);
        task.setId(5);
        executeNetTask(task);
    }

    /**
     * 初始化页面View
     */

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = findViewById(R.id.ll_root_view);
        // Called right after rootView is found, because it reads and rewrites the header's layout
        // params.
        adjustStatusBarLayout();
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);

        shareLayout = findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(this);
        // Any of these extras may be absent and then stays null; position falls back to 0.
        memberInfo = (MemberInfoBean) getIntent().getSerializableExtra("memberInfoBean");
        measureCompare = (MeasureCompareBean) getIntent().getSerializableExtra("measureCompareBean");
        reportComputeBean = (ReportComputeBean) getIntent().getSerializableExtra("reportComputeBean");
        position = getIntent().getIntExtra("position", 0);
        measureReportList = findViewById(R.id.rv_measure_report);

        modifyReportLayout = findViewById(R.id.ll_modify_report);
        modifyReportLayout.setOnClickListener(this);

        restartMeasureButton = findViewById(R.id.btn_restart_measure);
        restartMeasureButton.setOnClickListener(this);

        saveReportButton = findViewById(R.id.btn_save_report);
        saveReportButton.setOnClickListener(this);

        reportAdapter = new MeasureReportAdapter(this);
        measureReportList.setLayoutManager(new LinearLayoutManager(this));
        measureReportList.setAdapter(reportAdapter);

        // Runs when a member is picked in the dialog opened by the modify button.
        memberChangeListener = new MemberChangeListener() {
            @Override
            public void onMemberChanged(MemberInfoBean memberInfoBean) {
                if (PatchProxy.proxy(new Object[]{memberInfoBean}, this, changeQuickRedirect, false, 50084, new Class[]{MemberInfoBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                memberInfo = memberInfoBean;
                // The compute request is changed in place so the next requestReportCompute sends
                // the new member code.
                if (reportComputeBean != null) {
                    reportComputeBean.setMemberCode(memberInfo.getMemberCode());
                }
                // Returns early without any request when the new member lacks height, sex or
                // birthday.
                computeBodyIndicators();
            }
        };
        // Exposure is recorded for all four tracked buttons as soon as the page is built; clicks
        // are tracked separately in onClick.
        HealthTrack.trackExposure(TrackEvent.SHARE);
        HealthTrack.trackExposure(TrackEvent.MODIFY);
        HealthTrack.trackExposure(TrackEvent.RESTART);
        HealthTrack.trackExposure(TrackEvent.SAVE);
    }

    /**
     * 刷新适配器
     */

    public void refreshReportAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears every row first, so a second call leaves only a fresh header; earlier warning and
        // indicator rows are gone until a new compute reply arrives.
        reportAdapter.clearItems();
        ReportHeaderItem reportHeaderItem = new ReportHeaderItem();
        // Both beans are needed; if either is null the header is added with no values set.
        if (memberInfo != null && measureCompare != null) {
            reportHeaderItem.setHeaderImage(memberInfo.getHeaderImage());
            reportHeaderItem.setRelativesName(memberInfo.getRelativesName());
            reportHeaderItem.setMeasureValue(measureCompare.getMeasureValue());
            reportHeaderItem.setMeasureUnit(measureCompare.getMeasureUnit());
            reportHeaderItem.setRelativesCode(memberInfo.getRelativesCode());
            reportHeaderItem.setSex(memberInfo.getSex());
        }
        // The header is always index 0; onNetResult and handleComputeResult cast item 0 to
        // ReportHeaderItem.
        reportAdapter.addItem(reportHeaderItem);
        reportAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50074, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_modify_report) {//修改报告按钮

            HealthTrack.trackClick(TrackEvent.MODIFY);
            // Task id 4: the reply opens the member selection dialog in showMemberSelectDialog.
            MemberListTask task = new MemberListTask();
            task.setId(4);
            executeNetTask(task);
        } else if (id == R.id.btn_restart_measure) {//重新测量按钮

            HealthTrack.trackClick(TrackEvent.RESTART);
            // Posts a refresh event of type "2" with the current member, which may be null, and
            // closes the report without saving it.
            HealthHomeRefreshEvent event = new HealthHomeRefreshEvent("2");
            event.setMemberInfoBean(memberInfo);
            EventBusProvider.postEvent(event);
            finish();
        } else if (id == R.id.btn_save_report) {//保存报告按钮

            HealthTrack.trackClick(TrackEvent.SAVE);
            saveReport();
        } else if (id == R.id.ll_back) {//返回按钮

            finish();
        } else if (id == R.id.ll_share) {//分享按钮

            HealthTrack.trackClick(TrackEvent.SHARE);
            // The page is captured as image bytes, which are handed to the router's share call
            // together with a drawable icon.
            byte[] data = HealthUtil.captureShareImage(this);
            // The router is looked up by its ARouter path on each click.
            IPageRouter mIPageRouter = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
            mIPageRouter.shareMiniProgram("", "", "", "", "", R.mipmap.bg_service_redbag_icon, null, data, "2", "", "2,3", null);
        }
    }

    /**
     * 保存当前界面用户的测量数据
     */
    public void saveReport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReportSaveBean saveBean = new ReportSaveBean();
        // With no compute result yet, the request carries no model, equipment or categories, only
        // the member and location fields.
        if (reportComputeResult != null) {
            saveBean.setModelCode(reportComputeResult.getModelCode());
            saveBean.setEquipCode(reportComputeResult.getEquipCode());
            saveBean.setEquipName(reportComputeResult.getEquipName());
            ArrayList<ReportComputeResult.Category> categorys = reportComputeResult.getCategorys();
            ArrayList<CategorysBean> saveCategorys = new ArrayList<>();
            if (categorys != null) {
                for (int i = 0; i < categorys.size(); i++) {
                    ReportComputeResult.Category category = categorys.get(i);
                    if (category != null) {
                        CategorysBean categorysBean = new CategorysBean();
                        categorysBean.setCategoryCode(category.getCategoryCode());
                        ArrayList<DataIndicator> indicators = category.getIndicators();
                        ArrayList<ReportIndicatorsBean> indicatorsBeans = new ArrayList<>();
                        if (indicators != null) {
                            for (int j = 0; j < indicators.size(); j++) {
                                DataIndicator indicator = indicators.get(j);
                                // Skips null indicators and values that are empty or "--"; for
                                // values "65.2", "--" and "" only the first is kept.
                                if (indicator != null && !"--".equals(indicator.getIndicatorValue()) && !TextUtils.isEmpty(indicator.getIndicatorValue())) {
                                    ReportIndicatorsBean indicatorsBean = new ReportIndicatorsBean();
                                    indicatorsBean.setCode(indicator.getIndicatorCode());
                                    indicatorsBean.setUnit(indicator.getIndicatorUnit());
                                    indicatorsBean.setValue(indicator.getIndicatorValue());
                                    indicatorsBean.setName(indicator.getIndicatorName());
                                    indicatorsBean.setResult(indicator.getIndicatorResult());
                                    indicatorsBean.setSource("0");
                                    indicatorsBean.setNote(indicator.getIndicatorNote());
                                    indicatorsBean.setDesc(indicator.getIndicatorDesc());
                                    indicatorsBean.setLine(indicator.getIndicatorLine());
                                    indicatorsBean.setLabelCode(indicator.getLabelCode());
                                    indicatorsBean.setLabelName(indicator.getLabelName());
                                    indicatorsBean.setColor(indicator.getColor());
                                    indicatorsBeans.add(indicatorsBean);
                                }
                            }
                        }
                        // A category left with no indicators is dropped, so the saved category
                        // list can be empty.
                        if (indicatorsBeans.size() != 0) {
                            categorysBean.setIndicators(indicatorsBeans);
                            saveCategorys.add(categorysBean);
                        }
                    }
                }
            }
            saveBean.setCategorys(saveCategorys);
        }
        if (memberInfo != null) {
            saveBean.setMemberCode(memberInfo.getMemberCode());
        }
        // Location fields come from the interest point service; if that service is not found they
        // stay unset.
        InterestPointService toolService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        if (toolService != null) {
            saveBean.setPoiId(toolService.getPoiAttrValue("poiId"));
            saveBean.setPoiName(toolService.getPoiAttrValue("poiName"));
            saveBean.setLocLat(toolService.getPoiAttrValue("gcjLat"));
            saveBean.setLocLng(toolService.getPoiAttrValue("gcjLng"));
        }
        ReportSaveTask task = new ReportSaveTask();
        // Id 3: on success onNetResult posts the refresh event and closes the page.
        task.setId(3);
        task.setReportSaveBean(saveBean);
        executeNetTask(task);
    }

    /**
     * 网络任务的结果回调
     *
     * @param task   网络请求异步任务类
     * @param result 网络请求返回结果
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 50076, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs first, before the null checks below.
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }
        // Failure handling by error code: 3 sends the user to login, 1, 2 and 4 return silently,
        // and any other code shows the server's error message as a toast.
        if (!result.isSuccess()) {//接口请求失败处理
            if (result.getErrorCode() != 3) {
                if (result.getErrorCode() == 1 || result.getErrorCode() == 2 || result.getErrorCode() == 4) {
                    return;
                }
                displayToast(result.getErrorMessage());
                return;
            }
            gotoLogin();
            return;
        }
        // The ids set on the tasks in this class are the only link between a request and its
        // branch here, so a new task needs the same id on both sides.
        int id = task.getId();//任务id
        if (id == 3) {//保存数据
            // Type "1" event carries the member, the comparison's category code and the position
            // back, then the page closes.
            HealthHomeRefreshEvent event = new HealthHomeRefreshEvent("1");
            event.setMemberInfoBean(memberInfo);
            if (measureCompare != null) {
                event.setCategoryCode(measureCompare.getCategoryCode());
            }
            event.setPosition(position);
            EventBusProvider.postEvent(event);
            finish();
        } else if (id == 4) {//成员列表数据
            showMemberSelectDialog(result);
        } else if (id == 5) {//计算结果数据
            handleComputeResult(result);
        } else if (id == 6) {//单个指标体征数据
            SingleIndicatorDataBean data = (SingleIndicatorDataBean) result.getData();
            if (data == null) {
                return;
            }
            // The header must already be at index 0; with an empty list the value is dropped.
            if (reportAdapter != null && reportAdapter.getItemCount() > 0) {
                ReportHeaderItem headerItem = (ReportHeaderItem) reportAdapter.getItem(0);
                if (headerItem != null) {
                    headerItem.setIndicatorValue(data.getIndicatorValue());
                }
                reportAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 处理健康计算结果数据
     */
    public void handleComputeResult(SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50077, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the previous result; saveReport later reads categories and indicators from this
        // field.
        reportComputeResult = (ReportComputeResult) result.getData();
        ArrayList<DataIndicator> resultIndicators = new ArrayList<>();
        if (reportComputeResult != null) {
            if (reportAdapter != null && reportAdapter.getItemCount() > 0) {
                ReportHeaderItem headerItem = (ReportHeaderItem) reportAdapter.getItem(0);
                if (headerItem != null) {
                    headerItem.setCaculateTime(reportComputeResult.getCaculateTime());
                }
            }
            ArrayList<ReportComputeResult.Category> categories = reportComputeResult.getCategorys();
            // A result with no category list returns here without appending the indicator row.
            if (categories == null) {
                return;
            }
            for (int i = 0; i < categories.size(); i++) {
                ReportComputeResult.Category category = categories.get(i);
                if (category != null) {
                    ArrayList<DataIndicator> indicators = category.getIndicators();
                    if (indicators != null) {
                        // Warning rows are added per category before the indicator row, so they
                        // sit between the header and the indicators.
                        addCategoryIndicators(category, indicators);
                        // Indicators of all categories go into one list shown by a single row.
                        resultIndicators.addAll(indicators);//将每个category里面的指标加入集合
                    }
                }
            }
        }
        // Also reached when the result data is null, which adds an indicator row with an empty
        // list.
        ReportIndicatorItem resultItem = new ReportIndicatorItem();
        resultItem.setIndicators(resultIndicators);
        if (measureCompare != null) {
            resultItem.setCategoryCode(measureCompare.getCategoryCode());
        }
        // Appended after whatever rows the list already has; refreshReportAdapter is what clears
        // them between computes.
        reportAdapter.addItem(resultItem);
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * 根据年龄和体测指标决定是否向Adapter加入警示项
     */
    public void addCategoryIndicators(ReportComputeResult.Category category, ArrayList<DataIndicator> indicators) {
        if (PatchProxy.proxy(new Object[]{category, indicators}, this, changeQuickRedirect, false, 50078, new Class[]{ReportComputeResult.Category.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        ReportWarningItem warningItem = new ReportWarningItem();
        if (memberInfo != null) {
            int age;//根据生日字段算出年龄
            // Age comes from the birthday through HealthUtil: 6 shows the warning, 7 does not.
            // With memberInfo null the flag keeps the new item's default.
            age = HealthUtil.getAge(memberInfo.getBirthday());
            if (age < 7) {
                warningItem.setShowWarning(true);
            } else {
                warningItem.setShowWarning(false);
            }
        }

        // This runs once per category. An under-7 member gets a single warning item however many
        // categories are passed in, and the C00002 check is skipped.
        if (warningItem.isShowWarning()) {
            // Only the last row is checked: the header, or a warning already added for an earlier
            // category.
            if (reportAdapter.getItemCount() == 0 || !(reportAdapter.getItem(reportAdapter.getItemCount() - 1) instanceof ReportWarningItem)) {
                reportAdapter.addItem(warningItem);
            }
            return;
        }
        if (category == null || indicators == null) {
            return;
        }
        // Only the C00002 category is checked for the missing-value warning.
        if (!"C00002".equals(category.getCategoryCode())) {//不是体测类别，不处理
            return;
        }
        // One warning row is added per indicator with code I00001 whose value is "--".
        for (int i = 0; i < indicators.size(); i++) {
            DataIndicator indicator = indicators.get(i);
            if (indicator != null && "I00001".equals(indicator.getIndicatorCode())
                    && "--".equals(indicator.getIndicatorValue())) {
                reportAdapter.addItem(warningItem);//添加警示项
            }
        }
    }

    /**
     * 显示成员选择列表
     */
    public void showMemberSelectDialog(SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50079, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unchecked cast: the member list task's data is taken to be a list of MemberInfoBean.
        List<MemberInfoBean> memberInfoBeans = (List<MemberInfoBean>) result.getData();
        if (memberInfoBeans == null || memberInfoBeans.size() <= 0) {
            return;
        }
        // Marks the current member as chosen by matching member codes; entries with an empty code
        // are never marked.
        for (int i = 0; i < memberInfoBeans.size(); i++) {
            MemberInfoBean memberInfoBean = memberInfoBeans.get(i);
            if (memberInfoBean != null && memberInfo != null && !TextUtils.isEmpty(memberInfoBean.getMemberCode()) && memberInfoBean.getMemberCode().equals(memberInfo.getMemberCode())) {
                memberInfoBean.setChoice(true);
            }
        }
        MeasureDialog memberDialog = new MeasureDialog();
        memberDialog.setMemberList(memberInfoBeans);
        // Listener set in initViews: a pick recomputes the report for the new member.
        memberDialog.setMemberChangeListener(memberChangeListener);
        showDialog(memberDialog);
    }

    /**
     * 接收EventBus更新信息事件
     */
    public void onSuningEvent(HealthHomeRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 50080, new Class[]{HealthHomeRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        // Only type "0" events are handled; types "1" and "2", which this page posts itself, are
        // ignored here.
        if ("0".equals(event.getRefreshType())) {
            MemberInfoBean memberInfoBean = event.getMemberInfoBean();
            if (memberInfoBean == null) {
                return;
            }
            // Same steps as memberChangeListener: replace the member, update the request's member
            // code, recompute.
            memberInfo = memberInfoBean;
            if (reportComputeBean != null) {
                reportComputeBean.setMemberCode(memberInfoBean.getMemberCode());
            }
            computeBodyIndicators();
        }
    }

    /**
     * 调用体测秤算法，将计算好的结果传递回来，并重新向后台计算。
     */
    private void computeBodyIndicators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Height, sex and birthday must all be non-empty, otherwise nothing is recomputed and the
        // report stays as it was.
        if (memberInfo == null || TextUtils.isEmpty(memberInfo.getHeight()) || TextUtils.isEmpty(memberInfo.getSex()) || TextUtils.isEmpty(memberInfo.getBirthday())) {
            return;
        }
        // Sex "0" maps to the male label and any other value to the female label; the calculator
        // receives the label text.
        String sex = "0".equals(memberInfo.getSex()) ? getResources().getString(R.string.service_health_edit_info_sex_man) : getResources().getString(R.string.service_health_edit_info_sex_woman);
        // Weight, impedance and pid are read from the intent each time, so a new member is
        // recalculated with the same weight and impedance.
        BodyDataCalculator.getInstance().calculateBodyInfo(getIntent().getStringExtra("pid"), getIntent().getStringExtra("weight"), getIntent().getStringExtra("impedance"), memberInfo.getHeight(),
                HealthUtil.getAge(memberInfo.getBirthday()) + "", sex, new BodyInfoCallback() {
                    @Override
                    public void onSuccess(String s, List<BodyInfoBean> list) {
                        if (PatchProxy.proxy(new Object[]{s, list}, this, changeQuickRedirect, false, 50085, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Log.d(TAG, "result:" + s);
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        ArrayList<ReportIndicatorsBean> indicatorsBeans = new ArrayList<>();

                        // Each calculator result becomes a request indicator with source "0", the
                        // same source saveReport sets.
                        for (BodyInfoBean bodyInfoBean : list) {
                            ReportIndicatorsBean indicatorsBean = new ReportIndicatorsBean();
                            indicatorsBean.setCode(bodyInfoBean.getIndicatorKey());
                            indicatorsBean.setDesc(bodyInfoBean.getIndicatorDesc());
                            indicatorsBean.setLine(bodyInfoBean.getIndicatorLine());
                            indicatorsBean.setName(bodyInfoBean.getIndicatorName());
                            indicatorsBean.setNote(bodyInfoBean.getIndicatorNote());
                            indicatorsBean.setUnit(bodyInfoBean.getIndicatorUnit());
                            indicatorsBean.setValue(bodyInfoBean.getIndicatorValue());
                            indicatorsBean.setResult(bodyInfoBean.getIndicatorResult());
                            indicatorsBean.setSource("0");
                            indicatorsBeans.add(indicatorsBean);
                        }
                        if (reportComputeBean != null) {
                            // Replaces the request's indicators, so the compute request below uses
                            // the new values.
                            reportComputeBean.setIndicators(indicatorsBeans);
                        }
                        // Same rebuild order as onCreate: header first, then the two requests.
                        refreshReportAdapter();
                        loadSingleIndicator();
                        requestReportCompute();
                    }

                    @Override
                    public void onFailure(String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 50086, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Failure is only logged; the report shown stays unchanged.
                        Log.d(TAG, "onFailure:" + s);
                    }
                });
    }


    /**
     * @return StatisticsData
     * @Description 统计页面
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50082, new Class[0], StatisticsData.class);
        if (proxyResult.isSupported) {
            return (StatisticsData) proxyResult.result;
        }
        // Fixed page statistics layers with the interest point id as the one public parameter.
        PageStatisticsData pageData = new PageStatisticsData();
        pageData.setLayer1("10009");
        pageData.setLayer2("null");
        pageData.setLayer3("100043/null");
        pageData.setLayer4("ns498");
        pageData.setLayer5("null");
        pageData.setLayer6("");
        pageData.setLayer7("");
        Map<String, String> publicMap = new HashMap<>(1);
        publicMap.put("poiid", getPoiId());
        pageData.setPublicParams(publicMap);
        return pageData;
    }


    private String getPoiId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50083, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns "" when the interest point service cannot be found.
        InterestPointService toolService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        if (toolService != null) {
            return toolService.getPoiAttrValue("poiId");
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and ignored, so the page closes only through the back button,
        // restart or a successful save; every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//返回真表示返回键被屏蔽掉
        }
        return false;
    }
}
