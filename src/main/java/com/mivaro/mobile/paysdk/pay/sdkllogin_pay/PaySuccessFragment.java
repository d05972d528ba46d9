/*
 * Shows the result screen after a successful payment in the SDK login flow: the amount paid and
 * the formatted account, plus a choice to bind the account. Choosing to bind shows a progress view
 * and sends a bind request through BindHelper. The bind callback and the no-bind button both end
 * the SDK with a success result. Since the payment has already succeeded, a bind failure only
 * shows its message before exiting with success.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.sdklogin.bind.BindCallback;
import com.mivaro.mobile.paysdk.pay.sdklogin.bind.BindHelper;

public class PaySuccessFragment extends BaseFragment implements View.OnClickListener{

	public static final String TAG = PaySuccessFragment.class.getSimpleName();
	
    private BaseActivity activity;
    private Bundle bundle;
    
    private TextView successText;
    private TextView tipText;
    private Button bindButton;
    private Button unbindButton;
    private BindHelper bindHelper;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The host must be a LoginPaySuccessActivity; with any other host this cast throws
        // ClassCastException when the fragment is created.
        activity = (LoginPaySuccessActivity) getActivity();
        // The arguments hold the paid amount as a long under "payMoney", which bindViews reads.
        bundle = getArguments();
        bindHelper = new BindHelper();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_login_paysuccess_layout, null);
        interceptViewClickListener(rootView);
        bindViews(rootView);
		return rootView;
	}
	
	private void bindViews(View rootView) {
		successText = (TextView)rootView.findViewById(R.id.sdk_login_tv_pay_success);
		tipText = (TextView)rootView.findViewById(R.id.sdk_login_tv_pay_success_tip);
		bindButton = (Button)rootView.findViewById(R.id.paysdk_login_bind);
		unbindButton = (Button)rootView.findViewById(R.id.paysdk_login_unbind);
		
		// The amount is stored in fen (1/100 yuan) and converted to a yuan string for display. If
		// the key is missing, getLong returns 0.
		String money = StringUtil.fenToYuan(bundle.getLong("payMoney") + "");
		successText.setText(Html.fromHtml("成功支付<font color=\"#ff5a00\">" + money + "</font>元"));
		
		// The account is taken from the shared SDKUtils.loginAccount, not from this fragment's
		// arguments. It is formatted by getFormatLogonId before being placed into the string
		// resource.
		String account = EpaInputRuleUtil.getFormatLogonId(SDKUtils.loginAccount);
		tipText.setText(ResUtil.getString(R.string.paysdk_login_pay_succss, account));
		
		bindButton.setOnClickListener(this);
		unbindButton.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		setHeadTitle("支付成功");
		super.onResume();
	}

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        //点击绑定
        if (vId == R.id.paysdk_login_bind) {
            // A loading view is shown while the bind request runs, and the result arrives through
            // bindCallback.
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            bindHelper.sendBindRequest(bindCallback);
        }
        //点击不绑定
        else if(vId == R.id.paysdk_login_unbind) {
            // Skipping the bind still reports success, because the payment itself is already
            // complete.
            SDKUtils.exitSDK(SDKResult.SUCCESS);
        }
    }

    /**
     * 支付完成对支付账号的绑定操作处理回调
     */
    BindCallback bindCallback = new BindCallback() {
        @Override
        public void onBindSuccess() {
            // The success message is shown before the SDK exits with a success result.
            ToastUtil.showMessage(R.string.paysdk_login_bind_success_text);
            SDKUtils.exitSDK(SDKResult.SUCCESS);
        }

        @Override
        public void onBindError(String code, String msg) {
            // A null or empty message produces no toast. The SDK exits with success whatever the
            // bind error code is.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(msg);
            }
            SDKUtils.exitSDK(SDKResult.SUCCESS);
        }
    };
}
