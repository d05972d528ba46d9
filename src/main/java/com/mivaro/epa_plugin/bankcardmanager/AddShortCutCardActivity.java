package com.mivaro.epa_plugin.bankcardmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.auth.QuickPayService;
import com.mivaro.epa_plugin.auth.bean.CardBin;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

/**
 * 添加银行卡: the user types a card number; the gateway tells the card's bank and type (its card
 * bin), and the card is signed for quick pay on the next step (BankcardPhoneExplainDialog).
 * "businessType" (e.g. "withdraw") says what the card is added for. RESULT_OK once it is added.
 */
public class AddShortCutCardActivity extends EPAPluginBaseActivity {

    private EditText cardNoEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_add_card);
        setHeadTitle("添加银行卡");
        cardNoEdit = (EditText) findViewById(R.id.add_card_no);
        findViewById(R.id.add_card_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCard();
            }
        });
    }

    private void checkCard() {
        String cardNo = cardNoEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(cardNo) || cardNo.length() < 12) {
            ToastUtils.show("请输入正确的银行卡号");
            return;
        }
        String businessType = getIntent().getStringExtra("businessType");
        ProgressHelper.getInstance().showProgress(activity);
        try {
            QuickPayService.getInstance().checkCardBin(cardNo, TextUtils.isEmpty(businessType) ? "quickpay" : businessType,
                    new ResultCallback<ApiResponse>() {
                        @Override
                        public void onResult(ApiResponse response) {
                            if (ActivityUtils.isActivityInvalid(activity)) {
                                return;
                            }
                            if (!"0000".equals(response.getResponseCode())) {
                                ToastUtils.show(response.getResponseMsg());
                                return;
                            }
                            BankcardPhoneExplainDialog next = new BankcardPhoneExplainDialog();
                            Bundle args = new Bundle();
                            args.putSerializable("cardbin", new CardBin(response.getJSONObjectData()));
                            next.setArguments(args);
                            findViewById(R.id.add_card_input).setVisibility(View.GONE);
                            addFragment(next, "", true, R.id.frame);
                        }
                    }, loginHandler);
        } catch (Exception e) {
            ProgressHelper.getInstance().dismissProgress();
        }
    }

    /** The card service answers -1 when the wallet session is gone: it is opened anew. */
    private final Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                relogin();
            }
        }
    };
}
