/*
 * Shows either a person's asset breakdown or yesterday's income breakdown as a ring chart with a
 * list of tappable rows, chosen by the "index" argument. onCreateView binds views and listeners,
 * then starts two independent requests. The breakdown reply flows through assetsResponseListener
 * into renderAssetsAnalysis or renderIncomeAnalysis, and from there into renderAssetOverview or
 * renderIncomeOverview. The policy-count reply goes to summaryCallback and drives the insurance
 * entry text. Chart settings build up in the shared chartOptions object, which applyChartData or
 * showEmptyChart must fill before PieChartRenderer draws it.
 */
package com.mivaro.epa_plugin.assets;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.assets.bean.AssetOverview;
import com.mivaro.epa_plugin.assets.bean.IncomeOverview;
import com.mivaro.epa_plugin.assets.loader.AccountAssetApi;
import com.mivaro.epa_plugin.assets.loader.PersonAssetApi;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.h5.MyCrowdFundActivity;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.AmountFormatter;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.base_classes.h5.CommonH5Activity;
import com.mivaro.epa_plugin.utils.chart.PieChartConfig;
import com.mivaro.epa_plugin.utils.chart.PieChartRenderer;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.DeviceInfoUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Click listener for the two insurance texts, and the chart's selection listener, whose callbacks
 * are empty.
 */
public class AssetsAnalysisFragment extends BaseFragment2 implements View.OnClickListener, OnChartValueSelectedListener {
    private PieChart pieChart;
    private TextView totalLabel;
    private TextView bottomMoneyLabel;
    private RelativeLayout bottomLayout;
    private LinearLayout cellLayout;
    private TextView pageTitle;
    private PieChartConfig chartOptions;
    /**
     * Slice colours indexed by an item's position in the reply, in the same order as the circle
     * drawables picked in addCellItem, so a row's dot matches its slice.
     */
    private int[] pieColors = {R.color.assets_analysis_pie_green_color, R.color.assets_analysis_pie_pink_color,
            R.color.assets_analysis_pie_yellow_color, R.color.assets_analysis_pie_purple_color, R.color.assets_analysis_pie_blue_color};
    /**
     * cellLine is overwritten by every addCellItem call, so after a render it holds the divider of
     * the last row added.
     */
    private View cellTopLine, cellBottomLine, cellLine;

