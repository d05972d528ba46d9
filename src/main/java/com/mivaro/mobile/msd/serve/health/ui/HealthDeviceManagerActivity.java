package com.mivaro.mobile.msd.serve.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.DeleteDeviceBean;
import com.mivaro.mobile.msd.serve.health.task.DeleteDevicesTask;

/**
 * A bound scale (extras deviceName, deviceBrand, deviceType, deviceIdCode, deviceMacAddress) and its
 * unbinding, which closes the page with RESULT_OK.
 */
public class HealthDeviceManagerActivity extends SuningCBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_health_device_manager, true);
        ((TextView) findViewById(R.id.tv_device_manager_name)).setText(getIntent().getStringExtra("deviceName"));
        ((TextView) findViewById(R.id.tv_device_manager_brand)).setText(getIntent().getStringExtra("deviceBrand"));
        ((TextView) findViewById(R.id.tv_device_manager_model)).setText(getIntent().getStringExtra("deviceIdCode"));
        ((TextView) findViewById(R.id.tv_device_manager_mac)).setText(getIntent().getStringExtra("deviceMacAddress"));
        findViewById(R.id.tv_device_manager_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbind();
            }
        });
    }

    private void unbind() {
        DeleteDeviceBean bean = new DeleteDeviceBean();
        bean.setEquipName(getIntent().getStringExtra("deviceName"));
        bean.setEquipType(getIntent().getStringExtra("deviceType"));
        bean.setModelCode(getIntent().getStringExtra("deviceIdCode"));
        bean.setEquipMac(getIntent().getStringExtra("deviceMacAddress"));
        bean.setOperateType("01");
        DeleteDevicesTask task = new DeleteDevicesTask();
        task.setId(1);
        task.setParams(bean);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task.getId() != 1 || result == null) {
            return;
        }
        if (result.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else if (result.getErrorCode() == 3) {
            gotoLogin();
        } else {
            displayToast(result.getErrorMessage());
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.service_health_device_manager_title);
    }
}
