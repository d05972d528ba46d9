/*
 * Shows a payment bar code or QR code full screen, regenerates it when payment events arrive, and
 * hands off to the SNPay cashier when an order must be paid. Lifecycle methods start and stop
 * PaymentCodeRefreshHelper and register with PaymentEventBus, whose messages land in handleMessage
 * and update the serial number, auth id or order id. Each update posts refreshRunnable, which
 * rebuilds the bitmap from resolveCodeText and swaps it in. The activity finishes with result code
 * 2 and a "PayOrderId" extra once an order completes, or with RESULT_OK and the current code
 * string when the user taps the layout or presses back.
 */
package com.mivaro.epa_plugin.paymentcode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.paymentcode.event.PaymentCodeRefreshHelper;
import com.mivaro.epa_plugin.paymentcode.event.PaymentEventBus;
import com.mivaro.epa_plugin.paymentcode.event.PaymentMessageCallback;
import com.mivaro.epa_plugin.paymentcode.request.PaymentResultHandler;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager.LoginResultListener;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.QrPayStore;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.epa_plugin.utils.prefs.SharedPrefsHelper;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;

import java.util.HashMap;
import java.util.Map;

public class PaymentScanCodeActivity extends EPAPluginBaseActivity implements PaymentMessageCallback {

    /**
     * Static, so every instance of this activity shares it and the most recently created one
     * decides whether bar or QR images are drawn.
     */
    private static int codeType;
    private int barCodeWidth;
    private int barCodeHeight;
    private int qrCodeSize;
    private String paySerialNo;
    private String payAuthId;
    private String codeStr;
    private String currentCode;
    private TextView payCodeText;
    private ImageView payCodeImage;
    private Bitmap codeBitmap;

    /**
     * Checked in onResume to force a new code request.
     */
    private boolean needRefresh = false;
    private Handler handler = new Handler();
    /**
     * Code refreshes are posted through this Handler so they run on the thread that created it,
     * and onDestroy can cancel pending ones.
     */
    private Runnable refreshRunnable = new Runnable() {
        public void run() {
            refreshCode();
        }
    };

    @Override
    public void onResume() {
        if (needRefresh) {
            needRefresh = false;
            releasePaymentResources();
        }
        PaymentCodeRefreshHelper.start();
        PaymentEventBus.getInstance().register(this);
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the code out of screenshots and recent-app thumbnails.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setPageName(getString(R.string.statisticsdata0045));
        setPageTitle(getString(R.string.statisticsdata0045));
        setContentView(R.layout.epaplugin_activity_payment_scan_code);
        setLoginListener(new LoginResultListener() {
            @Override
            public void onResult(boolean isLogin) {
                // After a successful login the code is requested again and periodic refresh
                // restarts.
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                if (isLogin) {
                    releasePaymentResources();
                    PaymentCodeRefreshHelper.start();
                }
            }
        });
        setBrightness();
        initViews();
        readIntent();
    }

    private void setBrightness() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = 0.8f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void handleMessage(Message msg) {
        // Ignores messages once the activity is finishing, so no refresh or payment starts on a
        // closing screen.
        if (msg == null || activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 11:
                handleRefreshCode(msg);
                break;
            case 12:
                handlePaySerial(msg);
                break;
            case 21:
                handleDiffFinish(msg);
                break;
            case 22:
                handleFinish();
                break;
            case 5015:
                toLogin();
                break;
        }
    }

    private void handleRefreshCode(Message msg) {
        // Keeps the first auth id it receives; later messages only trigger a redraw with the
        // stored id.
        if (TextUtils.isEmpty(payAuthId)) {
            payAuthId = (String) msg.obj;
            savePayAuthId(payAuthId);
        }
        handler.post(refreshRunnable);
    }

    private void handlePaySerial(Message msg) {
        paySerialNo = (String) msg.obj;
        // Clearing the auth id makes resolveCodeText prefer the new serial number.
        payAuthId = "";
        handler.post(refreshRunnable);
    }