    /**
     * "0" selects the asset breakdown; any other value selects the income breakdown.
     */
    private String tabIndex;
    /**
     * Set by the first addCellItem call; it decides whether the list's top and bottom lines are
     * shown.
     */
    private boolean hasCellItems;
    private TextView   accountInsuranceText;
    private TextView   bankcardInsuranceText;
    private AccountAssetApi accountAssetApi;
    /**
     * Becomes true on a tap on a not-yet-opened account-insurance entry and is never cleared, so
     * every later onResume repeats the policy-count query.
     */
    private boolean accountInsuranceClicked;
    /**
     * True only when the policy-count reply has accountSafeCount equal to "1".
     */
    private boolean accountSafeOpened;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assetsanalysis_detail, container, false);
        // bindViews must run before loadData, because loadData reads tabIndex, and it also builds
        // the chartOptions the render methods extend.
        bindViews(view);
        bindListeners();
        loadData();
        return view;
    }

    private void bindViews(View view) {
        // loadData calls tabIndex.equals, so the arguments must be set and carry "index".
        tabIndex = getArguments().getString("index");
        cellLayout = (LinearLayout) view.findViewById(R.id.cellLay);
        pieChart = (PieChart) view.findViewById(R.id.chart);
        pageTitle = (TextView) view.findViewById(R.id.page_title);
        totalLabel = (TextView) view.findViewById(R.id.total_lab);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.bottomlay);
        bottomMoneyLabel = (TextView) view.findViewById(R.id.bottom_money_lab);
        cellTopLine = view.findViewById(R.id.cellLayLine);
        cellBottomLine = view.findViewById(R.id.cellLayBottomLine);

        // Base chart look shared by both tabs: a white hole at radius 71 with the transparent
        // circle at the same radius, slice spacing 5, rotation enabled and a start angle of -90.
        chartOptions = new PieChartConfig().setDescription("").setUsePercentValues(false).setHoleColor(0xFFFFFFFF).setDrawHoleEnabled(true).setHoleRadius(71f).setTransparentCircleAlpha(255).setTransparentCircleColor(-1).setRotationEnabled(true).setSliceSpace(5f).setTransparentCircleRadius
                (71f).setRotationAngle(-90f).setSelectionShift(2f);

        accountInsuranceText = (TextView) view.findViewById(R.id.account_insurance_txt);
        bankcardInsuranceText = (TextView) view.findViewById(R.id.bankcard_insurance_txt);
        // The bank-card text always shows this fixed string; only the account text changes with
        // the policy-count reply.
        bankcardInsuranceText.setText(R.string.more_insurance_info);
    }

    private void bindListeners() {
        pieChart.setOnChartValueSelectedListener(this);
        accountInsuranceText.setOnClickListener(this);
        bankcardInsuranceText.setOnClickListener(this);
    }

    PersonAssetApi personAssetApi;
    private void loadData() {
        personAssetApi = new PersonAssetApi();
        // The progress cannot be dismissed by the user. Only assetsResponseListener dismisses it;
        // the policy-count reply never does.
        ProgressHelper.getInstance().showProgress(getActivity());
        ProgressHelper.getInstance().setNotDismissable();
        // Each tab sends a different query, but both replies reach the same listener, which
        // branches on tabIndex again.
        if (tabIndex.equals("0")) {
            personAssetApi.queryPersonAssets(assetsResponseListener);
            pageTitle.setText(R.string.assets_total_assets);
        } else {
            personAssetApi.queryIncomeAnalysis(assetsResponseListener);
            pageTitle.setText(R.string.assets_yesterday_income);
        }
        // The policy-count query runs on both tabs, alongside the breakdown query. onResume reuses
        // this same api object to query again.
        accountAssetApi = new AccountAssetApi();
        accountAssetApi.setPolicyCountCallback(summaryCallback);
        accountAssetApi.queryPolicyCount();
    }

    /**
     * Updates the insurance texts only on code "0000" with data present. Any other reply leaves
     * the texts as the layout set them.
     */
    private ResultCallback<ApiResponse> summaryCallback = new ResultCallback<ApiResponse>() {

        @Override
        public void onResult(ApiResponse response) {
            // Stops here once the host activity is gone or finishing, or the fragment is detached,
            // so no view is touched off screen.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            if (response != null && response.getData() != null && response.getResponseCode().equals("0000")) {
                final JSONObject json = (JSONObject) response.getData();
                // Only the exact string "1" counts as opened; "0", "2" or a missing key all show
                // the open-insurance prompt.
                accountSafeOpened = "1".equals(json.optString("accountSafeCount"));
                accountInsuranceText.setText(accountSafeOpened ? R.string.account_insurance : R.string.open_account_insurance);
                if (accountSafeOpened){
                    accountInsuranceText.setTextColor(getResources().getColor(R.color.c_00ca74));
                }
                // Both insurance entries become visible only when a non-empty url is present. The
                // url is stored as the account text's tag, and onClick reads it back from there.
                if (!TextUtils.isEmpty(json.optString("url"))) {
                    accountInsuranceText.setVisibility(View.VISIBLE);
                    bankcardInsuranceText.setVisibility(View.VISIBLE);
                    accountInsuranceText.setTag(json.optString("url"));
                }
            }
        }
    };

    /**
     * Adds one row to cellLayout for the item at position index. The money text is the cent amount
     * formatted as yuan when fetchedInfo is true, or "----" when that item's own query failed.
     * targetActivity is the routing key taken from the overview's orders array.
     */
    private void addCellItem(int index, String title, String money, boolean fetchedInfo, final String targetActivity) {
        hasCellItems = true;
        ViewGroup item = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.assets_analysis_cell_item, null);
        ImageView img = (ImageView) item.findViewById(R.id.cell_img);
        TextView nameLab = (TextView) item.findViewById(R.id.name_lab);
        TextView moneyLab = (TextView) item.findViewById(R.id.money_lab);
        cellLine = item.findViewById(R.id.cellLine);

        nameLab.setText(title);
        if (fetchedInfo) {
            moneyLab.setText(AmountFormatter.formatCentToYuan(money));
        } else {
            moneyLab.setText("----");
        }

        // Taps route on the key: "accountBalance" opens AccountBalanceActivity and "myAssert"
        // opens MyCrowdFundActivity. "bof", "period" and "fund" each open CommonH5Activity with
        // their own ConfigNetwork url. Any other key does nothing.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("accountBalance".equals(targetActivity)){
                    Intent intent = new Intent(hostActivity, AccountBalanceActivity.class);
                    openActivity(intent);
                }else if ("bof".equals(targetActivity)){
                    Intent intent = new Intent(hostActivity, CommonH5Activity.class);
                    intent.putExtra("url", ConfigNetwork.getInstance().getMyLqbUrl());
                    openActivity(intent);
                }else if ("period".equals(targetActivity)){
                    Intent intent = new Intent(hostActivity, CommonH5Activity.class);
                    intent.putExtra("url", ConfigNetwork.getInstance().getLicaiMyIndexUrl());
                    openActivity(intent);
                }else if ("fund".equals(targetActivity)){
                    Intent intent = new Intent(hostActivity, CommonH5Activity.class);
                    intent.putExtra("url", ConfigNetwork.getInstance().getFundHoldingUrl());
                    openActivity(intent);
                } else if ("myAssert".equals(targetActivity)) {
                    Intent intent = new Intent(hostActivity, MyCrowdFundActivity.class);
                    openActivity(intent);
                }
            }
        });

        // The dot follows the same order as pieColors; an index above 4 leaves the image unset.
        switch (index) {
            case 0:
                img.setImageResource(R.drawable.green_circle);
                break;
            case 1:
                img.setImageResource(R.drawable.pink_circle);
                break;
            case 2:
                img.setImageResource(R.drawable.yellow_circle);
                break;
            case 3:
                img.setImageResource(R.drawable.purple_circle);
                break;
            case 4:
                img.setImageResource(R.drawable.blue_circle);
                break;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        // Each row is fixed at 45dp, converted to pixels for the device.
        params.height = DeviceInfoUtil.dip2px(45);
        cellLayout.addView(item, params);
    }

    /**
     * Handles the asset tab's reply. When the parsed overview carries a code other than "0000",
     * its message is toasted, the grey placeholder ring is drawn and the total shows "----".
     */
    private void renderAssetsAnalysis(ApiResponse response) {
        AssetOverview overview = new AssetOverview(response.getJSONObjectData());
        if (!"0000".equals(overview.getResponseCode())) {
            ToastUtils.showToast(overview.getResponseMsg());
            showEmptyChart();
            // render reads chartOptions, so the data must be applied first, as showEmptyChart does
            // just above.
            new PieChartRenderer().render(pieChart, chartOptions);
            pieChart.a(1400, Easing.EasingOption.EaseInOutQuad);
            totalLabel.setText("----");
        } else {
            renderAssetOverview(overview);
        }
        // The chart is made visible in both branches.
        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * Income counterpart of renderAssetsAnalysis, with the same failure handling.
     */
    private void renderIncomeAnalysis(ApiResponse response) {
        IncomeOverview income = new IncomeOverview(response.getJSONObjectData());
        if (!"0000".equals(income.getResponseCode())) {
            ToastUtils.showToast(income.getResponseMsg());
            showEmptyChart();
            new PieChartRenderer().render(pieChart, chartOptions);
            pieChart.a(1400, Easing.EasingOption.EaseInOutQuad);
            totalLabel.setText("----");
        } else {
            renderIncomeOverview(income);
        }
        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * Puts yesterday's income in the total label and the sum income in the bottom bar, then builds
     * the slices and the rows from the item list in a single pass.
     */
    private void renderIncomeOverview(IncomeOverview income) {
        String incomeText = AmountFormatter.formatCentToYuan(income.getYesterdayIncome());

        // Long amount texts drop to 15sp. For example, an 11-character text such as "12345678.90"
        // shrinks, while "1234567.89" keeps the layout size.
        if (incomeText.length() >= 11) {
            totalLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        totalLabel.setText(incomeText);
        bottomLayout.setVisibility(View.VISIBLE);
        String totalIncome = AmountFormatter.formatCentToYuan(income.getSumIncome());
        bottomMoneyLabel.setText(totalIncome);

        ArrayList<Integer> colorList = new ArrayList<>();
        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<Float> valueList = new ArrayList<>();

        ArrayList<IncomeOverview.IncomeItem> items = income.getItems();
        int viewCount = items.size();
        for (int i = 0; i < viewCount; i++) {
            // An item becomes a slice only when its own query returned "0000" and its parsed
            // amount is non-zero. The colour comes from pieColors[i] at the item's original
            // position: if only items 0 and 2 qualify, the slices are green and yellow.
            if (items.get(i).responseCode.equals("0000") && items.get(i).amount != null
                    && Float.parseFloat(items.get(i).amount) != 0) {
                colorList.add(getResources().getColor(pieColors[i]));
                labelList.add(items.get(i).name);
                valueList.add(Float.parseFloat(items.get(i).amount));
            }
            // Rows depend only on isOpen. Any value other than "0" adds a row, even for an item
            // whose query failed; that row shows "----".
            if (!items.get(i).isOpen.equals("0")) {
                addCellItem(i, items.get(i).name, items.get(i).amount, items.get(i).responseCode.equals("0000"), income.orders[i]);
            }
        }

        // An empty list, or a countValid() of zero, draws the grey placeholder instead of the
        // collected slices.
        if (viewCount == 0 || income.countValid() == 0 ) {
            showEmptyChart();
        } else {
            applyChartData(colorList, labelList, valueList);
        }

        // With at least one row, the list's top and bottom lines appear and the divider of the
        // final row is hidden.
        if (hasCellItems) {
            cellTopLine.setVisibility(View.VISIBLE);
            cellBottomLine.setVisibility(View.VISIBLE);
            cellLine.setVisibility(View.INVISIBLE);
        }
        new PieChartRenderer().render(pieChart, chartOptions);
        pieChart.a(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Asset counterpart of renderIncomeOverview. Here a slice needs a strictly positive amount, so
     * a zero or negative balance gives no slice but can still give a row.
     */
    private void renderAssetOverview(AssetOverview overview) {
        String totalInSdyText = AmountFormatter.formatCentToYuan(overview.getAssetTotal());
        if (totalInSdyText.length() >= 11) {
            totalLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        totalLabel.setText(totalInSdyText);

        ArrayList<Integer> colorList = new ArrayList<>();
        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<Float> valueList = new ArrayList<>();

        ArrayList<AssetOverview.OrderItem> orderItemList = overview.getItems();
        int viewCount = orderItemList.size();

        for (int i = 0; i < viewCount; i++) {
            if (orderItemList.get(i).responseCode.equals("0000") && orderItemList.get(i).amount != null) {
                float amount = Float.parseFloat(orderItemList.get(i).amount);
                if (amount > 0) {
                    colorList.add(getResources().getColor(pieColors[i]));
                    labelList.add(orderItemList.get(i).name);
                    valueList.add(amount);
                }
            }
            // As on the income tab, isOpen alone decides whether a row is added, and the row's
            // routing key comes from orders at the same index.
            if (!orderItemList.get(i).isOpen.equals("0")) {
                addCellItem(i, orderItemList.get(i).name, orderItemList.get(i).amount, orderItemList.get(i).responseCode.equals("0000"), overview.orders[i]);
            }
        }

        if (viewCount == 0 || overview.countValid() == 0) {
            showEmptyChart();
        } else {
            applyChartData(colorList, labelList, valueList);
        }

        if (hasCellItems) {
            cellTopLine.setVisibility(View.VISIBLE);
            cellBottomLine.setVisibility(View.VISIBLE);
            cellLine.setVisibility(View.INVISIBLE);
        }

        // Drawing comes after the chart data is chosen above, so render sees either the slices or
        // the placeholder.
        new PieChartRenderer().render(pieChart, chartOptions);
        pieChart.a(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * One reply handler serves both tabs. It dismisses the progress shown in loadData and then
     * branches.
     */
    Response.Listener<ApiResponse> assetsResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            handleAssetsResponse(response);
        }

        public void handleAssetsResponse(ApiResponse response) {

            // The availability check comes first, so a reply that arrives after the fragment is
            // gone touches no views.
            if (ActivityUtils.isActivityUnavailable(getActivity()) || isDetached()) {
                return;
            }

            ProgressHelper.getInstance().dismissProgress();
            // A null reply is handled like a failed query: a grey ring and a "----" total.
            if (response == null) {
                showEmptyChart();
                new PieChartRenderer().render(pieChart, chartOptions);
                pieChart.a(1400, Easing.EasingOption.EaseInOutQuad);
                pieChart.setVisibility(View.VISIBLE);
                totalLabel.setText("----");
            } else if ("5015".equals(response.getResponseCode())) {
                onAccountUnavailable();
            } else {

                if (tabIndex.equals("0")) {
                    renderAssetsAnalysis(response);
                } else {
                    renderIncomeAnalysis(response);
                }
            }
        }
    };

    /**
     * Copies the collected slices into chartOptions. Values, the legend and slice text are all
     * turned off, so the rows below are the only labels.
     */
    private void applyChartData(ArrayList<Integer> colorList, ArrayList<String> labelList, ArrayList<Float> valueList) {
        chartOptions.setDataSetLabel("").setColors(colorList).setLabels(labelList).setValueTextColor(-1).setValueTextSize(10f).setDrawValues(false).setLegendEnabled(false).setValueLinePart(0.95f).setDrawSliceText(false).setValues(valueList).setCenterText("").setExtraOffsets(0f, 0f, 0f, 0f);
    }

    /**
     * Fills chartOptions with a single grey slice of 100. A lone slice takes the whole circle
     * whatever its value, so the ring draws as a full placeholder.
     */
    private void showEmptyChart() {
        ArrayList<Integer> colorList = new ArrayList<>();
        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<Float> valueList = new ArrayList<>();
        colorList.add(getResources().getColor(R.color.line_divider_e8e8e8));
        labelList.add("");
        valueList.add(100f);
        chartOptions.setDataSetLabel("").setColors(colorList).setLabels(labelList).setValueTextColor(-1).setValueTextSize(10f).setDrawValues(false).setLegendEnabled(false).setValueLinePart(0.95f).setDrawSliceText(false).setValues(valueList).setCenterText("").setExtraOffsets(0f, 0f, 0f, 0f);
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, com.github.mikephil.charting.c.d h) {
    }

    @Override
    public void onNothingSelected() {
    }


    /**
     * The account text opens the url that summaryCallback saved as its tag; the bank-card text
     * opens a fixed ConfigNetwork url.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_insurance_txt){
            openUrl(accountInsuranceText.getTag().toString());
            // Only a tap made while insurance is not yet opened arms the re-query in onResume, so
            // the label can refresh when the user comes back.
            if (!accountSafeOpened){
                accountInsuranceClicked = true;
            }
        }else if (v.getId() == R.id.bankcard_insurance_txt){
            openUrl(ConfigNetwork.getInstance().getIssmHomeUrl());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (accountInsuranceClicked){
            // Reuses the api object and the callback set in loadData, so the reply updates the
            // same texts.
            accountAssetApi.queryPolicyCount();
        }
    }
}
