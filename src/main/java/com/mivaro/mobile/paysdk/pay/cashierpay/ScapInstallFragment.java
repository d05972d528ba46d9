package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignHelper;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkChannelNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

import org.json.JSONObject;

import cfca.mobile.constant.CFCAPublicConstant;

/**
 * The payment needs a certificate on this device: the user installs it (a certificate request
 * to the server, the answer imported), then the payment goes again, signed with it. An SMS code
 * still asked for continues on ScapSmsActivity.
 */
public class ScapInstallFragment extends BaseFragment implements View.OnClickListener {

    private static final String CERT_PIN = "CERT_PASSWORD_PLACEHOLDER";

    private Button installButton;
    private SdkChannelNetHelper netHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netHelper = new SdkChannelNetHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_scap_layout, container, false);
        interceptViewClickListener(view);
        setHeadTitle(ResUtil.getString(R.string.paysdk_scap_title));
        TextView tip = (TextView) view.findViewById(R.id.paysdk_scap_tip);
        String msg = getArguments() == null ? null : getArguments().getString("certInstallMsg");
        if (!TextUtils.isEmpty(msg)) {
            tip.setText(msg);
        }
        installButton = (Button) view.findViewById(R.id.paysdk_scap_install_btn);
        installButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        netHelper.cancelPendingRequests();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        String p10 = CertSignUtil.generateP10(getActivity(), CERT_PIN, CFCAPublicConstant.CERT_TYPE.CERT_RSA2048,
                CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
        if (TextUtils.isEmpty(p10)) {
            showFailure(ResUtil.getString(R.string.paysdk_scap_install_failed));
            return;
        }
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle params = new Bundle();
        params.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        params.putString("p10", p10);
        netHelper.sendNetRequest(params, 1005, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                if (ActivityUtil.isFragmentDestory(getActivity(), ScapInstallFragment.this)) {
                    ProgressView.getInstance().dismissProgress();
                    return;
                }
                JSONObject data = bean == null ? null : bean.getJsonObject();
                if (bean == null || !"0000".equals(bean.getResponseCode()) || data == null
                        || !CertSignUtil.importCertificate(getActivity(), data.optString("certificate"))) {
                    ProgressView.getInstance().dismissProgress();
                    showFailure(bean == null || TextUtils.isEmpty(bean.getResponseMsg())
                            ? ResUtil.getString(R.string.paysdk_scap_install_failed) : bean.getResponseMsg());
                    return;
                }
                paySigned(data.optString("serialNumber"));
            }
        }, null);
    }

    /**
     * Sends the payment again, signed with the certificate just installed.
     */
    private void paySigned(String serialNumber) {
        final Bundle params = new Bundle(getArguments());
        params.remove("cashierBean");
        params.putBoolean("isNeedCert", true);
        params.putString("sn", serialNumber);
        String signData = CertSignHelper.getInstance().getSignData(SNPay.getInstance().getPayOrderId());
        params.putString("signData", signData);
        params.putString("signValue", CertSignHelper.getInstance().sign(getActivity(), CERT_PIN, signData, serialNumber,
                CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
        netHelper.sendNetRequest(params, 1001, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityUtil.isFragmentDestory(getActivity(), ScapInstallFragment.this) || bean == null) {
                    return;
                }
                PaymentResponse response = (PaymentResponse) bean.getResponseData();
                if (!"0000".equals(bean.getResponseCode()) || response == null) {
                    showFailure(bean.getResponseMsg());
                    return;
                }
                if (response.isNeedSms()) {
                    Intent intent = new Intent(getActivity(), ScapSmsActivity.class);
                    Bundle args = new Bundle(getArguments());
                    args.putAll(params);
                    args.putParcelable("paySms", response);
                    intent.putExtras(args);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                }
            }
        }, PaymentResponse.class);
    }

    private void showFailure(String message) {
        Bundle bundle = new Bundle();
        CustomDialog.setContent(bundle, TextUtils.isEmpty(message) ? ResUtil.getString(R.string.paysdk2_pay_failed_tip) : message);
        CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
            }
        });
        CustomDialog.show(getFragmentManager(), bundle);
    }
}
