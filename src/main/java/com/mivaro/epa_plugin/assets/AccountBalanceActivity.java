package com.mivaro.epa_plugin.assets;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.assets.bean.AssetsAllDateBean;
import com.mivaro.epa_plugin.assets.loader.AccountAssetApi;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONObject;

/**
 * 余额: the account balance (queryYfbAccountBalance): total, usable and frozen amounts; the
 * withdrawal cards and the bills open from here.
 */
public class AccountBalanceActivity extends EPAPluginBaseActivity {

    private TextView totalText;
    private TextView usableText;
    private TextView frozenText;
    private AccountAssetApi assetApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_account_balance);
        initTitleBar();
        setHeadTitle(getString(R.string.epa_account_balance));
        setStatisticsPageName(getString(R.string.epa_page_account_balance));
        setStatisticsPageTitle(getString(R.string.epa_page_account_balance));

        totalText = (TextView) findViewById(R.id.balance_total);
        usableText = (TextView) findViewById(R.id.balance_usable);
        frozenText = (TextView) findViewById(R.id.balance_frozen);
        findViewById(R.id.balance_withdraw_cards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(new Intent(activity, WithdrawActivity.class));
            }
        });
        findViewById(R.id.balance_bills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(new Intent(activity, MyBillsActivity.class));
            }
        });

        assetApi = new AccountAssetApi();
        assetApi.setBalanceCallback(balanceCallback);
        ProgressHelper.getInstance().showProgress(activity);
        assetApi.queryYfbAccountBalance();
    }

    private ResultCallback<ApiResponse> balanceCallback = new ResultCallback<ApiResponse>() {
        @Override
        public void onResult(ApiResponse response) {
            ProgressHelper.getInstance().dismissProgress();
            if (ActivityUtils.isActivityUnavailable(activity)) {
                return;
            }
            if (!(response.getData() instanceof String)) {
                ToastUtils.show(TextUtils.isEmpty(response.getResponseMsg())
                        ? getString(R.string.epa_balance_failed) : response.getResponseMsg());
                return;
            }
            AssetsAllDateBean.AssetsSummary.BalanceDetail balance = new AssetsAllDateBean.AssetsSummary.BalanceDetail();
            try {
                balance.parseJson(new JSONObject((String) response.getData()));
            } catch (Exception e) {
                Logger.logError(e);
                ToastUtils.show(getString(R.string.epa_balance_failed));
                return;
            }
            totalText.setText(balance.totalValue);
            usableText.setText(balance.useAmt);
            frozenText.setText(balance.ctrlAmt);
        }
    };

    @Override
    public void onDestroy() {
        if (assetApi != null) {
            assetApi.cancelRequests();
        }
        super.onDestroy();
    }
}
