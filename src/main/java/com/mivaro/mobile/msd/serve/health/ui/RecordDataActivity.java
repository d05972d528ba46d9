package com.mivaro.mobile.msd.serve.health.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.event.HealthHomeRefreshEvent;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.CategorysBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.RecordDataBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportIndicatorsBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportSaveBean;
import com.mivaro.mobile.msd.serve.health.task.ReportDataTask;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;

/**
 * Records one value by hand for a member (extra "recordDataBean"): saved, it closes with result
 * 101 so that the health page reloads.
 */
public class RecordDataActivity extends SuningCBaseActivity {

    private RecordDataBean recordData;
    private EditText valueEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_health_record_data, true);
        recordData = (RecordDataBean) getIntent().getSerializableExtra("recordDataBean");
        String name = recordData == null ? null : recordData.getCategoryName();
        ((TextView) findViewById(R.id.tv_record_title)).setText(TextUtils.isEmpty(name) ? getString(R.string.service_health_record_title) : name);
        String member = recordData == null || recordData.getMemberInfoBean() == null ? "" : recordData.getMemberInfoBean().getRelativesName();
        ((TextView) findViewById(R.id.tv_record_member)).setText(member);
        String unit = recordData == null ? null : recordData.getUnit();
        ((TextView) findViewById(R.id.tv_record_unit)).setText(TextUtils.isEmpty(unit) ? getString(R.string.service_health_kg_unit) : unit);
        valueEdit = (EditText) findViewById(R.id.et_record_value);
        findViewById(R.id.tv_record_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(valueEdit.getText().toString().trim());
            }
        });
    }

    private void save(String value) {
        if (TextUtils.isEmpty(value) || recordData == null || recordData.getMemberInfoBean() == null) {
            displayToast(R.string.service_health_record_empty);
            return;
        }
        ReportSaveBean saveBean = new ReportSaveBean();
        saveBean.setMemberCode(recordData.getMemberInfoBean().getMemberCode());
        InterestPointService service = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        if (service != null) {
            saveBean.setPoiId(service.getPoiAttrValue("poiId"));
            saveBean.setPoiName(service.getPoiAttrValue("poiName"));
            saveBean.setLocLat(service.getPoiAttrValue("gcjLat"));
            saveBean.setLocLng(service.getPoiAttrValue("gcjLng"));
        }
        ReportIndicatorsBean indicator = new ReportIndicatorsBean();
        indicator.setCode(recordData.getIndicatorCode());
        indicator.setValue(value);
        indicator.setSource("1");
        ArrayList<ReportIndicatorsBean> indicators = new ArrayList<>();
        indicators.add(indicator);
        CategorysBean category = new CategorysBean();
        category.setCategoryCode(recordData.getCategoryCode());
        category.setIndicators(indicators);
        ArrayList<CategorysBean> categorys = new ArrayList<>();
        categorys.add(category);
        saveBean.setCategorys(categorys);
        ReportDataTask task = new ReportDataTask();
        task.setId(1);
        task.setReportSaveBean(saveBean);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task.getId() != 1 || result == null) {
            return;
        }
        if (!result.isSuccess()) {
            if (result.getErrorCode() == 3) {
                gotoLogin();
            } else {
                displayToast(result.getErrorMessage());
            }
            return;
        }
        HealthHomeRefreshEvent event = new HealthHomeRefreshEvent("1");
        event.setMemberInfoBean(recordData.getMemberInfoBean());
        event.setCategoryCode(recordData.getCategoryCode());
        event.setPosition(recordData.getPosition());
        EventBusProvider.postEvent(event);
        setResult(101);
        finish();
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.service_health_record_title);
    }
}
