/*
 * Hosts a health-data web page inside an activity and connects it to native entry screens. The
 * launching intent supplies the member, category and indicator codes, which form the page URL, and
 * a JavaScript object lets the page ask to record values or open history. A record request opens
 * an entry screen, queries equipment over the network (task 4103), or shows a numeric dialog whose
 * value is saved by task 3. After a successful save, or when an entry screen returns result 101,
 * the page is told to refresh through a JavaScript call. The memberCode, categoryCode and
 * indicatorCode fields are shared state: bridge calls and refresh events overwrite them, and later
 * URL rebuilds read them.
 */
package com.mivaro.mobile.msd.serve.health.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.components.TranslucentBarUtil;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.channel.bean.FloorConfigModel;
import com.mivaro.mobile.msd.serve.channel.bean.FloorContentModel;
import com.mivaro.mobile.msd.serve.health.callback.ValueCallback;
import com.mivaro.mobile.msd.serve.health.event.HealthHomeRefreshEvent;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.CategorysBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.QueryHistoryDataBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.RecordDataBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportIndicatorsBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportSaveBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.CategoryBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.EquipmentBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;
import com.mivaro.mobile.msd.serve.health.statistics.HealthStatisticsConstants;
import com.mivaro.mobile.msd.serve.health.statistics.HealthStatisticsUtil;
import com.mivaro.mobile.msd.serve.health.task.EquipmentTask;
import com.mivaro.mobile.msd.serve.health.task.ReportDataTask;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.mobile.ucwv.OnPageLoadListener;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the base activity's executeNetTask, showDialog, displayToast and gotoLogin. The ids set on
 * tasks here are what onNetResult switches on.
 */
public class HealthWebViewActivity extends SuningCBaseActivity {
    /**
     * Hot-patch hook. Each method first asks PatchProxy whether a patch registered here replaces
     * it, and returns early, or returns the patch's result, when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BusyWebView webView;
    // 成员编码信息
    private String memberCode;
    /**
     * The member whose data the page shows. Refresh events replace it, and it is passed to every
     * screen opened from here. Record requests are ignored while it is null.
     */
    private MemberInfoBean memberInfo;
    /**
     * 用来标记返回的图片的地址，在数据展示界面，会用到这个图片
     */
    private String picUrl;
    /**
     * 录入跳转的链接地址
     */
    private String linkUrl;
    /**
     * 用来获取指标 设备类型
     */
    private String equipType;
    /**
     * Together with memberCode, these codes form the URL suffix. They start from the intent, and
     * each record request from the page overwrites them, so later refreshes use the last recorded
     * category.
     */
    private String categoryCode;
    private String indicatorCode;
    /**
     * Floor configurations and categories from the intent. updateFloorInfo needs both to resolve
     * picUrl, linkUrl and equipType for a category.
     */
    private ArrayList<FloorConfigModel> floorModels;
    private ArrayList<CategoryBean> categoryBeans;
    private LinearLayout errorLayout;
    private TextView retryButton;
    private LinearLayout llBack;
    private LinearLayout llRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50087, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        TranslucentBarUtil.setTranslucentBar(this, true);
        // The layout must be set before any findViewById. initViews runs first so the back row and
        // top padding are in place.
        setContentView(R.layout.activity_service_health_webview, true);
        initViews();
        webView = (BusyWebView) findViewById(R.id.wv_health);
        errorLayout = (LinearLayout) findViewById(R.id.ll_net_error);
        retryButton = (TextView) findViewById(R.id.retry);
        // Intent data is read before the URL is built, and the listener, settings and JS bridge
        // are installed before the first loadUrl.
        initIntentData();
        initPageListener();
        initWebView();
        // Only the environment value "prd" selects the production page. Any other value, including
        // null, selects the pre-release page.
        String h5URLPath = "prd".equals(SuningApplication.getInstance().getEnvService())
                ? "https://health.example/healthChannel.html#/"
                : "https://health-pre.example/healthChannel.html#/";
        // The route suffix is memberCode_categoryCode_indicatorCode, and a missing extra is
        // appended as the text "null". For example, member M1 with category C2 and no indicator
        // gives a suffix of M1_C2_null.
        StringBuilder urlBuilder = new StringBuilder()
                .append(h5URLPath)
                .append(memberCode)
                .append("_")
                .append(categoryCode)
                .append("_")
                .append(indicatorCode);
        SuningLog.d("webview", "url:" + urlBuilder.toString());
        webView.loadUrl(urlBuilder.toString());
        // Retry reloads the initial URL, not the current page, and swaps the error layout back for
        // the web view.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50109, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                webView.loadUrl(urlBuilder.toString());
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns with no setup if the view or its settings are missing. In that case neither the
     * error handler nor the JS bridge is installed.
     */
    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView == null || webView.getSettings() == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // Only error handling is customised here. All other client behaviour comes from the base
        // web view client.
        webView.setWebViewClient(new SNWebViewClient(this, webView) {
            @Override
            public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
                if (PatchProxy.proxy(new Object[]{arg0, new Integer(arg1), arg2, arg3}, this, changeQuickRedirect, false, 50110, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Loading a blank page replaces the engine's own error page before the native
                // error layout is shown.
                arg0.loadUrl("about:blank");
                // 当网络发生错误的时候，显示错误的提示界面
                showNetError();
            }
        });
        // Exposed to page scripts under the name healthChannelApi. The page calls wapRecodeBtn and
        // wapCheckAllDataBtn on it.
        webView.addJavascriptInterface(new HealthWebJsBridge(), "healthChannelApi");
    }

