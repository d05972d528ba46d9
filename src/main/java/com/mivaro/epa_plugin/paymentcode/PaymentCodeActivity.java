package com.mivaro.epa_plugin.paymentcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.payTypeOrder.PayOrderActivity;
import com.mivaro.epa_plugin.payTypeOrder.PayOrderBean;
import com.mivaro.epa_plugin.payTypeOrder.PayTypeRequest;
import com.mivaro.epa_plugin.paymentcode.event.PaymentCodeRefreshHelper;
import com.mivaro.epa_plugin.paymentcode.event.PaymentEventBus;
import com.mivaro.epa_plugin.paymentcode.event.PaymentMessageCallback;
import com.mivaro.epa_plugin.paymentcode.request.PaymentResultHandler;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.QrPayStore;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 付款码: the user's payment code as a bar code and a QR code, for a cashier to scan. The code
 * comes from the payment code service (PaymentResultHandler, answers on PaymentEventBus): an
 * authorised user's code is built from the authorisation id, else the service's serial number
 * is shown. Tapping a code shows it large (PaymentScanCodeActivity); the pay method row picks
 * which of the user's pay methods a scanned payment uses (PaymentModeDialogFragment), and the
 * order link sorts them (PayOrderActivity).
 */
public class PaymentCodeActivity extends EPAPluginBaseActivity implements PaymentMessageCallback {

    private static final int REQUEST_LARGE_CODE = 1;
    private static final int REQUEST_PAY_ORDER = 2;

    private ImageView barCodeImage;
    private ImageView qrCodeImage;
    private TextView codeText;
    private TextView payModeText;

    private String payAuthId;
    private String code;
    private String isAvailable = "01";
    private ArrayList<PayOrderBean> payOrders = new ArrayList<>();
    private PayTypeRequest payTypeRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_payment_code);
        setHeadTitle("付款码");
        setStatisticsPageName(getString(R.string.statisticsdata0045));
        setStatisticsPageTitle(getString(R.string.statisticsdata0045));
        barCodeImage = (ImageView) findViewById(R.id.payment_bar_code);
        qrCodeImage = (ImageView) findViewById(R.id.payment_qr_code);
        codeText = (TextView) findViewById(R.id.payment_code_number);
        payModeText = (TextView) findViewById(R.id.payment_mode_name);
        barCodeImage.setOnClickListener(clickListener);
        qrCodeImage.setOnClickListener(clickListener);
        findViewById(R.id.payment_mode_layout).setOnClickListener(clickListener);
        findViewById(R.id.payment_order_setting).setOnClickListener(clickListener);

        payAuthId = QrPayStore.getAuthId();
        PaymentEventBus.getInstance().register(this);
        payTypeRequest = new PayTypeRequest();
        payTypeRequest.setQueryListener(payTypesCallback);
        refreshCode();
        payTypeRequest.queryPayTypes("0");
    }

    private void refreshCode() {
        ProgressHelper.getInstance().showProgress(activity);
        PaymentResultHandler.getInstance().createQrcode();
    }

    @Override
    public void onResume() {
        super.onResume();
        PaymentCodeRefreshHelper.start();
    }

    @Override
    public void onPause() {
        PaymentCodeRefreshHelper.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        PaymentEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        switch (msg.what) {
            case 11:
                // an authorised user: the code is made from the authorisation id
                payAuthId = (String) msg.obj;
                QrPayStore.saveAuthId(payAuthId);
                showCode(PaymentCodeGenerator.setSessionId(payAuthId));
                break;
            case 12:
                showCode((String) msg.obj);
                break;
            case 21:
                // a cashier scanned the code: the order waits for the user on the large code page
                PaymentCodeRefreshHelper.stop();
                Intent intent = new Intent(activity, PaymentScanCodeActivity.class);
                intent.putExtra("codetype", 2);
                intent.putExtra("codeStr", code);
                launchForResult(intent, REQUEST_LARGE_CODE);
                break;
            case 13:
            case 14:
                ToastUtils.show("付款码获取失败，请稍后再试");
                break;
            case 31:
                if (msg.obj instanceof String) {
                    ToastUtils.show((String) msg.obj);
                }
                break;
            case 5015:
                toLogin();
                break;
            default:
                break;
        }
    }

    private void showCode(String newCode) {
        if (TextUtils.isEmpty(newCode)) {
            return;
        }
        code = newCode;
        codeText.setText(QrPayStore.formatGrouped(code));
        int width = getResources().getDisplayMetrics().widthPixels;
        setBitmap(barCodeImage, PaymentCodeGenerator.generateBarCode(code, width * 4 / 5, width / 4));
        setBitmap(qrCodeImage, PaymentCodeGenerator.generateQrCode(code, width / 2, width / 2));
    }

    private void setBitmap(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.payment_bar_code || id == R.id.payment_qr_code) {
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                Intent intent = new Intent(activity, PaymentScanCodeActivity.class);
                intent.putExtra("codetype", id == R.id.payment_bar_code ? 1 : 2);
                intent.putExtra("codeStr", code);
                launchForResult(intent, REQUEST_LARGE_CODE);
            } else if (id == R.id.payment_mode_layout) {
                if (payOrders.isEmpty()) {
                    return;
                }
                PaymentModeDialogFragment.showDialog(activity, getFragmentManager(), true, payOrders,
                        new PaymentModeDialogFragment.ConvertCallback() {
                            @Override
                            public void onOrdersUpdated(ArrayList<PayOrderBean> orders) {
                                payOrders = orders;
                                showPayMode();
                            }
                        });
            } else if (id == R.id.payment_order_setting) {
                Intent intent = new Intent(activity, PayOrderActivity.class);
                intent.putExtra("isAvailable", isAvailable);
                intent.putParcelableArrayListExtra("payOrderBeans", payOrders);
                launchForResult(intent, REQUEST_PAY_ORDER);
            }
        }
    };

    /** The user's pay methods in the order a scanned payment tries them. */
    private final ResultCallback<ApiResponse> payTypesCallback = new ResultCallback<ApiResponse>() {
        @Override
        public void onResult(ApiResponse response) {
            if (ActivityUtils.isActivityInvalid(activity) || !"0000".equals(response.getResponseCode())) {
                return;
            }
            JSONObject data = response.getJSONObjectData();
            isAvailable = data.optString("isAvailable", "01");
            payOrders = new ArrayList<>();
            JSONArray list = data.optJSONArray("payTypeList");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    payOrders.add(new PayOrderBean(item));
                }
            }
            showPayMode();
        }
    };

    private void showPayMode() {
        if (payOrders.isEmpty()) {
            payModeText.setText("");
            return;
        }
        PayOrderBean first = payOrders.get(0);
        String name = TextUtils.isEmpty(first.getBankName()) ? first.getRcrCode()
                : first.getBankName() + "(" + first.getCardNoLater() + ")";
        payModeText.setText(name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LARGE_CODE && resultCode == 2) {
            // the order was paid: the page is done
            activity.setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == REQUEST_PAY_ORDER) {
            payTypeRequest.queryPayTypes("0");
        }
    }
}
