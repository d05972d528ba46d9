/*
 * Collects a new payment password and submits it through a PwdResetRequest whose callback is a
 * ResetPwdListener holding this fragment. That listener reads pwdEdit back from here on success,
 * which is why the field is package-private. A text watcher enables the next button from six
 * characters and trims input to twenty. The eye icon flips pwdVisible, and refreshPwdVisibility
 * applies it to both the field and the icon. onResume and onPause report the page to statistics
 * under the same key.
 */
package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.view.ButtonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.view.EditTextUtils;
import com.mivaro.mobile.paysdk.pay.common.view.CommEdit;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdResetRequest;

public class RetrievePayPwdFragment extends BaseFragment {
    /**
     * Starts false, so the password is masked until the icon is tapped.
     */
    boolean pwdVisible = false;
    PwdResetRequest payPwdRequest = null;
    /**
     * Read by ResetPwdListener after a successful reset, so it must stay reachable from that
     * class.
     */
    EditText pwdEdit;
    Button nextBtn;
    private ImageView showImg;
    private String idNo;
    private ResetPwdListener netListener = null;
    private RetrievePayPwdActivity hostActivity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_retrieve_paypwd_pwd, null);
        setHeadTitle("找回支付密码");
        // Wires the request to its listener before the view exists, so the next button always has
        // a request to call.
        initRequest();
        initView(view);
        return view;
    }

    private void initRequest() {
        this.payPwdRequest = new PwdResetRequest();
        this.netListener = new ResetPwdListener(this);
        payPwdRequest.setValidateListener(netListener);
    }

    private void initView(View view) {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        hostActivity = (RetrievePayPwdActivity) getActivity();

        CommEdit cmPayPwd = (CommEdit) view.findViewById(R.id.paysdk_pay_pwd);
        pwdEdit = cmPayPwd.getEditText();
        showImg = cmPayPwd.getShowImg();

        nextBtn = (Button) view.findViewById(R.id.paysdk_next);

        Bundle bundle = getArguments();
        if (bundle != null) {
            idNo = bundle.getString("idNo");
        }

        pwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only length gates the button: five characters leave it disabled, six enable it;
                // content rules are checked on click.
                if (pwdEdit.length() >= 6) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
                // Pasting 25 characters keeps the first 20; setText fires this watcher again, and
                // at length 20 no further trim happens.
                if (pwdEdit.length() > 20) {
                    pwdEdit.setText(pwdEdit.getText().subSequence(0, 20));
                }
            }
        });

        // Applies the initial masked state to the field and the icon before any tap.
        refreshPwdVisibility();

        showImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pwdVisible) {
                    pwdVisible = false;
                } else {
                    pwdVisible = true;
                }

                refreshPwdVisibility();
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EpaInputRuleUtil.isPwdRight(pwdEdit.getText().toString())) {
                    // The spinner shown here is dismissed in ResetPwdListener.handleResult when
                    // the response arrives.
                    ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
                    payPwdRequest.resetPwd(pwdEdit.getText().toString(), "2");

                } else {
                    // Input containing Chinese characters or failing isPwdRightStr gets the
                    // complexity error; any other rejection gets the general password-rule
                    // message.
                    if (EpaInputRuleUtil.isHaveChinese(pwdEdit.getText().toString()) || !EpaInputRuleUtil.isPwdRightStr(pwdEdit.getText().toString())) {
                        ToastUtil.showMessage(R.string.paysdk_complex_pwd_error);
                    } else {
                        ToastUtil.showMessage(R.string.paysdk_register_pwd_rule);
                    }
                }
            }
        });
    }

    /**
     * Both the field's masking and the icon's checked look derive from pwdVisible, so they cannot
     * drift apart.
     */
    final void refreshPwdVisibility() {
        EditTextUtils.setTransformationMethod(pwdEdit, pwdVisible);
        ButtonUtils.setCheckTxtStatus(getActivity(), showImg, pwdVisible);
    }

    @Override
    public void onResume() {
        // The same statistics key is used in onPause so the resume and pause events pair up for
        // this page.
        StatisticsDispatcher.onResume(getActivity(),ResUtil.getString(R.string.sdk_static_pay_simplepwd_two));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(),ResUtil.getString(R.string.sdk_static_pay_simplepwd_two));
        super.onPause();
    }
}
