package com.mivaro.mobile.msd.serve.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.QueryHistoryDataBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.SingleIndicatorDataBean;
import com.mivaro.mobile.msd.serve.health.task.HistoryDataTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's recorded values of an indicator, newest first (extras dataName, dataUnit, memberCode,
 * historyData).
 */
public class HealthHistoryDataActivity extends SuningCBaseActivity {

    private String dataUnit;
    private ListView historyList;
    private TextView emptyView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_health_history_data, true);
        ((TextView) findViewById(R.id.tv_history_title)).setText(getIntent().getStringExtra("dataName"));
        dataUnit = getIntent().getStringExtra("dataUnit");
        historyList = (ListView) findViewById(R.id.lv_history_data);
        emptyView = (TextView) findViewById(R.id.tv_history_empty);
        HistoryDataTask task = new HistoryDataTask();
        task.setId(1);
        task.setMemberCode(getIntent().getStringExtra("memberCode"));
        task.setIndicators((ArrayList<QueryHistoryDataBean>) getIntent().getSerializableExtra("historyData"));
        executeNetTask(task);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task.getId() != 1) {
            return;
        }
        List<SingleIndicatorDataBean> records = result != null && result.isSuccess()
                ? (List<SingleIndicatorDataBean>) result.getData() : null;
        List<String> rows = new ArrayList<>();
        if (records != null) {
            for (SingleIndicatorDataBean record : records) {
                String unit = record.getIndicatorUnit() != null ? record.getIndicatorUnit() : (dataUnit == null ? "" : dataUnit);
                rows.add((record.getRecordTime() == null ? "" : record.getRecordTime()) + "    " + record.getIndicatorValue() + unit);
            }
        }
        historyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.service_health_history_title);
    }
}
