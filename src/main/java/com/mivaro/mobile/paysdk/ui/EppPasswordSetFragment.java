/*
 * Screen where the user sets and confirms a payment password. onCreateView inflates the layout,
 * wires the two inputs, the next button and their listeners in initViews, then builds the network
 * helper with EppBindCallback as its completion listener. PasswordTextWatcher gates the button on
 * input lengths, PasswordFocusListener checks the first input when it loses focus, and
 * NextClickListener validates and sends the request. These collaborators read the package-private
 * fields directly, so initViews must have set them before any input or click arrives.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.quickpay.UserInfoHelper;

/**
 * Class to deal with EppPassword.设置易付通支付密码
 */
public class EppPasswordSetFragment extends BaseFragment2 {

    public static final String TAG = EppPasswordSetFragment.class.getSimpleName();
    /**
     * The activity.
     */
    private BaseActivity activity;

    /**
     * The presenter for network requests.
     */
    UserInfoHelper passwordPresenter;
    /**
     * The prepare bean.
     */
    CashierPrepareResponseBean prepareBean;
    /**
     * The arguments.
     */
    Bundle arguments;
    /**
     * The bind callback.
     */
    private EppBindCallback bindCallback;

    /**
     * The set password view.
     */
    EditText passwordInput;

    /**
     * The second input password 
     */
    EditText confirmPasswordInput;

    /**
     * The next button.
     */
    Button nextButton;
    /**
     * Watches both password inputs.
     */
    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sdk_fragment_eppsetpassword_layout, container, false);
        setTitle(getString(R.string.sdk_pay_password_setting));
        interceptClicks(rootView);
        initViews(rootView);
        // NextClickListener calls passwordPresenter directly, so the helper must exist before the
        // returned view can receive a click.
        initPresenter();
        return rootView;
    }
    

    /**
     * 初始化网络请求Presenter
     * Init presenter.
     */
    private void initPresenter() {
        passwordPresenter = new UserInfoHelper();
        bindCallback = new EppBindCallback(this);
        // The reply to completeUserInfo goes to bindCallback, which reads this fragment's
        // arguments when storing the user's data.
        passwordPresenter.setCompleteUserInfoListener(bindCallback);
    }



    /**
     * 初始化界面
     * Initialize the views.
     */
    private void initViews(View rootView) {
        activity = (BaseActivity) getActivity();
        // arguments is read by NextClickListener and EppBindCallback; when it is null the next
        // button only shows an error toast.
        arguments = getArguments();
        prepareBean = CashierPrepareResponseBean.getInstance();
        passwordInput = (EditText) rootView.findViewById(R.id.epp_password);
        confirmPasswordInput = (EditText) rootView.findViewById(R.id.epp_password_confirm);
        nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(new NextClickListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        // One watcher instance is added to both inputs, so typing in either re-evaluates the
        // button from both lengths.
        passwordInput.addTextChangedListener(passwordWatcher);
        confirmPasswordInput.addTextChangedListener(passwordWatcher);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When SmsCheckFragment is still in the fragment manager, its title is put back as this
        // view is torn down.
        if (getFragmentManager().findFragmentByTag(SmsCheckFragment.TAG) != null) {
            setTitle(getString(R.string.title_phone_sms));
        }
    }
}
