package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;

import org.json.JSONObject;

/**
 * Sets the six digit pay password, then goes on to the identity page.
 */
public class PrnSetSimplePwdFragment extends PrnBaseFragment {

    private EditText pwdEdit;
    private EditText confirmEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = newPage();
        addText(page, "设置6位数字支付密码", 17, 0xFF353D44);
        pwdEdit = addField(page, "支付密码", "请输入6位数字", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmEdit = addField(page, "确认密码", "请再次输入", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        InputFilter[] sixDigits = {new InputFilter.LengthFilter(6)};
        pwdEdit.setFilters(sixDigits);
        confirmEdit.setFilters(sixDigits);
        addButton(page, "下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return (View) page.getParent();
    }

    private void submit() {
        String pwd = pwdEdit.getText().toString();
        if (!pwd.matches("\\d{6}")) {
            ToastUtil.showMessage("请输入6位数字支付密码");
            return;
        }
        if (!pwd.equals(confirmEdit.getText().toString())) {
            ToastUtil.showMessage("两次输入的密码不一致");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("simplePwd", EpaEncrypt.getMD5Str(pwd));
        } catch (Exception e) {
            return;
        }
        request("setSimplePwd", data, new RequestCallback() {
            @Override
            public void onSuccess(JSONObject responseData) {
                PrimaryRealNameHelper.setAuthFlag(true);
                getBaseActivity().replaceFragment(new PrnActiveFillInfoFragment(), "PrnActiveFillInfo", true);
            }
        });
    }
}