    @SuppressWarnings("unchecked")
    private void handleDiffFinish(Message msg) {
        // Runs before payAuthId is cleared, because handleResultCode acts only while an auth id is
        // still present.
        handleResultCode(msg.arg1);
        payAuthId = "";
        // arg2 equal to 1 means the order needs no further payment step here: the activity returns
        // its id with result code 2; any other value sends the order id in msg.obj to the cashier.
        if (msg.arg2 == 1) {
            HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
            Intent intent = new Intent();
            intent.putExtra("PayOrderId", (String) data.get("orderId"));
            activity.setResult(2, intent);
            activity.finish();
        } else {
            startPay(msg);
        }
    }

    private void handleFinish() {
        payAuthId = "";
    }

    private void handleResultCode(int resultCode) {
        if (resultCode == 22 && !TextUtils.isEmpty(payAuthId)) {
            QrPayStore.saveAuthId("");
            releasePaymentResources();
        }
    }

    /**
     * Shows a spinner the user cannot dismiss and asks PaymentResultHandler for a new QR code; the
     * spinner is not hidden anywhere in this class.
     */
    private void releasePaymentResources() {
        ProgressHelper.getInstance().showProgress(activity);
        ProgressHelper.getInstance().setNotDismissable();
        PaymentResultHandler.getInstance().createQrcode();
    }

    /**
     * Stores the auth id under the shared preference key before updating the field.
     */
    private void savePayAuthId(final String authId) {
        new SharedPrefsHelper(activity).putString("QR_CODE_PAY_AUTH_ID_AES", authId);
        payAuthId = authId;
    }

    public String orderId = "";

