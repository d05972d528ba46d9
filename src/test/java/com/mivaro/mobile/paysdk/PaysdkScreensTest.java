package com.mivaro.mobile.paysdk;

import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.text;
import static com.mivaro.mobile.msd.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import com.mivaro.mobile.msd.Screens;

/**
 * The screens of part paysdk, opened the way the app or another app opens them (by intent), with
 * the Application of the manifest and the server stand-in. Classes are named, not imported, so
 * this compiles while the part is still on the not-yet-built list (the pom's surefire section
 * leaves it out of the run until then).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaysdkScreensTest {

    private static final String PAYSDK = "com.mivaro.mobile.paysdk.";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /**
     * SNPay.pay's entry: the cashier asks showCashier and shows the order amount and the checked
     * pay mode; entering the six-digit phone password submits the payment, which the stand-in
     * answers not charged, so the cashier stays open.
     */
    @Test
    public void cashierShowsTheOrderAndDoesNotMarkItPaid() throws Exception {
        Intent intent = intent(PAYSDK + "ui.CashierPrepareActivity");
        intent.putExtra("orderInfo", "ORDER1");
        intent.putExtra("orderType", "01");
        Activity prepare = start(intent);
        Activity channel = follow(prepare);
        assertEquals(PAYSDK + "ui.activity.CashierChannelActivity", channel.getClass().getName());
        assertEquals("¥39.90", text(channel, "sdk2_pay_money"));
        assertEquals("使用账户余额付款", text(channel, "sdk2_pay_channel_name"));

        EditText password = (EditText) view(channel, "sdk2_pwd_edit_simple");
        for (char digit : "123456".toCharArray()) {
            password.setText(String.valueOf(digit));
            settle(1);
        }
        settle(2);
        assertTrue("the cashier closes only on a paid order", !channel.isFinishing());
    }

    /**
     * The activation that PaySuccessFragment opens after a first quick payment, with the card
     * form's arguments, for an e-mail account: the bind page holds the card's reserved phone;
     * another number gets its code (sendPhoneValidateCode.do) and the SMS page shows it masked.
     */
    @Test
    public void activationBindsAnotherPhoneBySms() throws Exception {
        StandInServer.start().state.put("paysdk.account", "buyer@example.com");
        try {
            follow(start(cashierIntent()));
            Intent intent = intent(PAYSDK + "ui.EppActivateActivity");
            intent.putExtra("payMode", "QuickPay");
            intent.putExtra("cardHolderName", "张三");
            intent.putExtra("retainPhoneNo", "13800000001");
            Activity activate = start(intent);
            assertEquals("13800000001", text(activate, "epp_phonenumber").replace(" ", ""));
            ((EditText) view(activate, "epp_phonenumber")).setText("13900000002");
            Screens.tap(view(activate, "next"));
            settle(2);
            assertEquals("验证码已发送至139******002", text(activate, "sms_check_tip"));
        } finally {
            StandInServer.start().state.remove("paysdk.account");
        }
    }

    /**
     * A payment that asks for the SMS code first (PrepareResultListener opens SMSCheckActivity
     * with the checked mode and whether the code went out): the SMS page names the masked phone
     * the server sent it to.
     */
    @Test
    public void paymentAskingForTheSmsCodeOpensTheSmsPage() throws Exception {
        StandInServer.start().state.put("paysdk.payment", "sms");
        try {
            Activity channel = follow(start(cashierIntent()));
            EditText password = (EditText) view(channel, "sdk2_pwd_edit_simple");
            for (char digit : "123456".toCharArray()) {
                password.setText(String.valueOf(digit));
                settle(1);
            }
            settle(2);
            Activity sms = follow(channel);
            assertEquals(PAYSDK + "ui.SMSCheckActivity", sms.getClass().getName());
            assertEquals("验证码已发送至138****0001", text(sms, "sms_check_tip"));
        } finally {
            StandInServer.start().state.remove("paysdk.payment");
        }
    }

    private static Intent cashierIntent() {
        Intent intent = intent(PAYSDK + "ui.CashierPrepareActivity");
        intent.putExtra("orderInfo", "ORDER1");
        intent.putExtra("orderType", "01");
        return intent;
    }

    /** AuthManager.startAuth's guide: the tip it was given, and on to the auth web page. */
    @Test
    public void authGuideLeadsToTheAuthPage() throws Exception {
        Intent intent = intent(PAYSDK + "kernel.auth.AuthGuideActivity");
        intent.putExtra("tipMsg", "为保障资金安全，请完成高级实名认证");
        intent.putExtra("url", "https://mpay.shoppay.example/epwm/realAuth/requestAdvancedRealAuth.htm");
        Activity guide = start(intent);
        assertEquals("为保障资金安全，请完成高级实名认证", text(guide, "paysdk_auth_lab"));
        Screens.tap(view(guide, "paysdk_auth_btn"));
        settle(1);
        Activity wap = follow(guide);
        assertEquals(PAYSDK + "kernel.wap.AuthWapActivity", wap.getClass().getName());
    }

    /**
     * The auth page asks for a certificate request of a type that is no number: it is answered
     * that the request failed, as for any other request it cannot read.
     */
    @Test
    public void certificateRequestOfAnUnknownTypeIsAnsweredFailed() throws Exception {
        Intent intent = intent(PAYSDK + "kernel.wap.AuthWapActivity");
        intent.putExtra("url", "https://mpay.shoppay.example/epwm/realAuth/requestAdvancedRealAuth.htm");
        WebView web = (WebView) view(start(intent), "wapview");
        JsPromptResult result = new JsPromptResult(answer -> { });
        String call = new JSONObject().put("methodName", "generateP10")
                .put("jsonValue", "{\"certType\":\"RSA\",\"isDoubleCert\":\"false\"}").toString();
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), call, "", result);
        assertEquals("{\"code\":\"-1\",\"msg\":\"\"}", result.getStringResult());
    }

    /** A message that a worker thread shows: the toast appears and the worker goes on. */
    @Test
    public void toastFromAWorkerLetsItGoOn() throws Exception {
        Thread worker = new Thread(() -> {
            try {
                Class.forName(PAYSDK + "kernel.utils.ToastUtils").getMethod("showToast", String.class)
                        .invoke(null, "图片上传成功");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        worker.setDaemon(true);
        worker.start();
        settle(3);
        worker.join(2000);
        assertFalse("the worker is still held by the toast", worker.isAlive());
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
    }

    /** The ID upload of the advanced auth: three picture slots, dates bounded by the server time. */
    @Test
    public void uploadShowsTheThreePictureSlots() throws Exception {
        Activity upload = start(intent(PAYSDK + "kernel.auth.UploadImageActivity"));
        assertEquals("上传身份证照片", text(upload, "title"));
        assertNotNull(view(upload, "sheet_pay_idcard_three"));
        assertEquals("起始日期", text(upload, "textview_certvaliditystart"));
    }

    /**
     * A pick that the user cancels counts for no picture: with the two other slots picked, the
     * submit button stays off until the third picture comes back.
     */
    @Test
    public void cancelledPickLeavesSubmitOff() throws Exception {
        Activity upload = start(intent(PAYSDK + "kernel.auth.UploadImageActivity"));
        File picture = new File(upload.getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens.tap(view(upload, "sheet_pay_idcard_one").findViewById(id(upload, "paysdk_add_photo_icon")));
        Intent cancelled = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        settle(0.5);
        for (String slot : new String[] {"sheet_pay_idcard_two", "sheet_pay_idcard_three"}) {
            Screens.tap(view(upload, slot).findViewById(id(upload, "paysdk_add_photo_icon")));
            Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            settle(0.5);
        }
        assertFalse("two pictures enable the submit", view(upload, "sheet_pay_uploadimg_btn").isEnabled());
    }

    /**
     * The ID upload with the three pictures that the system's picker hands back and the validity
     * dates chosen: the upload (certImgUploadForAndroid.htm) succeeds and the success page follows.
     */
    @Test
    public void uploadOfThreePicturesShowsTheSuccessPage() throws Exception {
        Activity upload = start(intent(PAYSDK + "kernel.auth.UploadImageActivity"));
        pickThreePicturesAndDatesThenSubmit(upload);
        settle(3);
        assertEquals("提交成功", text(upload, "title"));
        assertNotNull(view(upload, "sheet_pay_upimage_success"));
    }

    /** The upload page's steps: a picture in each of the three slots, both dates, then submit. */
    private void pickThreePicturesAndDatesThenSubmit(Activity upload) throws Exception {
        File picture = new File(upload.getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (String slot : new String[] {"sheet_pay_idcard_one", "sheet_pay_idcard_two", "sheet_pay_idcard_three"}) {
            Screens.tap(view(upload, slot).findViewById(id(upload, "paysdk_add_photo_icon")));
            Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            settle(0.5);
        }
        for (String date : new String[] {"textview_certvaliditystart", "textview_certvalidity_end"}) {
            Screens.tap(view(upload, date));
            settle(0.5);
            Screens.tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            settle(0.5);
        }
        Screens.tap(view(upload, "sheet_pay_uploadimg_btn"));
    }

    /**
     * An upload that the server fails (no such page): the loading layer goes away again, so the
     * user can upload once more.
     */
    @Test
    public void failedUploadLeavesTheScreenUsable() throws Exception {
        Object config = Class.forName(PAYSDK + "kernel.config.EnvironmentConfig").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field url = config.getClass().getField("certUploadUrl");
        String uploadUrl = (String) url.get(config);
        url.set(config, "https://mpay.shoppay.example/epwm/realAuth/gone.htm");
        try {
            Activity upload = start(intent(PAYSDK + "kernel.auth.UploadImageActivity"));
            pickThreePicturesAndDatesThenSubmit(upload);
            settle(3);
            assertNull("the loading layer stays over the screen",
                    Screens.findVisible(upload.getWindow().getDecorView(), id(upload, "progress_txt")));
            assertEquals("上传身份证照片", text(upload, "title"));
        } finally {
            url.set(config, uploadUrl);
        }
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static View button(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finding the payment password: ID number and SMS code, then the new password. */
    @Test
    public void findingThePasswordReachesTheNewPassword() throws Exception {
        Intent intent = intent(PAYSDK + "kernel.password.retrieve_paypwd.RetrievePayPwdActivity");
        intent.putExtra("payOrderId", "P1");
        intent.putExtra("findType", "PayPwd");
        Activity retrieve = start(intent);
        ((EditText) view(retrieve, "paysdk_IdCard")).setText("320102199001011234");
        ((EditText) view(retrieve, "paysdk_sms_code_edit")).setText("123456");
        Screens.tap(view(retrieve, "paysdk_next"));
        settle(2);
        assertNotNull(view(retrieve, "paysdk_pay_pwd"));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2);
        return activity;
    }

    /** The activity that this one started. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return start(next);
    }

    /** A bind number that is no mobile number gets the hint, and no code is sent for it. */
    @Test
    public void bindingANumberThatIsNoPhoneAsksForACorrectOne() throws Exception {
        StandInServer.start().state.put("paysdk.account", "buyer@example.com");
        try {
            follow(start(cashierIntent()));
            Intent intent = intent(PAYSDK + "ui.EppActivateActivity");
            intent.putExtra("payMode", "QuickPay");
            intent.putExtra("retainPhoneNo", "13800000001");
            Activity activate = start(intent);
            ((EditText) view(activate, "epp_phonenumber")).setText("23900000002");
            Screens.tap(view(activate, "next"));
            settle(2);
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        } finally {
            StandInServer.start().state.remove("paysdk.account");
        }
    }

    /** A plain http link in the quick-pay agreement: the tap is taken before the server answers. */
    @Test
    public void agreementLinkDoesNotWaitForTheServer() throws Exception {
        try (java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            java.util.concurrent.CountDownLatch tapped = new java.util.concurrent.CountDownLatch(1);
            boolean[] tapFirst = new boolean[1];
            Thread answer = new Thread(() -> {
                try (java.net.Socket socket = server.accept()) {
                    tapFirst[0] = tapped.await(5, java.util.concurrent.TimeUnit.SECONDS);
                    socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            answer.start();
            Intent intent = intent(PAYSDK + "ui.QPayProtocolActivity");
            intent.putExtra("bankNameAbbr", "ICBC.htm");
            WebView web = (WebView) view(start(intent), "protocol");
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:" + server.getLocalPort() + "/a.htm");
            tapped.countDown();
            answer.join(10000);
            settle(1);
            assertTrue("the tap waited for the server", tapFirst[0]);
        }
    }

    /** An SDK screen that is closed leaves the stack of open screens. */
    @Test
    public void closedScreenLeavesTheScreenStack() throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(PAYSDK + "ui.QPayProtocolActivity").asSubclass(Activity.class), intent(PAYSDK + "ui.QPayProtocolActivity")).setup();
        settle(1);
        screen.pause().stop().destroy();
        Object stack = Class.forName(PAYSDK + "config.ActivityStack").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field open = stack.getClass().getDeclaredField("activityStack");
        open.setAccessible(true);
        assertFalse(((java.util.Collection<?>) open.get(stack)).contains(screen.get()));
    }
}
