/*
 * First step of the wish list flow: loads recommended categories for the labels passed in, and
 * lets the user toggle up to 30 of them. Once the category list arrives, a second request fetches
 * pictures keyed by category code; applyPics copies each picture URL and trick point into the
 * matching bean and the grid is refreshed. The next button, enabled only while at least one
 * category is selected, sends the labels and the ':'-joined category codes to
 * WishListBrandActivity for a result. When that step returns RESULT_OK, this activity also
 * finishes with RESULT_OK, so the whole flow closes together.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.task.WishListPicTask;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.task.WishListRecommendTask;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter.WishListClassAdapter;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.model.MyWishListPicBean;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.model.WishListRecommendBean;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WishListClassActivity extends SuningBaseActivity {

    private EbuyGridView classGrid;
    private Button nextButton;

    WishListClassAdapter classAdapter;

    List<WishListRecommendBean> recommendClasses = new ArrayList<WishListRecommendBean>();
    List<WishListRecommendBean> selectedClasses = new ArrayList<WishListRecommendBean>();

    /**
     * Upper limit on selected categories; taps past it show a toast instead.
     */
    private static int MAX_CLASS_COUNT = 30;

    String labels;

    /**
     * Picture data from WishListPicTask, keyed by category code, with MyWishListPicBean values.
     */
    Map<String, Object> picMap;

    /**
     * Request code for the brand step; onActivityResult matches on it.
     */
    private static int REQUEST_BRAND_CODE = 1003;

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_wishlist_class, true);
        setHeaderTitle(R.string.myebuy_wishlist);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(true);

        initViews();
        bindListeners();

        labels = getIntent().getStringExtra("labels");
        loadClasses(labels);
        // 初始化统计ID
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_wishlist_class));
    }

    private void initViews() {
        classGrid = (EbuyGridView) findViewById(R.id.gv_class);
        nextButton = (Button) findViewById(R.id.btn_next);
        // Disabled until the first category is selected.
        nextButton.setEnabled(false);
    }

    private void bindListeners() {
        classGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WishListRecommendBean bean = recommendClasses.get(position);

                // The click code comes from the bean's trick point, which applyPics copies in from
                // the picture response.
                StatisticsTools.setClickEvent(bean.getTrickPoint() + "");
                StatisticsTools.setSPMClick("139", "13", bean.getTrickPoint() + "", null, null);

                if (bean.getStatus() == 1) {
                    // 点击的是已选分类
                    bean.setStatus(0);
                    selectedClasses.remove(bean);
                } else if (selectedClasses.size() >= MAX_CLASS_COUNT) {
                    displayToast(getString(R.string.myebuy_wishlist_much_class));
                } else {
                    // 点击的是未选分类
                    bean.setStatus(1);
                    selectedClasses.add(bean);
                }
                // The button follows the selection: deselecting the last category disables it
                // again.
                nextButton.setEnabled(selectedClasses.size() > 0);
                // Only the tapped cell is refreshed, by passing the grid child at that index to
                // the adapter, rather than redrawing the whole grid.
                View cell = classGrid.getChildAt(position);
                classAdapter.updateItem(position, cell);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1391351");
                StatisticsTools.setSPMClick("139", "13", "1391351", null, null);
                // For example, selected codes X and Y give "X:Y", in the order they were tapped.
                String classes = "";
                for (int i = 0; i < selectedClasses.size(); i++) {
                    if (i == 0) {
                        classes = selectedClasses.get(i).getCategoryCode();
                    } else {
                        classes += ":" + selectedClasses.get(i).getCategoryCode();
                    }
                }
                Intent intent = new Intent(WishListClassActivity.this, WishListBrandActivity.class);
                intent.putExtra("labels", labels);
                intent.putExtra("classes", classes);
                // Started for a result so a successful save in the brand step can close this page
                // too.
                startActivityForResult(intent, REQUEST_BRAND_CODE);
            }
        });
    }

    private void loadClasses(String labels) {
        String custId = getUserService() != null ? getUserService().getCustNum() : "";
        String deviceId = getDeviceInfoService() != null ? getDeviceInfoService().deviceId : "";
        // The classes argument is empty here, where the brand step passes the chosen codes.
        WishListRecommendTask recommendRequest = new WishListRecommendTask(custId, deviceId,
                labels, "");
        recommendRequest.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (!isFinishing()
                        && result.isSuccess()) {
                    // Pictures are requested only after the category request succeeds.
                    loadPics();
                    recommendClasses = (List<WishListRecommendBean>) result.getData();
                    classAdapter = new WishListClassAdapter(WishListClassActivity.this, recommendClasses);
                    classGrid.setAdapter(classAdapter);
                }
            }
        });
        recommendRequest.execute();
    }

    private void loadPics() {
        WishListPicTask picRequest = new WishListPicTask();
        picRequest.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (!isFinishing()
                        && result.isSuccess()) {
                    picMap = (Map<String, Object>) result.getData();
                    applyPics();
                    // After the pictures are merged into the beans, the whole grid is redrawn to
                    // show them.
                    classAdapter.notifyDataSetChanged();
                }
            }
        });
        picRequest.execute();
    }

    /**
     * Categories with no entry in picMap keep their existing picture URL and trick point.
     */
    private void applyPics() {
        for (int i = 0; i < recommendClasses.size(); i++) {
            if (picMap.containsKey(recommendClasses.get(i).getCategoryCode())) {
                MyWishListPicBean bean = (MyWishListPicBean) picMap.get(recommendClasses.get(i).getCategoryCode());
                recommendClasses.get(i).setPicUrl(bean.getPicUrl());
                recommendClasses.get(i).setTrickPoint(bean.getTrickPoint());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the brand step, leaves this page open so the
        // selection can be changed.
        if (requestCode == REQUEST_BRAND_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        // The back press is logged before the base class handles it.
        StatisticsTools.setClickEvent("1391352");
        StatisticsTools.setSPMClick("139", "13", "1391352", null, null);

        return super.onBackKeyPressed();
    }
}
