/*
 * Collects a payment password, region, detailed address and occupation to complete the user's
 * profile. onCreateView inflates the layout, initViews binds the views and builds the region
 * picker and the request map from the arguments, and initPresenter links PhoneActivationApi to an
 * ActivateCallback. The shared params map is seeded by initParams, gets region and occupation as
 * the user picks them, and gets the password and address when next is pressed, just before
 * completeUserInfo sends it. A TextWatcher keeps the next button enabled only while all four
 * inputs are non-empty.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.b_2;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.activation.phone.PhoneActivationApi;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.SdkCity;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.SdkProvience;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.SdkProvinceBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin.WeelC;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.AmountUtils;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.AssetUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ValidateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.JobNamePopupWindow;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.JobSelectListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置快捷支付交易密码界面
 */

public class PaySetPasswordFragment extends BaseFragment2 implements
        View.OnClickListener {
    /**
     * Sends the completion request; its reply goes to callback.
     */
    PhoneActivationApi presenter;
    private View rootView;
    Button nextButton;
    private TextView accountText, passwordTipsText;
    /**
     * Package-private so PasswordFocusListener can clear passwordInput.
     */
    EditText passwordInput, detailAddressInput;
    public static final String TAG = PaySetPasswordFragment.class
            .getSimpleName();
    private LinearLayout locationLayout, occupationLayout;
    private JobNamePopupWindow occupationDialog;
    TextView addressText, occupationText;
    private ImageView visibilitySwitch;
    /**
     * When true the field uses PasswordTransformationMethod and the switch shows rechargeoff; each
     * click on the switch flips it.
     */
    private boolean passwordVisible = true;
    private ActivateCallback callback;
    /**
     * Also read by ActivateCallback to store phone, ID number and name after success.
     */
    Bundle arguments;
    /**
     * Request body built up step by step; later puts with the same key overwrite earlier ones, so
     * repeated picks or clicks send the latest values.
     */
    Map<String, Object> params;
    a_2 cityPicker;
    /**
     * Index i holds province i; cityList.get(i) lists its city names and districtList.get(i) lists
     * district-name lists for its cities.
     */
    ArrayList<SdkProvinceBean> provinceList = new ArrayList<>();
    ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> districtList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recharge_fragment_eppsetpassword_layout,
                container, false);
        setTitle(this.getString(R.string.paysdk_pay_password_setting));
        interceptClicks(rootView);
        // Must run before initPresenter's callback is used, since the callback reads the arguments
        // set here.
        initViews(rootView);
        initPresenter();
        return rootView;
    }

    private void initPresenter() {
        presenter = new PhoneActivationApi();
        callback = new ActivateCallback(PaySetPasswordFragment.this);
        presenter.setCompleteCallback(callback);
    }

    private void initViews(View view) {
        // Set first because initCityPicker and initParams both read arguments.
        arguments = getArguments();
        passwordInput = (EditText) view.findViewById(R.id.transpaysdk_epp_password);
        accountText = (TextView) view.findViewById(R.id.transpaysdk_epp_account);
        passwordTipsText = (TextView) view.findViewById(R.id.transpaysdk_epp_password_tips);
        addressText = (TextView) view.findViewById(R.id.transpaysdk_epp_address);
        detailAddressInput = (EditText) view.findViewById(R.id.transpaysdk_epp_detail_address);
        locationLayout = (LinearLayout) view.findViewById(R.id.transpaysdk_location_ll);
        occupationText = (TextView) view.findViewById(R.id.transpaysdk_epp_occupation);
        occupationLayout = (LinearLayout) view.findViewById(R.id.transpaysdk_occupation_ll);

        nextButton = (Button) view.findViewById(R.id.transpaysdk_next);
        visibilitySwitch = (ImageView) view.findViewById(R.id.transpaysdk_epp_switch);

        cityPicker = new a_2(getActivity());
        initCityPicker();
        // params is created after the picker and popup listeners are set; those listeners write to
        // it only later, on user selection.
        initParams();
        occupationLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        visibilitySwitch.setOnClickListener(this);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For an invalid password, illegal or out-of-charset characters get one message
                // and any other failure gets the length and character-type rule.
                if (!ValidateUtil.isValidPassword(passwordInput.getText().toString())) {
                    if (ValidateUtil.containsIllegalChar(passwordInput.getText().toString())//存在不合法的符号
                            || !ValidateUtil.isValidCharset(passwordInput.getText().toString())) {
                        ToastUtil2.showToast("存在不合法的符号，请重新设置");
                    } else {
                        ToastUtil2.showToast("密码为6-20个字符，由大小写字母，数字和符号两种及以上组成");
                    }
                    // Clearing also disables next through the TextWatcher; focus returns to the
                    // field for retyping.
                    passwordInput.getText().clear();
                    passwordInput.requestFocus();
                } else if (arguments != null) {
                    String password = passwordInput.getText().toString().trim();
                    // Dismissed in ActivateCallback.onResult when the reply arrives.
                    ProgressDialogHelper.getInstance().show(getActivity(),
                            ResourceUtil.getString(R.string.paysdk_loading));
                    params.put("payPwd", password);
                    params.put("address", detailAddressInput.getText().toString().trim());
                    // The reply is delivered to the ActivateCallback set in initPresenter.
                    presenter.completeUserInfo(params);
                }
            }
        });
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));

        // addressText and occupationText are filled in code by the picker and popup, so watching
        // them also covers those selections.
        passwordInput.addTextChangedListener(textWatcher);
        addressText.addTextChangedListener(textWatcher);
        detailAddressInput.addTextChangedListener(textWatcher);
        occupationText.addTextChangedListener(textWatcher);
    }

    private void initCityPicker() {
        // Also fills the account line with the masked userName from the arguments.
        String account = arguments.getString("userName");
        account = ValidateUtil.maskUserName(account);
        accountText.setText(ResourceUtil.getFormattedString(
                R.string.paysdk_epp_account, new Object[]{account}));
        // The empty catch means a parse failure leaves the three lists partly filled or empty, and
        // the picker gets whatever was added.
        try {
            SdkProvience provienceInfo = JSON.parseObject(AssetUtil.readCityJson(CashierApplication.getInstance()), SdkProvience.class);
            ArrayList<SdkCity> arrayList = provienceInfo.getCitylist();
            for (int i = 0; i < arrayList.size(); i++) {
                SdkCity sdk = arrayList.get(i);
                // The province's position in the JSON list is used as its id.
                provinceList.add(new SdkProvinceBean(i, sdk.getP(), "", ""));
                ArrayList<String> cs = new ArrayList<>();
                ArrayList<ArrayList<String>> qs = new ArrayList<>();
                for (int j = 0; j < sdk.getC().size(); j++) {
                    WeelC cc = sdk.getC().get(j);
                    cs.add(cc.getN());
                    ArrayList<String> zs = new ArrayList<>();
                    if (cc.getA() != null) {
                        for (int g = 0; g < cc.getA().size(); g++) {
                            zs.add(cc.getA().get(g).getS());
                        }
                        // A city whose district list is null adds no entry, so qs can be shorter
                        // than cs and indexes after that city shift.
                        qs.add(zs);
                    }
                }
                cityList.add(cs);
                districtList.add(qs);
            }
        } catch (Exception e) {
        }

        // Selection handler; for example picks 0, 1, 0 give province 0 name + city 1 of it +
        // district 0 of that city, joined with no separator.
        cityPicker.a(new b_2() {
            @Override
            public void a(int options1, int option2, int options3) {

                cityPicker.a();
                StringBuffer sb = new StringBuffer();
                sb.append(provinceList.get(options1).getPickerViewText()
                        + cityList.get(options1).get(option2));
                // The district lookup can throw when qs is shorter or empty; then no district is
                // appended or put, and any earlier district value stays in params.
                try {
                    sb.append(districtList.get(options1).get(option2).get(options3));
                    params.put("district", districtList.get(options1).get(option2).get(options3));
                } catch (Exception e) {

                }
                // Province and city are stored whether or not a district was found.
                params.put("province", provinceList.get(options1).getPickerViewText());
                params.put("city", cityList.get(options1).get(option2));
                addressText.setText(sb.toString());
            }

            @Override
            public void a() {
                cityPicker.a();
            }
        });

        cityPicker.a(provinceList, cityList, districtList, true);         // 添加地区三级联动
        cityPicker.a("选择城市");
        cityPicker.a(false, false, false);
        cityPicker.a(0, 1, 0);

        occupationDialog = new JobNamePopupWindow(getActivity(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The chosen occupation is stored and also shown, which updates the next button's state
        // through the TextWatcher.
        occupationDialog.setListener(new JobSelectListener() {
            @Override
            public void onSelected(String job) {
                params.put("occupation", job);
                occupationText.setText(job);
            }
        });
    }

    private void initParams() {
        params = new HashMap<>();
        // phoneNo comes from activateMobileNo and is put even when that key is absent.
        params.put("phoneNo", arguments.getString("activateMobileNo"));
        // With no code argument the SMS code is sent with the default given here, an empty string.
        params.put("smsCode", AmountUtils.getBundleString(arguments, "code", ""));
        // quickAuthId is sent only when it is non-empty.
        if (!TextUtils.isEmpty(arguments.getString("quickAuthId"))) {
            params.put("quickAuthId", arguments.getString("quickAuthId"));
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the location row, occupation row and visibility switch registered in initViews;
        // the next button has its own listener.
        int id = v.getId();
        if (id == R.id.transpaysdk_location_ll) {
            // The soft keyboard is hidden before the picker or popup opens so it does not cover
            // them.
            KeyboardUtil.hideSoftInput(getActivity(), locationLayout);
            cityPicker.e();
        } else if (id == R.id.transpaysdk_occupation_ll) {
            KeyboardUtil.hideSoftInput(getActivity(), occupationLayout);
            occupationDialog.showAtBottom(rootView);
        } else if (id == R.id.transpaysdk_epp_switch) {// 点击密码可见性图标
            passwordVisible = !passwordVisible;
            if (passwordVisible) {// 密码隐藏
                visibilitySwitch
                        .setImageResource(R.drawable.rechargeoff);
                passwordInput
                        .setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
            } else {// 密码明文显示
                visibilitySwitch
                        .setImageResource(R.drawable.rechargeon);
                passwordInput
                        .setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
            }
        }
    }

    @Override
    public void onResume() {
        // Replaces the title set in onCreateView each time the fragment resumes.
        setTitle("补全资料");
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the SMS page title when SmsCheckFragment is still in the FragmentManager.
        if (getFragmentManager().findFragmentByTag(SmsCheckFragment.TAG) != null) {
            setTitle(getString(R.string.paysdk_title_phone_sms));
        }
    }

    /**
     * A field initializer, so it exists before onCreateView registers it; its callbacks read views
     * bound in initViews.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: text in all fields but occupation keeps next disabled; clearing the
            // password after a failed check also disables it.
            if (passwordInput.getText().toString().length() == 0 || occupationText.getText().toString().length() == 0 || addressText.getText().toString().length() == 0 || detailAddressInput.getText().toString().length() == 0) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    };

}
