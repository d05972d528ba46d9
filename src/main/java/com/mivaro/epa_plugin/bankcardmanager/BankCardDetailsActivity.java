package com.mivaro.epa_plugin.bankcardmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.bankcardmanager.bean.BankCardInfoBean.BankCardInfo;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡详情: one card of the list (extra "position" in BankCardDataHolder) with its limits. The
 * card can be unbound after the pay password; the list reloads on RESULT_OK.
 */
public class BankCardDetailsActivity extends EPAPluginBaseActivity {

    private BankCardInfo card;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_bank_card_details);
        setHeadTitle("银行卡详情");
        int position = getIntent().getIntExtra("position", 0);
        ArrayList<BankCardInfo> cards = BankCardDataHolder.getInstance().getCardList();
        if (cards == null || position >= cards.size()) {
            finish();
            return;
        }
        card = cards.get(position);
        ((TextView) findViewById(R.id.card_detail_bank_name)).setText(card.bankName);
        ((TextView) findViewById(R.id.card_detail_type)).setText(
                "1".equals(card.cardType) ? getString(R.string.debit_card) : getString(R.string.credit_card));
        ((TextView) findViewById(R.id.card_detail_no)).setText("**** **** **** " + (card.cardNo == null ? "" : card.cardNo.replace("*", "")));
        ((TextView) findViewById(R.id.card_detail_limit)).setText(limits());
        ImageView icon = (ImageView) findViewById(R.id.card_detail_icon);
        RequestQueueHolder.getRequestController().getImageLoader().get(card.iconUrl,
                ImageLoader.getImageListener(icon, R.drawable.bank_default, R.drawable.bank_default));
        findViewById(R.id.card_detail_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDialog("确定解除绑定该银行卡吗？", getString(R.string.cancel), "解除绑定", null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismiss();
                                verifyThenUnbind();
                            }
                        }, getFragmentManager(), true);
            }
        });
    }

    private String limits() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(card.transactionLimit)) {
            sb.append("单笔限额").append(card.transactionLimit).append("元");
        }
        if (!TextUtils.isEmpty(card.dayLimit)) {
            if (sb.length() > 0) {
                sb.append("，");
            }
            sb.append("单日限额").append(card.dayLimit).append("元");
        }
        return sb.toString();
    }

    private void verifyThenUnbind() {
        PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifier.PayPwdVerifyCallback() {
            @Override
            public void onVerifyResult(boolean verified) {
                if (verified) {
                    unbind();
                }
            }

            @Override
            public void onVerifyCancel() {
            }

            @Override
            public void onVerifySkipped() {
                unbind();
            }
        });
    }

    private void unbind() {
        ProgressHelper.getInstance().showProgress(activity);
        BaseRequestListener requester = new BaseRequestListener() {
        };
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", "unbindBankCard"));
        try {
            JSONObject data = new JSONObject();
            data.put("cardId", card.cardId);
            pairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(data.toString())));
        } catch (Exception e) {
            ProgressHelper.getInstance().dismissProgress();
            return;
        }
        String url = ConfigNetwork.getInstance().bankCardManageUrl + "unbindBankCard.do?"
                + org.apache.http.client.utils.URLEncodedUtils.format(pairs, "UTF-8");
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    ToastUtils.show("解除绑定成功");
                    activity.setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(response.getResponseMsg());
                }
            }
        }, requester);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, requester);
    }
}