    /**
     * Hides the page and shows the retry layout. The retry button's listener reverses both
     * visibilities.
     */
    private void showNetError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each hook returns a fixed value: false for errors and redirects, true before and after page
     * loads. None of them inspects the URL.
     */
    private void initPageListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView.setOnPageLoadListener(new OnPageLoadListener() {
            @Override
            public boolean onReceivedError(WebView arg0, int arg1,
                                           String arg2, String arg3) {
                return false;
            }

            @Override
            public boolean onBeforePageLoad(WebView webView, String url) {
                return true;
            }

            @Override
            public boolean onAfterPageLoad(WebView webView, String url) {
                return true;
            }

            @Override
            public boolean handleRedirect(WebView arg0, String arg1) {
                return false;
            }
        });
    }

    /**
     * Any extra may be absent. memberCode stays null when no member bean is passed, and then
     * appears as "null" in the URL.
     */
    private void initIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        memberInfo = (MemberInfoBean) getIntent().getSerializableExtra("memberInfoBean");
        if (memberInfo != null) {
            memberCode = memberInfo.getMemberCode();
        }
        categoryBeans = (ArrayList<CategoryBean>) getIntent().getSerializableExtra("categoryBeanList");
        floorModels = (ArrayList<FloorConfigModel>) getIntent().getSerializableExtra("cmsList");
        categoryCode = getIntent().getStringExtra("categoryCode");
        indicatorCode = getIntent().getStringExtra("indicatorCode");
    }

    /**
     * Called by the bridge with JSON from the page. It opens the history screen for one or more
     * indicators of one category, started for request 101 so a 101 result refreshes the page.
     */
    public void openHistory(String checkAllDataStr) {
        if (PatchProxy.proxy(new Object[]{checkAllDataStr}, this, changeQuickRedirect, false, 50092, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty input, or JSON that parses to null, is ignored. Malformed JSON makes fastjson
        // throw.
        if (TextUtils.isEmpty(checkAllDataStr)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(checkAllDataStr);
        if (jsonObject == null) {
            return;
        }
        String indicatorCodesStr;
        ArrayList<QueryHistoryDataBean> historyDataList = new ArrayList<>();
        indicatorCodesStr = jsonObject.getString("indicatorCode");
        if (!TextUtils.isEmpty(indicatorCodesStr)) {
            // A comma list yields one query per code, all with the same category. For example,
            // indicatorCode "a,b" with categoryCode "c" gives two beans, (a,c) and (b,c). With no
            // code the list stays empty, but the screen still opens.
            String[] indicatorCodes = indicatorCodesStr.split(",");
            if (indicatorCodes != null && indicatorCodes.length > 0) {
                for (String indicatorCode : indicatorCodes) {
                    QueryHistoryDataBean historyDataBean = new QueryHistoryDataBean();
                    historyDataBean.setIndicatorCode(indicatorCode);
                    historyDataBean.setCategoryCode(jsonObject.getString("categoryCode"));
                    historyDataList.add(historyDataBean);
                }
            }
        }
        // The display name and unit come from the page's JSON, while the member code and bean come
        // from this activity's state.
        Intent intent = new Intent(this, HealthHistoryDataActivity.class);
        intent.putExtra("dataName", jsonObject.getString("indicatorNameReal"));
        intent.putExtra("dataUnit", jsonObject.getString("indicatorUnit"));
        intent.putExtra("memberCode", memberCode);
        intent.putExtra("historyData", historyDataList);
        intent.putExtra("memberInfoBean", memberInfo);
        //使用setActivityResult
        startActivityForResult(intent, 101);
    }

    /**
     * 根据H5传来的菜单编码打开对应的录入方式
     */
    public void onRecordClick(String menuCode, String indicatorCode, String categoryName, String categoryCode) {
        // Menu codes 00 and 01 open the entry screen. Code 02 checks equipment first, or shows a
        // weight dialog on older systems. Code 03 opens the pressure dialog, and 06 and 09 open
        // numeric dialogs. Any other code does nothing beyond overwriting categoryCode and
        // indicatorCode.
        if (PatchProxy.proxy(new Object[]{menuCode, indicatorCode, categoryName, categoryCode}, this, changeQuickRedirect, false, 50093, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a member nothing is recorded, and the stored codes are left unchanged.
        if (memberInfo == null) {
            return;
        }
        // Stored here so the refresh event posted after a successful save, and later route
        // rebuilds, use this category.
        this.categoryCode = categoryCode;
        this.indicatorCode = indicatorCode;
        // updateFloorInfo must run first because it sets picUrl, linkUrl and equipType, which are
        // read just below. For a category with no matching floor, those fields keep the values
        // from an earlier call.
        if ("00".equals(menuCode) || "01".equals(menuCode)) {
            updateFloorInfo(categoryCode);
            Intent intent = new Intent(this, RecordDataActivity.class);
            RecordDataBean inputDataGroup = new RecordDataBean();
            inputDataGroup.setMemberInfoBean(memberInfo);
            inputDataGroup.setNoDateImg(picUrl);
            inputDataGroup.setLinkUrl(linkUrl);
            inputDataGroup.setEquipType(equipType);
            inputDataGroup.setCategoryCode(categoryCode);
            inputDataGroup.setIndicatorCode(indicatorCode);
            intent.putExtra("recordDataBean", inputDataGroup);
            //使用setActivityResult
            startActivityForResult(intent, 101);
            HealthStatisticsUtil.clickStatistics(HealthStatisticsConstants.HealthRecord.RECORD_BUTTON);
        } else if ("02".equals(menuCode)) {
            updateFloorInfo(categoryCode);
            // From Lollipop on, the equipment for equipType is queried first. The bean travels as
            // the task tag so onNetResult can pass it to handleEquipmentResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                RecordDataBean inputData = new RecordDataBean();
                inputData.setMemberInfoBean(memberInfo);
                inputData.setNoDateImg(picUrl);
                inputData.setLinkUrl(linkUrl);
                inputData.setEquipType(equipType);
                inputData.setCategoryName(categoryName);
                inputData.setCategoryCode(categoryCode);
                inputData.setIndicatorCode(indicatorCode);
                EquipmentTask task = new EquipmentTask();
                task.setEquipType(equipType);
                task.setId(4103);
                task.setTag(inputData);
                executeNetTask(task);
            } else {
                // Below Lollipop the value is picked in a dialog: range 0 to 9990 in steps of 0.1,
                // starting at 700. The weight title is used when the page sends no category name.
                String weightTitle = getString(R.string.service_health_weight_title);
                showMeasureDialog(!TextUtils.isEmpty(categoryName) ? categoryName : weightTitle, getString(R.string.service_health_kg_unit), 0f, 9990f, 0.1f, 700f, indicatorCode, memberInfo.getMemberCode(), categoryCode);
            }
            HealthStatisticsUtil.clickStatistics(HealthStatisticsConstants.HealthRecord.RECORD_BUTTON);
        } else if ("03".equals(menuCode)) {
            // A default title is used when the page sends no name. The 03, 06 and 09 branches log
            // no click statistics.
            showPressureDialog(TextUtils.isEmpty(categoryName) ? "血压" : categoryName, indicatorCode, memberInfo.getMemberCode(), categoryCode);
        } else if ("06".equals(menuCode)) {
            // Range 0 to 333 in steps of 0.1, starting at 60, in mmol/L.
            showMeasureDialog(TextUtils.isEmpty(categoryName) ? "血糖" : categoryName, "mmol/L", 0f, 333f, 0.1f, 60f, indicatorCode, memberInfo.getMemberCode(), categoryCode);
        } else if ("09".equals(menuCode)) {
            // Range 70 to 100 in steps of 1, starting at 100.
            showMeasureDialog(TextUtils.isEmpty(categoryName) ? "血氧" : categoryName, "%SpO²", 70f, 100f, 1f, 100f, indicatorCode, memberInfo.getMemberCode(), categoryCode);
        }
    }

    /**
     * For each category bean with this code and a floor code, this finds every floor whose first
     * content element's name equals that floor code. That floor's second element supplies the
     * picture and link. Later matches overwrite earlier ones, so the last matching floor wins.
     */
    public void updateFloorInfo(String categoryCode) {
        if (PatchProxy.proxy(new Object[]{categoryCode}, this, changeQuickRedirect, false, 50094, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // If either list or the code is missing, the three fields keep their previous values.
        if (floorModels == null || categoryBeans == null || TextUtils.isEmpty(categoryCode)) {
            return;
        }
        String floorCode;
        FloorContentModel bottomContentModel;
        for (CategoryBean categoryBean : categoryBeans) {
            if (categoryBean == null || !categoryCode.equals(categoryBean.getCategoryCode())) {
                continue;
            }
            floorCode = categoryBean.getFloorCode();
            if (TextUtils.isEmpty(floorCode)) {
                continue;
            }
            for (FloorConfigModel model : floorModels) {
                if (model == null) {
                    continue;
                }
                List<FloorContentModel> contentModels = model.getTag();
                if (contentModels == null || contentModels.isEmpty()) {
                    continue;
                }
                int sizeCm = contentModels.size();
                if (sizeCm > 0) {
                    // Element 0 only identifies the floor by name. Element 1 carries the picture
                    // and links.
                    bottomContentModel = contentModels.get(0);
                    if (bottomContentModel != null && floorCode.equals(bottomContentModel.getElementName())) {
                        // equipType is set as soon as the floor matches, even when the floor has
                        // no second element to supply the picture and link.
                        equipType = categoryBean.getTypeCode();
                        if (sizeCm > 1) {
                            bottomContentModel = contentModels.get(1);
                            if (bottomContentModel != null) {
                                picUrl = bottomContentModel.getPicUrl();
                                linkUrl = bottomContentModel.getBakUrl();
                                // The backup URL is preferred, and the main link is used only when
                                // it is empty. For example, bakUrl "" with linkUrl L gives L.
                                if (TextUtils.isEmpty(linkUrl)) {
                                    linkUrl = bottomContentModel.getLinkUrl();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The chosen value goes straight to reportIndicators with the codes passed in here, not the
     * fields. A later record request therefore cannot change where this value is saved.
     */
    private void showMeasureDialog(String title, String unit, float minValue, float maxValue, float step, float minWeight, String indicatorCodes, String memberCode, String categoryCode) {
        if (PatchProxy.proxy(new Object[]{title, unit, new Float(minValue), new Float(maxValue), new Float(step), new Float(minWeight), indicatorCodes, memberCode, categoryCode}, this, changeQuickRedirect, false, 50095, new Class[]{String.class, String.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        MeasureDialog measureDialog = new MeasureDialog();
        measureDialog.setOnValueListener(new ValueCallback() {
            @Override
            public void onValue(String value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 50111, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                reportIndicators(value, indicatorCodes, memberCode, categoryCode);
            }
        });
        // Title, unit and bounds are set before the step and the starting value.
        measureDialog.setData(title, unit, minValue, maxValue);
        measureDialog.setStep(step);
        measureDialog.setDefaultValue(minWeight);
        showDialog(measureDialog);
    }

    private void showPressureDialog(String title, String indicatorCode, String memberCode, String categoryCode) {
        if (PatchProxy.proxy(new Object[]{title, indicatorCode, memberCode, categoryCode}, this, changeQuickRedirect, false, 50096, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an indicator code nothing could be saved, so no dialog opens.
        if (TextUtils.isEmpty(indicatorCode)) {
            return;
        }
        PressureDialog pressureDialog = new PressureDialog();
        pressureDialog.setValueCallback(new ValueCallback() {
            @Override
            public void onValue(String value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 50112, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the same save path as the measure dialog, with the codes captured when the
                // dialog opened.
                reportIndicators(value, indicatorCode, memberCode, categoryCode);
            }
        });
        pressureDialog.setTitleText(title);
        showDialog(pressureDialog);
    }

    /**
     * <h3>Description:</h3> 录入数据数据。
     *
     * @param value         录入的指标值
     * @param indicatorCode 录入的指标数据
     * @param memberCode    录入指标数据时，登录的成员编码
     * @param categoryCode  录入指标所属的分类编码
     */
    public void reportIndicators(String value, String indicatorCode, String memberCode, String categoryCode) {
        if (PatchProxy.proxy(new Object[]{value, indicatorCode, memberCode, categoryCode}, this, changeQuickRedirect, false, 50097, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(indicatorCode) || TextUtils.isEmpty(value) || TextUtils.isEmpty(categoryCode)) {
            //不存在这样的指标时，不执行任何操作并返回
            return;
        }

        ReportSaveBean reportSaveBean = new ReportSaveBean();
        reportSaveBean.setMemberCode(memberCode);
        //转化定位信息
        InterestPointService service = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();

        // The location service is looked up by route path. When it is unavailable, the report is
        // sent without location fields.
        if (service != null) {
            reportSaveBean.setPoiId(service.getPoiAttrValue("poiId"));
            reportSaveBean.setPoiName(service.getPoiAttrValue("poiName"));
            reportSaveBean.setLocLat(service.getPoiAttrValue("gcjLat"));
            reportSaveBean.setLocLng(service.getPoiAttrValue("gcjLng"));
        }


        // Builds one category entry that holds one indicator per value.
        ArrayList<CategorysBean> categorysBeanList = new ArrayList<>();
        CategorysBean categorys = new CategorysBean();
        ArrayList<ReportIndicatorsBean> reportIndicatorsList = new ArrayList<>();
        ReportIndicatorsBean indicator;
        //values应该是Indicatorsheight&weight的格式
        String[] indicatorValues = value.split("&");
        //IndicatorCodes以逗号分隔
        String[] indicatorCodes = indicatorCode.split(",");
        // Values and codes pair by position. Value "170&65" with codes "h,w" gives h=170 and w=65,
        // and with codes "h,w,x" the code x goes unused. If values outnumber codes, the category
        // is still sent but with no indicators.
        int indicatorValuesLength = indicatorValues.length;
        if (indicatorValuesLength <= indicatorCodes.length) {
            for (int i = 0; i < indicatorValuesLength; i++) {
                indicator = new ReportIndicatorsBean();
                indicator.setCode(indicatorCodes[i]);
                indicator.setValue(indicatorValues[i]);
                // Every indicator saved from this screen is marked with source "1".
                indicator.setSource("1");
                reportIndicatorsList.add(indicator);
            }
        }
        categorys.setCategoryCode(categoryCode);
        categorys.setIndicators(reportIndicatorsList);
        categorysBeanList.add(categorys);
        reportSaveBean.setCategorys(categorysBeanList);
        // Id 3 routes the response to the save branch of onNetResult.
        ReportDataTask reportDataTask = new ReportDataTask();
        reportDataTask.setId(3);
        reportDataTask.setReportSaveBean(reportSaveBean);
        executeNetTask(reportDataTask);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 50098, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        List<EquipmentBean> equipmentBeans;
        // Id 3 is the save from reportIndicators, and 4103 is the equipment query from
        // onRecordClick.
        switch (task.getId()) {
            case 3:
                // On success the page's wapRefreshPage function is called, and a type "1" refresh
                // event carrying the current member and category is posted on the event bus.
                if (result != null && result.isSuccess()) {
                    //需要刷新当前页面
                    SuningLog.d("webview", "onNetResult: H5 wapRefreshPage()");
                    if (webView != null) {
                        webView.loadUrl("javascript:wapRefreshPage()");
                    }
                    HealthHomeRefreshEvent healthHomeRefreshEvent = new HealthHomeRefreshEvent("1");
                    healthHomeRefreshEvent.setMemberInfoBean(memberInfo);
                    healthHomeRefreshEvent.setCategoryCode(categoryCode);
                    EventBusProvider.postEvent(healthHomeRefreshEvent);
                } else {
                    // Error 3 asks the user to log in, and errors 1, 2 and 4 are dropped silently.
                    // Any other error shows the server's message.
                    if (result.getErrorCode() == 3) {
                        //登陆信息验证失败，则唤醒登陆
                        gotoLogin();
                    } else if (result.getErrorCode() == 1 || result.getErrorCode() == 2 || result.getErrorCode() == 4) {
                        return;
                    } else {
                        displayToast(result.getErrorMessage());
                    }
                }
                break;
            case 4103:
                if (result != null && result.isSuccess()) {
                    equipmentBeans = (List<EquipmentBean>) result.getData();
                    // Only the first equipment entry is used. An empty or missing list passes
                    // null, which leads to manual entry. A failed query does nothing.
                    handleEquipmentResult(equipmentBeans != null && !equipmentBeans.isEmpty() ? equipmentBeans.get(0) : null, (RecordDataBean) task.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no equipment, the entry screen opens for a result. With equipment, the device screen
     * opens without waiting for a result, so its return does not refresh the page.
     */
    public void handleEquipmentResult(EquipmentBean equipmentBean, RecordDataBean inputDataGroup) {
        if (PatchProxy.proxy(new Object[]{equipmentBean, inputDataGroup}, this, changeQuickRedirect, false, 50099, new Class[]{EquipmentBean.class, RecordDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without the tagged bean there is nothing to pass on, so neither screen opens.
        if (inputDataGroup == null) {
            return;
        }
        if (equipmentBean == null) {
            Intent intent = new Intent(this, RecordDataActivity.class);
            intent.putExtra("recordDataBean", inputDataGroup);
            //使用setActivityResult
            startActivityForResult(intent, 101);
        } else {
            Intent intent = new Intent(this, BindDevicesActivity.class);
            intent.putExtra("memberInfoBean", inputDataGroup.getMemberInfoBean());
            intent.putExtra("equipmentBean", equipmentBean);
            String unit = inputDataGroup.getUnit();
            // The unit falls back to the kilogram string when the bean has none.
            intent.putExtra("unit", TextUtils.isEmpty(unit) ? getString(R.string.service_health_kg_unit) : unit);
            intent.putExtra("categoryCode", inputDataGroup.getCategoryCode());
            intent.putExtra("indicatorCode", inputDataGroup.getIndicatorCode());
            intent.putExtra("position", inputDataGroup.getPosition());
            intent.putExtra("linkUrl", inputDataGroup.getLinkUrl());
            intent.putExtra("position", inputDataGroup.getPosition());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 50100, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only result code 101 from a screen started with request 101 refreshes the page. Other
        // results, such as the cancel code a plain back press produces, leave the page as it is.
        if (requestCode == 101 && resultCode == 101) {
            if (webView != null) {
                //需要刷新当前页面
                SuningLog.d("webview", "onActivityResult: H5 wapRefreshPage()");
                webView.loadUrl("javascript:wapRefreshPage()");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tear-down order: stop instrumentation, disable scripts, hide the view, release it,
        // detach it from its parent, then destroy it. An exception is logged and skips the
        // remaining steps, but super.onDestroy still runs.
        if (webView != null) {
            try {
                SNUcInstrument.quitWebView(webView);
                if (webView.getSettings() != null) {
                    webView.getSettings().setJavaScriptEnabled(false);
                }
                webView.setVisibility(View.GONE);
                webView.handleDestroy();
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, e);
                }
            }
        }
        super.onDestroy();
        // The input-method field reset runs after the activity is destroyed, and only when the
        // manufacturer check passes.
        if (isHuaweiDevice()) {
            fixInputMethodLeak(getApplicationContext());
        }
    }

    /**
     * @return 当前设备是否为华为
     */
    private boolean isHuaweiDevice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50102, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A case-insensitive match of Build.MANUFACTURER against a fixed name. Any throwable
        // leaves the result false.
        boolean isHuaweiPhone = false;
        try {
            isHuaweiPhone = "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
        } catch (Throwable e) {

        }
        return isHuaweiPhone;
    }

    /**
     * 修复华为机型
     */
    private void fixInputMethodLeak(Context destContext) {
        if (PatchProxy.proxy(new Object[]{destContext}, this, changeQuickRedirect, false, 50103, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the input method manager's mLastSrvView field to null by reflection. If the field
        // does not exist on this system, the exception is swallowed and nothing changes.
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] filedNameArray = new String[]{"mLastSrvView"};
        Field field = null;
        for (String filedName : filedNameArray) {
            try {
                if (field == null) {
                    field = imm.getClass().getDeclaredField(filedName);
                }
                if (field != null) {
                    field.setAccessible(true);
                    field.set(imm, null);
                }
            } catch (Throwable ignore) {

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 50104, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only the first event of a repeated back press is handled. Repeats and all other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (onBackKeyPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50105, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // If the page has history, the page's closeWap hook is invoked, guarded so a missing
        // function only logs, and the view goes back one entry. Otherwise the activity finishes.
        // The key is always reported as handled.
        if (webView != null && webView.canGoBack()) {
            webView.loadUrl("javascript:try{if(closeWap && typeof(closeWap) == 'function'){closeWap()};}catch(e){console.log('exception closeWap');};");
            webView.goBack();
        } else {
            finish();
        }
        return true;
    }


    /**
     * Types 1 and 2 adopt the event's member. The same member only reloads the page data, while a
     * first or different member rebuilds the route through wapRefreshPageParams with the current
     * category and indicator. Type 3 only refreshes.
     */
    public void onSuningEvent(HealthHomeRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 50106, new Class[]{HealthHomeRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }

        if ("1".equals(event.getRefreshType())
                || "2".equals(event.getRefreshType())) {
            memberInfo = event.getMemberInfoBean();
            // memberInfo is replaced before this check, so an event without a member clears it and
            // blocks later record requests.
            if (memberInfo == null || webView == null) {
                return;
            }
            if (TextUtils.isEmpty(memberCode)) {
                memberCode = memberInfo.getMemberCode();
                String url = new StringBuilder().append("javascript:wapRefreshPageParams('")
                        .append(memberCode)
                        .append("_")
                        .append(categoryCode)
                        .append("_")
                        .append(indicatorCode)
                        .append("')").toString();
                webView.loadUrl(url);
            } else {
                if (memberCode.equals(memberInfo.getMemberCode())) {
                    //刷新当前页面
                    webView.loadUrl("javascript:wapRefreshPage()");
                } else {
                    memberCode = memberInfo.getMemberCode();
                    String url = new StringBuilder().append("javascript:wapRefreshPageParams('")
                            .append(memberCode)
                            .append("_")
                            .append(categoryCode)
                            .append("_")
                            .append(indicatorCode)
                            .append("')").toString();
                    webView.loadUrl(url);
                }
            }
        } else if ("3".equals(event.getRefreshType())) {
            // Type 3 keeps the current member and only reloads the page data.
            webView.loadUrl("javascript:wapRefreshPage()");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base header is hidden and this layout supplies its own back row. That row simply
        // finishes, bypassing the web history handling in onBackKeyPressed.
        setHeaderVisibility(View.GONE);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50113, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        llRoot = (LinearLayout) findViewById(R.id.ll_root_view);
        adjustTopPadding();
    }

    private void adjustTopPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a translucent status bar, the root is pushed down by the status bar height.
        // Otherwise it uses a fixed dimension.
        int offset = TranslucentBarUtil.getStatusBarOffsetPx(this);
        if (TranslucentBarUtil.isTranslucentBar()) {
            llRoot.setPadding(0, offset, 0, 0);
        } else {
            llRoot.setPadding(0, (int) getResources().getDimension(R.dimen.public_space_16px), 0, 0);
        }
        // From Marshmallow on, content is laid out behind the status bar and dark status bar icons
        // are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * An inner class, so its calls reach the activity's methods and fields directly. Each method
     * carries both annotations so it is exposed through either JavascriptInterface type.
     */
    class HealthWebJsBridge {
        public static ChangeQuickRedirect changeQuickRedirect;

        @com.uc.webview.export.JavascriptInterface
        @JavascriptInterface
        public void wapRecodeBtn(String wapRecodeStr) {
            if (PatchProxy.proxy(new Object[]{wapRecodeStr}, this, changeQuickRedirect, false, 50114, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(wapRecodeStr)) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(wapRecodeStr);
            if (jsonObject == null) {
                return;
            }
            // Keys in this JSON are all lowercase, unlike the camel-case keys read by openHistory.
            String menuCode = jsonObject.getString("menucode");
            String categorycode = jsonObject.getString("categorycode");
            String categoryname = jsonObject.getString("categoryname");
            String indicatorCode = jsonObject.getString("indicatorcode");
            // Note the argument order: the indicator code comes second, before the category name
            // and code.
            onRecordClick(menuCode, indicatorCode, categoryname, categorycode);
            SuningLog.d("webview", "wapRecodeStr:" + wapRecodeStr);
        }

        @com.uc.webview.export.JavascriptInterface
        @JavascriptInterface
        public void wapCheckAllDataBtn(String checkAllDataStr) {
            if (PatchProxy.proxy(new Object[]{checkAllDataStr}, this, changeQuickRedirect, false, 50115, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.d("webview", "wapCheckAllDataStr:" + checkAllDataStr);
            // The empty-input and parse checks happen inside openHistory.
            openHistory(checkAllDataStr);
        }

    }
}
