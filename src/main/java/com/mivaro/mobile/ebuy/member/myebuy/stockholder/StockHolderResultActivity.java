package com.mivaro.mobile.ebuy.member.myebuy.stockholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;

/**
 * 股东认证结果: "result_type" 1 under review, 2 approved, 3 refused; "source_from" names the page
 * that opened it.
 */
public class StockHolderResultActivity extends SuningBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_stockholder_result, true);
        setHeaderTitle(R.string.myebuy_stockholder_title);
        getPageStatisticsData().setPageName(getStatisticsTitle());
        int type = getIntent().getIntExtra("result_type", 1);
        TextView resultText = (TextView) findViewById(R.id.tv_stock_result);
        TextView descText = (TextView) findViewById(R.id.tv_stock_result_desc);
        if (type == 2) {
            resultText.setText(R.string.myebuy_stockholder_result_pass);
            descText.setText(R.string.myebuy_stockholder_result_pass_desc);
        } else if (type == 3) {
            resultText.setText(R.string.myebuy_stockholder_result_refused);
            descText.setText(R.string.myebuy_stockholder_result_refused_desc);
        } else {
            resultText.setText(R.string.myebuy_stockholder_result_review);
            descText.setText(R.string.myebuy_stockholder_result_review_desc);
        }
        findViewById(R.id.btn_stock_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.myebuy_stockholder_title);
    }
}
