package com.mivaro.fundunfreeze;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.fundunfreeze.c.FundUnfreezeRequest;
import com.mivaro.fundunfreeze.c.RandomPwdRequest;
import com.mivaro.fundunfreeze.c.SmsCodeValidateRequest;
import com.mivaro.fundunfreeze.common.session.FundSessionState;
import com.mivaro.fundunfreeze.d.ActivityUtils;
import com.mivaro.fundunfreeze.d.EditTextClearHelper;
import com.mivaro.fundunfreeze.model.IFundUnfreezeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The fund unfreeze: it fetches the logged-in user and a session key, asks for the code sent to
 * the bound mobile, validates it and asks the server to unfreeze. Back gives up (ABORT).
 */
public class FundUnfreezeActivity extends Activity {

    private static final List<Activity> openScreens = new ArrayList<>();

    private TextView statusText;
    private EditText codeEdit;
    private Button submitButton;

    static void finishAll() {
        for (Activity activity : new ArrayList<>(openScreens)) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreens.add(this);
        setContentView(buildContent());
        loadUser();
    }

    private View buildContent() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFF2F2F2);

        TextView title = new TextView(this);
        title.setText("资金解冻");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(0xFF353D44);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        statusText = new TextView(this);
        statusText.setText("正在获取账户信息...");
        statusText.setPadding(0, padding, 0, padding);
        root.addView(statusText);

        LinearLayout codeRow = new LinearLayout(this);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setBackgroundColor(Color.WHITE);
        codeEdit = new EditText(this);
        codeEdit.setHint("请输入短信验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.addView(codeEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView clear = new TextView(this);
        clear.setText("×");
        clear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        clear.setPadding(padding, 0, padding, 0);
        clear.setVisibility(View.GONE);
        codeRow.addView(clear);
        root.addView(codeRow);
        EditTextClearHelper.bindClearButton(codeEdit, clear);

        submitButton = new Button(this);
        submitButton.setText("确认解冻");
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCode();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(submitButton, buttonParams);
        return root;
    }

    private void loadUser() {
        new RandomPwdRequest(new RandomPwdRequest.RandomPwdCallback() {
            @Override
            public void FundUnfreezeRandomPwdSuccessCB(String respCode, String respMsg) {
                if (ActivityUtils.isActivityFinished(FundUnfreezeActivity.this)) {
                    return;
                }
                if ("0000".equals(respCode)) {
                    statusText.setText("账户 " + nonNull(FundSessionState.userName) + "\n验证码已发送至 " + nonNull(FundSessionState.mobileNo));
                    submitButton.setEnabled(true);
                } else if ("5015".equals(respCode)) {
                    end(IFundUnfreezeResult.FU_Result.NEED_LOGIN);
                } else {
                    statusText.setText(TextUtils.isEmpty(respMsg) ? "获取账户信息失败" : respMsg);
                }
            }

            @Override
            public void FundUnfreezeRandomPwdFailCB(String errMsg) {
                if (!ActivityUtils.isActivityFinished(FundUnfreezeActivity.this)) {
                    statusText.setText(errMsg);
                }
            }
        }).execute();
    }

    private void validateCode() {
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        submitButton.setEnabled(false);
        new SmsCodeValidateRequest(FundSessionState.mobileNo, code, new SmsCodeValidateRequest.SmsValidateCallback() {
            @Override
            public void onResult(String respCode, String smsValidateId, String errMsg) {
                if (ActivityUtils.isActivityFinished(FundUnfreezeActivity.this)) {
                    return;
                }
                if ("0000".equals(respCode)) {
                    unfreeze(smsValidateId);
                } else if ("5015".equals(respCode)) {
                    end(IFundUnfreezeResult.FU_Result.NEED_LOGIN);
                } else {
                    submitButton.setEnabled(true);
                    Toast.makeText(FundUnfreezeActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (!ActivityUtils.isActivityFinished(FundUnfreezeActivity.this)) {
                    submitButton.setEnabled(true);
                    Toast.makeText(FundUnfreezeActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();
    }

    private void unfreeze(String smsValidateId) {
        new FundUnfreezeRequest(this, new FundUnfreezeRequest.UnfreezeCallback() {
            @Override
            public void onSuccess(String responseCode) {
                if (ActivityUtils.isActivityFinished(FundUnfreezeActivity.this)) {
                    return;
                }
                if ("0000".equals(responseCode)) {
                    Toast.makeText(FundUnfreezeActivity.this, "资金已解冻", Toast.LENGTH_SHORT).show();
                    end(IFundUnfreezeResult.FU_Result.SUCCESS);
                } else if ("5015".equals(responseCode)) {
                    end(IFundUnfreezeResult.FU_Result.NEED_LOGIN);
                } else {
                    end(IFundUnfreezeResult.FU_Result.ERROR);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (!ActivityUtils.isActivityFinished(FundUnfreezeActivity.this)) {
                    submitButton.setEnabled(true);
                    Toast.makeText(FundUnfreezeActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, "", "", smsValidateId, "SMS").execute();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private void end(IFundUnfreezeResult.FU_Result result) {
        finish();
        FundUnfreezeEntry.notifyResult(result);
    }

    @Override
    public void onBackPressed() {
        end(IFundUnfreezeResult.FU_Result.ABORT);
    }

    @Override
    protected void onDestroy() {
        openScreens.remove(this);
        super.onDestroy();
    }
}
