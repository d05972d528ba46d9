package com.mivaro.mobile.epa.paypwdmanager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Asks for the new six digit pay password twice and sends it to the wallet gateway
 * (paypwd/setPayPwd.do). Back cancels.
 */
public class PayPwdSetActivity extends Activity {

    private static final String PAGE = "设置支付密码";

    private EditText pwdEdit;
    private EditText confirmEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFF2F2F2);

        TextView title = new TextView(this);
        title.setText(getIntent().getBooleanExtra("isReset", false) ? "修改支付密码" : PAGE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(0xFF353D44);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        pwdEdit = newPwdEdit("请输入6位数字支付密码");
        root.addView(pwdEdit);
        confirmEdit = newPwdEdit("请再次输入");
        root.addView(confirmEdit);

        Button submit = new Button(this);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPwdManager.getInstance().track(PAGE, "确定");
                submit();
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    private EditText newPwdEdit(String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setBackgroundColor(Color.WHITE);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        return edit;
    }

    private void submit() {
        final String pwd = pwdEdit.getText().toString();
        if (!pwd.matches("\\d{6}")) {
            ToastUtil.showMessage("请输入6位数字支付密码");
            return;
        }
        if (!pwd.equals(confirmEdit.getText().toString())) {
            ToastUtil.showMessage("两次输入的密码不一致");
            return;
        }
        PayPwdManager manager = PayPwdManager.getInstance();
        String body;
        try {
            JSONObject data = manager.ppmInfo == null ? new JSONObject() : manager.ppmInfo.toJson();
            data.put("payPwd", EpaEncrypt.getMD5Str(pwd));
            data.put("sourceType", manager.sourceType == null ? "" : manager.sourceType.name());
            data.put("sourceId", manager.sourceId == null ? "" : manager.sourceId);
            data.put("sceneType", manager.sceneType == null ? "" : manager.sceneType);
            data.put("token", manager.token == null ? "" : manager.token);
            data.put("mobileNo", manager.mobileNo == null ? "" : manager.mobileNo);
            body = "data=" + URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(data.toString()), "UTF-8");
        } catch (Exception e) {
            ToastUtil.showMessage(e.getMessage());
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(this);
        String url = Environment_Config.getInstance().fitsHttpsUrl + "paypwd/setPayPwd.do?service=setPayPwd";
        NetworkBeanRequest request = new NetworkBeanRequest(url, body, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (ActivityLifeCycleUtil.isActivityDestory(PayPwdSetActivity.this)) {
                    return;
                }
                JSONObject result = response == null ? null : response.result;
                String code = GetJsonAttributeUtil.getString(result, "responseCode");
                String message = GetJsonAttributeUtil.getString(result, "responseMsg");
                if ("0000".equals(code)) {
                    end(PayPwdManager.SetPayPwdResult.SUCCESS, message);
                } else if ("5015".equals(code)) {
                    end(PayPwdManager.SetPayPwdResult.NEED_LOGON, message);
                } else {
                    ToastUtil.showMessage(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    private void end(PayPwdManager.SetPayPwdResult result, String message) {
        finish();
        PayPwdManager.getInstance().notifyResult(result, message);
    }

    @Override
    public void onBackPressed() {
        end(PayPwdManager.SetPayPwdResult.CANCEL, null);
    }
}
