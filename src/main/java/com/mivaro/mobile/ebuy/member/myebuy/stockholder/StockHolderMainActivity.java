package com.mivaro.mobile.ebuy.member.myebuy.stockholder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockHolderBasicInfo;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.net.SubmitStockHolderInfoTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

/**
 * 股东认证: the member's details as the stockholder service holds them ("stockHolderBasicInfo"),
 * with the number of shares to give; submitting sends them for review and opens the result page.
 */
public class StockHolderMainActivity extends SuningBaseActivity {

    private static final int TASK_SUBMIT = 501;
    private static final int REQUEST_RESULT = 245;

    private StockHolderBasicInfo info;
    private EditText stockNumEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_stockholder_main, true);
        setHeaderTitle(R.string.myebuy_stockholder_title);
        getPageStatisticsData().setPageName(getStatisticsTitle());
        info = (StockHolderBasicInfo) getIntent().getSerializableExtra("stockHolderBasicInfo");
        if (info == null) {
            info = new StockHolderBasicInfo();
        }
        ((TextView) findViewById(R.id.tv_stock_name)).setText(info.getName());
        ((TextView) findViewById(R.id.tv_stock_sex)).setText(info.getSex());
        ((TextView) findViewById(R.id.tv_stock_identity)).setText(info.getIdentityId());
        ((TextView) findViewById(R.id.tv_stock_mobile)).setText(info.getMobile());
        stockNumEdit = (EditText) findViewById(R.id.et_stock_num);
        if (info.getStockNum() > 0) {
            stockNumEdit.setText(String.valueOf(info.getStockNum()));
        }
        findViewById(R.id.btn_stock_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_stockholder_title);
    }

    private void submit() {
        String stockNum = stockNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(stockNum)) {
            displayToast(R.string.myebuy_stockholder_num_empty);
            return;
        }
        SubmitStockHolderInfoTask task = new SubmitStockHolderInfoTask(info.getSelectSex(), stockNum, "",
                info.getUuid(), info.getPicProve(), info.getPicAccountCard(), "");
        task.setId(TASK_SUBMIT);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task.getId() != TASK_SUBMIT) {
            return;
        }
        if (result.isSuccess()) {
            Intent intent = new Intent(this, StockHolderResultActivity.class);
            intent.putExtra("result_type", 1);
            intent.putExtra("source_from", 1);
            startActivityForResult(intent, REQUEST_RESULT);
        } else if (result.getData() instanceof String && !TextUtils.isEmpty((String) result.getData())) {
            displayToast((String) result.getData());
        } else {
            displayToast(R.string.myebuy_network_error_hold_on_try);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESULT) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