    @SuppressWarnings("unchecked")
    private synchronized void startPay(Message msg) {
        orderId = (String) msg.obj;
        PaymentCodeRefreshHelper.stop();
        SNPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> bundle) {
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                switch (result) {
                    case SUCCESS:
                        Intent data = new Intent();
                        data.putExtra("PayOrderId", orderId);
                        activity.setResult(2, data);
                        activity.finish();
                        break;
                    case FAILURE:
                    case ABORT:
                        ToastUtils.showToast("");
                        break;
                    case NEEDLOGON:
                        toLogin();
                        break;
                    case ERROR:
                        if (bundle != null && bundle.containsKey("payErrorMsg")
                            && !TextUtils.isEmpty((String) bundle.get("payErrorMsg"))) {
                            ToastUtils.showToast("" + bundle.get("payErrorMsg"));
                        } else {
                            ToastUtils.showToast(getString(R.string.paysdk_errorhint));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        Bundle orderInfos = new Bundle();
        // The cashier takes a string array of merchant order ids; this always sends exactly one.
        String[] orderIdStr = new String[1];
        orderIdStr[0] = orderId;
        orderInfos.putStringArray("merchantOrderIds", orderIdStr);
        SNPay.getInstance().pay(orderInfos, activity);
    }

    private void initViews() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((LinearLayout) findViewById(R.id.layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("codeStr", currentCode);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        payCodeText = (TextView) findViewById(R.id.payment_code_txt);
        payCodeImage = (ImageView) findViewById(R.id.payment_code_img);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Defaults to 1, the bar code type, which also forces landscape so the wide bar code fits.
        codeType = intent.getIntExtra("codetype", 1);
        payAuthId = intent.getStringExtra("payAuthId");
        paySerialNo = intent.getStringExtra("paySerailNo");
        codeStr = intent.getStringExtra("codeStr");
        if (codeType == 1 && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        showCode();
    }

    private void showCode() {
        if (codeType == 1) {
            // Sizing draws the first bitmap through resolveCodeText, which sets currentCode, so
            // this call must come before the text is set from currentCode.
            calculateBarCodeSize();
            payCodeText.setVisibility(View.VISIBLE);
            payCodeText.setText(QrPayStore.formatGrouped(currentCode));
        } else if (codeType == 2) {
            calculateQrSize();
        }
    }

    private void refreshCode() {
        // The old bitmap is recycled only after the new one is in the ImageView and only if a new
        // one was made; a null result leaves the old image showing.
        Bitmap old = codeBitmap;
        if (codeType == 1) {
            codeBitmap = createCode(barCodeWidth, barCodeHeight);
            payCodeText.setText(QrPayStore.formatGrouped(currentCode));
        } else if (codeType == 2) {
            codeBitmap = createCode(qrCodeSize, qrCodeSize);
        }
        if (codeBitmap != null && payCodeImage != null) {
            payCodeImage.setImageBitmap(codeBitmap);
            if (old != codeBitmap) {
                recycleBitmap(old);
            }
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void calculateBarCodeSize() {
        // Multiplies before dividing to keep integer precision. Example: a height of 1920 gives
        // 1920 * 210 / 762 = 529, and a width of (int)(529 * 2.3) = 1216.
        barCodeHeight = ScreenSize.screenHeight * BAR_HEIGHT_NUMERATOR / BAR_HEIGHT_DENOMINATOR;
        barCodeWidth = (int) (barCodeHeight * 2.3);
        Logger.debug("mBarCodeWidth = " + barCodeWidth + "mBarCodeHeight = " + barCodeHeight);
        showCodeImage(barCodeWidth, barCodeHeight);
    }

    private void calculateQrSize() {
        // Example: a width of 1080 gives 1080 * 468 / 750 = 673 pixels per side.
        qrCodeSize = ScreenSize.screenWidth * QR_NUMERATOR / QR_DENOMINATOR;
        showCodeImage(qrCodeSize, qrCodeSize);
    }

    private void showCodeImage(int width, int height) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
        payCodeImage.setLayoutParams(param);
        // Only the first call creates a bitmap; later images come from refreshCode.
        if (codeBitmap == null) {
            codeBitmap = createCode(width, height);
        }
        if (codeBitmap != null) {
            payCodeImage.setImageBitmap(codeBitmap);
        }
    }

    private Bitmap createCode(int width, int height) {
        if (codeType == 1) {
            return createBarCode(width, height);
        } else if (codeType == 2) {
            return createQrCode(width, height);
        }
        // Any code type other than 1 or 2 yields no bitmap, so the image stays empty.
        return null;
    }

    private Bitmap createBarCode(int width, int height) {
        String barCode = resolveCodeText();
        return PaymentCodeGenerator.generateBarCode(barCode, width, height);
    }

    private Bitmap createQrCode(int width, int height) {
        String qrCode = resolveCodeText();
        return PaymentCodeGenerator.generateQrCode(qrCode, width, height);
    }

    // Prefers the passed-in code string, then the pay serial number, then a code built from the auth id.
    private String resolveCodeText() {
        String code = null;
        if (!TextUtils.isEmpty(codeStr)) {
            // The passed-in code is used once and then cleared, so every later refresh falls back
            // to the serial number or auth id.
            currentCode = new String(codeStr);
            codeStr = null;
            code = currentCode;
        } else if (!TextUtils.isEmpty(paySerialNo)) {
            code = paySerialNo;
            currentCode = paySerialNo;
        } else if (!TextUtils.isEmpty(payAuthId)) {
            code = PaymentCodeGenerator.setSessionId(payAuthId);
            currentCode = code;
        }
        return code;
    }

    @Override
    public void onBackPressed() {
        // Returns the shown code with RESULT_OK before the default back handling; when no code has
        // been shown, only the default handling runs.
        if (currentCode != null) {
            Intent intent = new Intent();
            intent.putExtra("codeStr", currentCode);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Refresh runs only while the screen is in the foreground; onResume starts it again.
        PaymentCodeRefreshHelper.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        recycleBitmap(codeBitmap);
        // Removes pending refreshRunnable posts so none draws after the bitmap has been recycled.
        handler.removeCallbacksAndMessages(null);
        PaymentEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Ratios used to scale the code images to the screen: bar height from screen height, QR side
     * from screen width.
     */
    private final int BAR_HEIGHT_NUMERATOR = 210;
    private final int BAR_HEIGHT_DENOMINATOR = 762;
    private final int QR_NUMERATOR = 468;
    private final int QR_DENOMINATOR = 750;
}
