/*
 * Lets the user enter a simple numeric payment password after login and sends it to be checked.
 * When the SecurityPasswordEditText reports a finished entry, the digits are MD5-hashed into the
 * fragment's arguments and the whole bundle is sent through netHelper. PayResponseListener then
 * handles the reply using the PayBaseFragment methods. A secure keyboard popup types into the
 * widget's inner EditText, and its delete key is sent to the password widget.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkLoginlNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginActivity;

public class SimplePwdFragment extends PayBaseFragment {

    private BaseActivity activity;
    private View rootView;
    private EditText editText;
    private TextView infoText;
    private TextView hintText;
    SecurityPasswordEditText passwordEdit;
    private NewPaySafeKeyboardPopWindow keyboard;
    Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();

        // These arguments carry "memberID" from the login step. The same bundle is later passed as
        // a whole to sendNetRequest, so every key it holds goes along with the request.
        arguments = getArguments();
        // netListener is assigned at the end of setupViews. A request can only be sent after that,
        // when the user finishes typing the password.
        netHelper = new SdkLoginlNetHelper<CashierResponseInfoBean>();
        // The host must be an SdkLoginActivity, or this cast throws. The value replaces the one
        // assigned a few lines above.
        activity = (SdkLoginActivity) getActivity();
        keyboard = new NewPaySafeKeyboardPopWindow(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_login_simplepwd_layout,
                null);
        interceptViewClickListener(rootView);

        //登录输入简易密码时隐藏标题栏的返回键
        activity.setHeadLeftBtn(null);
        setupViews();

        return rootView;
    }

    private void setupViews() {
        passwordEdit = (SecurityPasswordEditText) rootView.findViewById(R.id.sdk_login_account_simple_edit);
        editText = passwordEdit.getSecurityEdit();
        passwordEdit
                .setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {

                    @Override
                    public void onNumCompleted(String num) {
                        ProgressView.getInstance().showProgressView(
                                getActivity(),
                                ResUtil.getString(R.string.paysdk_loading));

                        // Only the MD5 hash of the digits is stored, under "payPWD". Each finished
                        // entry overwrites the earlier one in the reused bundle.
                        arguments.putString(
                                "payPWD",
                                FunctionUtils.getMD5Str(num));

                        // The response is parsed as a CashierResponseInfoBean and delivered to
                        // netListener.
                        netHelper.sendNetRequest(
                                arguments,
                                1007,
                                netListener, CashierResponseInfoBean.class);
                    }
                });

        keyboard.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {

            @Override
            public void OnDeleteClicked() {
                // Deletion goes through passwordEdit.delTextValue, not through the EditText the
                // keyboard is bound to.
                passwordEdit.delTextValue();

            }

        });
        keyboard.setBindedEditText(editText);
        // 设置软键盘
        keyboard.initNewSafeKeyboardType(3);

        infoText = (TextView) rootView.findViewById(R.id.sdk_login_account_tv_sipmle_info);
        hintText = (TextView) rootView.findViewById(R.id.sdk_login_account_tv_sipmle_hint);
        // The "memberID" received from the login step is formatted by getFormatLogonId and shown
        // in a dark color after the label.
        infoText.setText(Html.fromHtml("易付宝账号:  <font color=\"#ff333333\">" + EpaInputRuleUtil.getFormatLogonId(arguments.getString("memberID"))
                + "</font>"));

        SpannableString ss = new SpannableString(hintText.getText().toString().trim());
        // Bolds characters 7 through 10 of the trimmed hint text from the layout. If the trimmed
        // hint is shorter than 11 characters, setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 7, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(ss);

        // Passing passwordEdit lets a retry-type error clear the entered digits through
        // showErrorDialog.
        netListener = new PayResponseListener(this, passwordEdit);
    }

    @Override
    public void onResume() {
        setHeadTitle("登录易付宝");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard popup is dismissed when the fragment pauses, so it does not stay on screen
        // over another page.
        keyboard.dismiss();
    }
}
