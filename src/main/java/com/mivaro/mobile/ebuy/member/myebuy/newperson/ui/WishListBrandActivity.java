/*
 * Second step of the wish list flow: it receives the chosen labels and category codes from the
 * intent, loads recommended brands for them and lets the user toggle up to 150 brands. The next
 * button joins the selected brand IDs and saves them with the labels and classes through
 * WishListSaveTask; skip saves with an empty brand string. A successful save sets RESULT_OK and
 * finishes, which WishListClassActivity uses to close itself too. Each bean's status (1 selected,
 * 0 not) is kept in step with membership in selectedBrands by the grid click handler.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.task.WishListRecommendTask;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.task.WishListSaveTask;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter.WishListBrandAdapter;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.model.WishListRecommendBean;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

public class WishListBrandActivity extends SuningBaseActivity {

    private EbuyGridView brandGrid;
    private Button nextButton;
    private Button skipButton;

    WishListBrandAdapter brandAdapter;

    /**
     * recommendBrands holds the raw response; availableBrands is the filtered list the grid shows,
     * and grid positions index into it; selectedBrands keeps brands in the order they were tapped.
     */
    List<WishListRecommendBean> recommendBrands = new ArrayList<WishListRecommendBean>();
    List<WishListRecommendBean> availableBrands = new ArrayList<WishListRecommendBean>();
    List<WishListRecommendBean> selectedBrands = new ArrayList<WishListRecommendBean>();

    /**
     * Upper limit on selected brands; taps past it are refused with a toast.
     */
    private static int MAX_BRAND_COUNT = 150;

    String labels;
    String classes;

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_wishlist_brand, true);
        setHeaderTitle(R.string.myebuy_wishlist);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(true);

        initViews();
        bindListeners();

        // labels and classes are stored in fields because saveBrands sends them again along with
        // the brands.
        labels = getIntent().getStringExtra("labels");
        classes = getIntent().getStringExtra("classes");
        loadBrands(labels, classes);

        // 初始化统计ID
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_wishlist_brand));
    }

    private void initViews() {
        brandGrid = (EbuyGridView) findViewById(R.id.gv_brand);
        nextButton = (Button) findViewById(R.id.btn_next);
        skipButton = (Button) findViewById(R.id.btn_skip);
    }

    private void bindListeners() {
        brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps to availableBrands because the adapter was built from that
                // list, not from recommendBrands.
                WishListRecommendBean bean = availableBrands.get(position);
                if (bean.getStatus() == 1) {
                    // 点击的是已选品牌
                    bean.setStatus(0);
                    selectedBrands.remove(bean);
                } else if (selectedBrands.size() >= MAX_BRAND_COUNT) {
                    displayToast(getString(R.string.myebuy_wishlist_much_brand));
                } else {
                    // 点击的是未选品牌
                    bean.setStatus(1);
                    selectedBrands.add(bean);
                }
                // The whole grid is redrawn so the changed status shows on the tapped cell.
                brandAdapter.notifyDataSetChanged();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsTools.setClickEvent("1391402");
                StatisticsTools.setSPMClick("139", "14", "1391402", null, null);

                // At least one brand is needed to go on with the next button; skip is the path for
                // saving without brands.
                if (selectedBrands.size() == 0) {
                    displayToast(R.string.myebuy_wishlist_unselected_brand);
                } else {
                    // Brand IDs are joined with ':' in selection order.
                    String brands = "";
                    for (int i = 0; i < selectedBrands.size(); i++) {
                        if (i == 0) {
                            // For example, selected IDs A, B and C give "A:B:C"; a single
                            // selection gives just its ID with no separator.
                            brands = selectedBrands.get(i).getBrandId();
                        } else {
                            brands += ":" + selectedBrands.get(i).getBrandId();
                        }
                    }
                    saveBrands(brands);
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsTools.setClickEvent("1391403");
                StatisticsTools.setSPMClick("139", "14", "1391403", null, null);

                // Skipping still saves the labels and classes, just with an empty brand list.
                saveBrands("");
            }
        });
    }

    private void loadBrands(String labels, String classes) {
        // When the user or device service is missing, an empty string is sent in its place.
        String custId = getUserService() != null ? getUserService().getCustNum() : "";
        String deviceId = getDeviceInfoService() != null ? getDeviceInfoService().deviceId : "";
        WishListRecommendTask recommendRequest = new WishListRecommendTask(custId, deviceId, labels, classes);
        recommendRequest.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The isFinishing check keeps the callback from touching views or showing toasts
                // after the page has started to close.
                if (!isFinishing()) {
                    if (result.isSuccess()) {
                        recommendBrands = (List<WishListRecommendBean>) result.getData();
                        // On null or empty data no adapter is set, so the grid stays empty.
                        if (recommendBrands != null && recommendBrands.size() > 0) {
                            // 过滤掉brandName为空的item
                            for (int i = 0; i < recommendBrands.size(); i++) {
                                // Because empty-named brands are dropped, grid positions can
                                // differ from positions in recommendBrands.
                                if (!TextUtils.isEmpty(recommendBrands.get(i).getBrandName())) {
                                    availableBrands.add(recommendBrands.get(i));
                                }
                            }
                            brandAdapter = new WishListBrandAdapter(WishListBrandActivity.this, availableBrands);
                            brandGrid.setAdapter(brandAdapter);
                        }
                    } else {
                        displayToast(R.string.login_rebind_verify_code_R0099);
                    }
                }
            }
        });
        recommendRequest.execute();
    }

    private void saveBrands(String brands) {
        WishListSaveTask saveRequest = new WishListSaveTask(labels, classes, brands);
        saveRequest.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (!isFinishing()) {
                    if (result.isSuccess()) {
                        displayToast(R.string.myebuy_wishlist_save_success);
                        // RESULT_OK tells the calling class step that the flow is complete so it
                        // can finish as well.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // On failure the page stays open with the selection intact so the user can
                        // try again.
                        displayToast(R.string.myebuy_wishlist_save_failed);
                    }
                }
            }
        });
        saveRequest.execute();
    }

    @Override
    protected boolean onBackKeyPressed() {

        // The back press is logged before the base class handles it, and its return value is
        // passed on unchanged.
        StatisticsTools.setClickEvent("1391401");
        StatisticsTools.setSPMClick("139", "14", "1391401", null, null);

        return super.onBackKeyPressed();
    }
}
