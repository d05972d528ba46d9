package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.primaryrealname.activity.BankListActivity;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;

import org.json.JSONObject;

/**
 * The identity page: name, identity card number and a debit card in the user's name, checked by
 * the server; success shows the result page. Name and number are filled in when the wallet
 * already knows them.
 */
public class PrnActiveFillInfoFragment extends PrnBaseFragment {

    private EditText nameEdit;
    private EditText idNoEdit;
    private EditText cardEdit;
    private EditText mobileEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = newPage();
        addText(page, "请填写本人身份信息", 17, 0xFF353D44);
        nameEdit = addField(page, "姓名", "请输入真实姓名", InputType.TYPE_CLASS_TEXT);
        idNoEdit = addField(page, "身份证号", "请输入身份证号码", InputType.TYPE_CLASS_TEXT);
        cardEdit = addField(page, "银行卡号", "请输入本人储蓄卡卡号", InputType.TYPE_CLASS_NUMBER);
        mobileEdit = addField(page, "手机号", "请输入银行预留手机号", InputType.TYPE_CLASS_PHONE);
        ExchangeRmdNumInterface user = PrimaryRealNameHelper.getUserInfo();
        if (user != null && user.isUserInfoFull()) {
            nameEdit.setText(user.getUserName());
            idNoEdit.setText(user.getIdNo());
        }
        if (user != null) {
            mobileEdit.setText(user.getBindMobile());
        }
        TextView banks = addText(page, "查看支持的银行", 13, 0xFF3399FF);
        banks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BankListActivity.class);
                intent.putExtra("onlyDebit", true);
                startActivity(intent);
            }
        });
        addButton(page, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return (View) page.getParent();
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String idNo = idNoEdit.getText().toString().trim();
        String cardNo = cardEdit.getText().toString().replace(" ", "");
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || !idNo.matches("\\d{17}[\\dXx]") || cardNo.length() < 12 || mobile.length() != 11) {
            ToastUtil.showMessage("请完整填写正确的身份信息");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("userName", name);
            data.put("idNo", idNo.toUpperCase());
            data.put("cardNo", cardNo);
            data.put("mobileNo", mobile);
            data.put("channel", PrimaryRealNameHelper.getChannel() == null ? "" : PrimaryRealNameHelper.getChannel());
        } catch (Exception e) {
            return;
        }
        request("submitRealName", data, new RequestCallback() {
            @Override
            public void onSuccess(JSONObject responseData) {
                getBaseActivity().replaceFragment(new PrnResultFragment(), PrnResultFragment.companion, true);
            }
        });
    }
}
