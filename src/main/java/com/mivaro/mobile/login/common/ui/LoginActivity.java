package com.mivaro.mobile.login.common.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.LoginNavigator;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.common.dao.LoginHistoryDao;
import com.mivaro.mobile.login.common.dao.LoginPhoneHistoryDao;
import com.mivaro.mobile.login.custom.CaptchaHelper;
import com.mivaro.mobile.login.custom.header.LoginHeader;
import com.mivaro.mobile.login.custom.sliderbutton.SlidingButtonLayout;
import com.mivaro.mobile.login.custom.view.CodeInputCallback;
import com.mivaro.mobile.login.custom.view.CustomAccountView;
import com.mivaro.mobile.login.custom.view.CustomPasswordView;
import com.mivaro.mobile.login.custom.view.CustomPhoneVerifyCodeView;
import com.mivaro.mobile.login.custom.view.CustomPicVerifyCodeView;
import com.mivaro.mobile.login.register.request.PhoneCheckTask;
import com.mivaro.mobile.login.register.request.RegisterTask;
import com.mivaro.mobile.login.register.ui.Register1Activity;
import com.mivaro.mobile.login.register.ui.RegisterPasswordActivity;
import com.mivaro.mobile.login.register.ui.VoiceVerifyCodeDialog;
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.mobile.login.unionLogin.request.UnionLoginTask2;
import com.mivaro.mobile.login.unionLogin.request.ValidateCodeTask;
import com.mivaro.mobile.login.unionLogin.ui.UnionLogonBindYFBPhoneActivity1;
import com.mivaro.mobile.login.webview.WebViewActivity;
import com.mivaro.mobile.msd.base.share.utils.ShareUtil;
import com.mivaro.mobile.msd.wxapi.WXEntryActivity;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.task.SwitchConfigTask;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 登录页：账号密码登录与短信验证码登录两个页签，以及微信、QQ、易付宝、支付宝联合登录。
 * The account tab signs in through UserService.login, the phone tab checks the SMS code and signs
 * in through UserService.phoneLogin, and union logins go through UnionLoginTask2 with the
 * provider's code. The result reaches onLoginResult, and the activity finishes with RESULT_OK on
 * success. Its listeners are separate classes beside it, such as LoginMessageHandler, so this
 * class holds no anonymous classes of its own.
 */
public class LoginActivity extends LoginBaseActivity implements UserService.LoginCallback {

    protected static final String TAG = "LoginActivity";

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final String[] MAIL_DOMAINS = {"qq.com", "163.com", "126.com", "sina.com", "sohu.com",
            "139.com", "hotmail.com", "gmail.com", "yahoo.com"};

    private static final String SMS_LOGIN_SCENE = "SMS_LOGIN";
    private static final String VOICE_LOGIN_SCENE = "SMS_LOGIN_VOICE";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_SET_PASSWORD = 4;
    private static final int REQUEST_UNION_BIND = 5;
    private static final int REQUEST_EPP_LOGIN = 6;

    private static final int TASK_PHONE_CHECK = 1101;
    private static final int TASK_SEND_CODE = 1102;
    private static final int TASK_VALIDATE_CODE = 1103;
    private static final int TASK_VOICE_CODE = 1104;
    private static final int TASK_UNION_LOGIN = 1105;
    private static final int TASK_ZFB_CONFIG = 1106;

    /**
     * Voice call animation length; LoginVoiceLayoutHideRunnable hides the voice layouts after it.
     */
    private static final long VOICE_CALL_MILLIS = 60000;

    Handler handler = new LoginMessageHandler(this);
    SuningDBHelper dbHelper;
    private ImageLoader imageLoader;

    /**
     * "1" offers the SMS tab from the account tab's link (LoginPhoneLinkClickListener); the application sets
     * the "logintabmes" switch to "1".
     */
    String loginTabSwitch;
    boolean accountTabActive = true;

    // 账号密码登录
    CustomAccountView accountView;
    CustomPasswordView passwordView;
    private CustomPicVerifyCodeView accountPicView;
    private SlidingButtonLayout accountSlideView;
    private CaptchaHelper accountPicHelper;
    private Button accountLoginButton;
    String accountName = "";
    String password = "";
    boolean accountNameFilled;
    boolean accountPasswordFilled;
    /**
     * Set when the server asks for a picture code or a slide before the next login.
     */
    private boolean accountNeedVerify;
    private boolean accountUseSlide;
    boolean accountSlideVerified;
    String accountSlideToken = "";
    PopupWindow accountPopup;
    List<String> accountPopupItems = new ArrayList<String>();
    private ArrayAdapter<String> accountPopupAdapter;
    List<String> accountHistoryList = new ArrayList<String>();
    boolean accountAutoFill;
    boolean accountDropdownEnabled;
    private MailAdapter mailAdapter;

    // 短信验证码登录
    CustomAccountView phoneAccountView;
    CustomPhoneVerifyCodeView phoneVerifyCode;
    private CustomPicVerifyCodeView phonePicView;
    private SlidingButtonLayout phoneSlideView;
    CaptchaHelper phonePicHelper;
    private Button phoneLoginButton;
    String phoneNumber = "";
    boolean phoneNumberFilled;
    private boolean phoneCodeFilled;
    boolean phoneNeedVerify;
    boolean phoneUseSlide;
    boolean phoneSlideVerified;
    String phoneSlideToken = "";
    PopupWindow phonePopup;
    List<String> phonePopupItems = new ArrayList<String>();
    private ArrayAdapter<String> phonePopupAdapter;
    List<String> phoneHistoryList = new ArrayList<String>();
    boolean phoneAutoFill;
    boolean phoneDropdownEnabled;
    View voiceVerifyLayout;
    View voiceSuccessLayout;
    ImageView dialingIcon;

    private View accountLayout;
    private View phoneLayout;
    private TextView accountTabView;
    private TextView phoneTabView;

    /**
     * The last value sent to PhoneCheckTask, so the same input is not checked twice.
     */
    private String checkedInput;
    /**
     * Which tab the running PhoneCheckTask answers for.
     */
    private boolean checkForAccountTab;

    /**
     * Set after a successful register, so the new member's coupon is sent after the login.
     */
    private boolean justRegistered;
    private String couponTicket;

    /**
     * The last union login, repeated after the third-party account has been bound.
     */
    private String unionCode;
    private String unionProvider;

    private QqLoginListener qqListener;
    private Tencent tencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(R.layout.activity_login, true);
        setActionVisible(false);
        setTitleTextRes(R.string.logon);
        dbHelper = LoginEnvironment.getInstance().getDbHelper();
        imageLoader = new ImageLoader(this);
        loginTabSwitch = SwitchManager.getInstance(this).getSwitchValue("logintabmes", "0");
        initAccountViews();
        initPhoneViews();
        initOtherViews();
        initPopups();
        prefillAccount();
        switchLoginTab(true);

        getPageStatisticsData().setPageName(getPageName());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.layer4_login));
    }

    @Override
    protected void setupTitleBar(LoginHeader header) {
        super.setupTitleBar(header);
        header.addActionIconRes(R.drawable.login_icon_questionnaire, new LoginQuestionnaireClickListener(this));
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_logon);
    }

    private void initAccountViews() {
        accountLayout = findViewById(R.id.layout_account_login);
        accountView = (CustomAccountView) findViewById(R.id.login_account);
        accountView.setListener(new LoginAccountInputWatcher(this));
        accountView.setMode(1);
        mailAdapter = new MailAdapter(this, new ArrayList<String>());
        accountView.getAccountView().setAdapter(mailAdapter);
        accountView.getAccountView().setThreshold(1);

        passwordView = (CustomPasswordView) findViewById(R.id.login_password);
        passwordView.setListener(new LoginPasswordInputListener(this));
        passwordView.setMode(1);

        accountPicView = (CustomPicVerifyCodeView) findViewById(R.id.login_pic_verify);
        accountPicView.setInputListener(new LoginAccountPicCodeInputListener(this));
        accountPicView.setVerifyType(1);
        accountPicHelper = new CaptchaHelper(this, accountPicView.getVerifiedImage(),
                accountPicView.getInputView(), imageLoader);
        accountSlideView = (SlidingButtonLayout) findViewById(R.id.login_slide);
        accountSlideView.setListener(new LoginAccountSlideFinishListener(this));

        accountLoginButton = (Button) findViewById(R.id.btn_account_login);
        accountLoginButton.setOnClickListener(v -> {
            StatisticsTools.setClickEvent("1140105");
            loginWithAccount();
        });
        findViewById(R.id.tv_forget_password).setOnClickListener(new LoginForgetPasswordClickListener(this));
        View phoneLink = findViewById(R.id.tv_phone_login_link);
        phoneLink.setVisibility("1".equals(loginTabSwitch) ? View.VISIBLE : View.GONE);
        phoneLink.setOnClickListener(new LoginPhoneLinkClickListener(this));
    }

    private void initPhoneViews() {
        phoneLayout = findViewById(R.id.layout_phone_login);
        phoneAccountView = (CustomAccountView) findViewById(R.id.login_phone);
        phoneAccountView.setInputListener(new LoginPhoneInputWatcher(this));
        phoneAccountView.setMode(2);

        phonePicView = (CustomPicVerifyCodeView) findViewById(R.id.phone_pic_verify);
        phonePicView.setAltInputListener(new LoginPhonePicCodeWatcher(this));
        phonePicView.setVerifyType(2);
        phonePicHelper = new CaptchaHelper(this, phonePicView.getVerifiedImage(),
                phonePicView.getInputView(), imageLoader, "1040303");
        phoneSlideView = (SlidingButtonLayout) findViewById(R.id.phone_slide);
        phoneSlideView.setListener(new LoginPhoneSlideFinishListener(this));
        phoneUseSlide = "1".equals(SwitchManager.getInstance(this).getSwitchValue("regslideverify", "0"));

        phoneVerifyCode = (CustomPhoneVerifyCodeView) findViewById(R.id.phone_verify_code);
        phoneVerifyCode.setListener(new PhoneCodeCallback(new LoginPhoneSendCodeClickListener(this)));
        phoneVerifyCode.setMode(1);

        voiceVerifyLayout = findViewById(R.id.layout_voice_verify);
        voiceSuccessLayout = findViewById(R.id.layout_voice_success);
        dialingIcon = (ImageView) findViewById(R.id.iv_voice_dialing);
        voiceVerifyLayout.setOnClickListener(v -> {
            VoiceVerifyCodeDialog dialog = new VoiceVerifyCodeDialog(this);
            dialog.setCallback(new LoginVoiceVerifyCallback(this));
            dialog.show();
        });

        phoneLoginButton = (Button) findViewById(R.id.btn_phone_login);
        phoneLoginButton.setOnClickListener(v -> {
            StatisticsTools.setClickEvent("1040301");
            loginWithPhone();
        });
        findViewById(R.id.tv_account_login_link).setOnClickListener(new LoginAccountTabClickListener(this));
    }

    private void initOtherViews() {
        accountTabView = (TextView) findViewById(R.id.tv_tab_account);
        phoneTabView = (TextView) findViewById(R.id.tv_tab_phone);
        accountTabView.setOnClickListener(new LoginAccountTabClickListener(this));
        phoneTabView.setOnClickListener(new LoginPhoneTabClickListener(this));
        findViewById(R.id.tv_register).setOnClickListener(v -> {
            StatisticsTools.setClickEvent("1140110");
            startActivityForResult(new Intent(this, Register1Activity.class), REQUEST_REGISTER);
        });
        findViewById(R.id.tv_union_login_title).setOnClickListener(new LoginUnionTitleClickListener(this));

        // The buttons are told apart by their tag, see LoginUnionButtonClickListener.
        LoginUnionButtonClickListener unionListener = new LoginUnionButtonClickListener(this);
        int[] ids = {R.id.iv_union_wechat, R.id.iv_union_qq, R.id.iv_union_yfb, R.id.iv_union_zfb};
        int[] tags = {R.string.union_logon_wechat, R.string.union_logon_qq, R.string.union_logon_yfb,
                R.string.union_logon_zfb};
        for (int i = 0; i < ids.length; i++) {
            View button = findViewById(ids[i]);
            button.setTag(tags[i]);
            button.setOnClickListener(unionListener);
        }

        // An optional notice under the form, switched on with its link in "loginNotice".
        TextView notice = (TextView) findViewById(R.id.tv_login_notice);
        if ("1".equals(SwitchManager.getInstance(this).getSwitchValue("loginNotice", "0"))) {
            notice.setVisibility(View.VISIBLE);
            notice.setOnClickListener(new LoginNoticeClickListener(this,
                    SwitchManager.getInstance(this).getSwitchUrl("loginNotice")));
        } else {
            notice.setVisibility(View.GONE);
        }
    }

    private void initPopups() {
        accountPopupAdapter = new ArrayAdapter<String>(this, R.layout.item_login_account,
                R.id.tv_account_item, accountPopupItems);
        accountPopup = createHistoryPopup(accountPopupAdapter, new LoginAccountPopupItemClickListener(this),
                new LoginAccountPopupKeyListener(this), new LoginAccountHistoryClearListener(this));
        accountPopup.setOnDismissListener(new LoginAccountPopupDismissListener(this, accountView.getChooseAccountIcon()));

        phonePopupAdapter = new ArrayAdapter<String>(this, R.layout.item_login_account,
                R.id.tv_account_item, phonePopupItems);
        phonePopup = createHistoryPopup(phonePopupAdapter, new LoginPhonePopupItemClickListener(this),
                new LoginPhonePopupKeyListener(this), new LoginPhoneHistoryClearListener(this));
        phonePopup.setOnDismissListener(new LoginPhonePopupDismissListener(this, phoneAccountView.getChooseAccountIcon()));
    }

    /**
     * A list of stored accounts or numbers with a "clear history" row under it.
     */
    private PopupWindow createHistoryPopup(ArrayAdapter<String> adapter, AdapterView.OnItemClickListener itemListener,
                                           View.OnKeyListener keyListener, View.OnClickListener clearListener) {
        View content = LayoutInflater.from(this).inflate(R.layout.layout_login_account_popup, null);
        ListView listView = (ListView) content.findViewById(R.id.lv_account_history);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemListener);
        listView.setOnKeyListener(keyListener);
        content.findViewById(R.id.tv_clear_history).setOnClickListener(clearListener);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * The account comes from the "loginId" extra (see LoginBaseActivity.requestLogin), else from
     * the last account that signed in here.
     */
    private void prefillAccount() {
        String account = getIntent().getStringExtra("loginId");
        if (TextUtils.isEmpty(account)) {
            account = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
        }
        if (!TextUtils.isEmpty(account)) {
            accountView.setAccount(account);
        }
        // The arrows open the whole history (LoginAccountInputWatcher and LoginPhoneInputWatcher onClear); without one they hide.
        accountPopupItems.addAll(new LoginHistoryDao(dbHelper).queryHistoryUsers(""));
        accountPopupAdapter.notifyDataSetChanged();
        accountView.setChooseAccountVisibility(accountPopupItems.isEmpty() ? View.GONE : View.VISIBLE);
        phonePopupItems.addAll(new LoginPhoneHistoryDao(dbHelper).queryHistoryUsers(""));
        phonePopupAdapter.notifyDataSetChanged();
        phoneAccountView.setChooseAccountVisibility(phonePopupItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // ------------------------------------------------------------------ tabs and input state

    static void switchLoginTab(LoginActivity activity, boolean accountTab) {
        activity.switchLoginTab(accountTab);
    }

    private void switchLoginTab(boolean accountTab) {
        accountTabActive = accountTab;
        accountLayout.setVisibility(accountTab ? View.VISIBLE : View.GONE);
        phoneLayout.setVisibility(accountTab ? View.GONE : View.VISIBLE);
        accountTabView.setSelected(accountTab);
        phoneTabView.setSelected(!accountTab);
        updateLoginButtonState();
    }

    /**
     * 11 digits starting with 1.
     */
    static boolean isValidInput(LoginActivity activity, String input) {
        return !TextUtils.isEmpty(input) && PHONE_PATTERN.matcher(input).matches();
    }

    /**
     * Asks the server whether this device must pass a picture code or a slide, once per entered
     * account or number; the answer shows the matching control on the active tab.
     */
    void checkAccountInput() {
        String input = accountTabActive ? accountName : phoneNumber;
        if (TextUtils.isEmpty(input) || input.equals(checkedInput)) {
            return;
        }
        checkedInput = input;
        checkForAccountTab = accountTabActive;
        PhoneCheckTask task = new PhoneCheckTask();
        task.setId(TASK_PHONE_CHECK);
        task.setLoadingType(0);
        executeNetTask(task);
    }

    private void showAccountVerify(boolean needVerify, boolean useSlide) {
        accountNeedVerify = needVerify;
        accountUseSlide = useSlide;
        accountPicView.setVisibility(needVerify && !useSlide ? View.VISIBLE : View.GONE);
        accountSlideView.setVisibility(needVerify && useSlide ? View.VISIBLE : View.GONE);
        if (needVerify && useSlide) {
            accountSlideView.reset();
            accountSlideToken = "";
        } else if (needVerify) {
            accountPicHelper.refresh();
        }
        updateLoginButtonState();
    }

    private void showPhoneVerify(boolean needVerify) {
        phoneNeedVerify = needVerify;
        phonePicView.setVisibility(needVerify && !phoneUseSlide ? View.VISIBLE : View.GONE);
        phoneSlideView.setVisibility(needVerify && phoneUseSlide ? View.VISIBLE : View.GONE);
        if (needVerify && phoneUseSlide) {
            phoneSlideView.reset();
            phoneSlideToken = "";
        } else if (needVerify) {
            phonePicHelper.refresh();
        }
        updateLoginButtonState();
    }

    void updateLoginButtonState() {
        boolean accountVerified = !accountNeedVerify
                || (accountUseSlide ? !TextUtils.isEmpty(accountSlideToken) : accountSlideVerified);
        accountLoginButton.setEnabled(accountNameFilled && accountPasswordFilled && accountVerified);
        phoneLoginButton.setEnabled(phoneNumberFilled && phoneCodeFilled);
    }

    // ------------------------------------------------------------------ history popups

    void updateAccountSuggestions() {
        accountHistoryList = withoutInput(new LoginHistoryDao(dbHelper).queryHistoryUsers(accountName), accountName);
        updateMailSuggestions(accountName);
        if (accountDropdownEnabled && !accountHistoryList.isEmpty() && !accountPopup.isShowing()) {
            // The next layout pass (LoginAccountInputWatcher.onVerify) opens the popup.
            accountAutoFill = true;
        }
    }

    void updatePhoneSuggestions() {
        phoneHistoryList = withoutInput(new LoginPhoneHistoryDao(dbHelper).queryHistoryUsers(phoneNumber), phoneNumber);
        if (phoneDropdownEnabled && !phoneHistoryList.isEmpty() && !phonePopup.isShowing()) {
            phoneAutoFill = true;
        }
    }

    private static List<String> withoutInput(List<String> history, String input) {
        history.remove(input);
        return history;
    }

    /**
     * After "name@", offers the common mail domains that start with what follows the "@".
     */
    private void updateMailSuggestions(String input) {
        List<String> mails = new ArrayList<String>();
        int at = input.indexOf('@');
        if (at > 0) {
            String domain = input.substring(at + 1);
            for (String candidate : MAIL_DOMAINS) {
                if (candidate.startsWith(domain) && !candidate.equals(domain)) {
                    mails.add(input.substring(0, at + 1) + candidate);
                }
            }
        }
        mailAdapter.mList = mails;
        mailAdapter.notifyDataSetChanged();
    }

    void showAccountPopup(List<String> items, int width, int height, ImageView arrowView) {
        showHistoryPopup(accountPopup, accountPopupItems, accountPopupAdapter, items, width, height, arrowView,
                R.id.login_account);
    }

    void showPhonePopup(List<String> items, int width, int height, ImageView arrowView) {
        showHistoryPopup(phonePopup, phonePopupItems, phonePopupAdapter, items, width, height, arrowView,
                R.id.login_phone);
    }

    private void showHistoryPopup(PopupWindow popup, List<String> popupItems, ArrayAdapter<String> adapter,
                                  List<String> items, int width, int height, ImageView arrowView, int anchorId) {
        if (items == null || items.isEmpty() || isFinishing()) {
            return;
        }
        popupItems.clear();
        popupItems.addAll(items);
        adapter.notifyDataSetChanged();
        popup.setWidth(width);
        popup.setHeight(height);
        arrowView.setImageResource(R.drawable.login_triangle_up_bg);
        popup.showAsDropDown(findViewById(anchorId));
    }

    static void refreshAccountPopup(LoginActivity activity, List<String> items) {
        refreshHistoryPopup(activity.accountPopup, activity.accountPopupItems, activity.accountPopupAdapter, items);
    }

    static void refreshPhonePopup(LoginActivity activity, List<String> items) {
        refreshHistoryPopup(activity.phonePopup, activity.phonePopupItems, activity.phonePopupAdapter, items);
    }

    /**
     * Keeps an open popup in step with the input; it closes when nothing matches any more.
     */
    private static void refreshHistoryPopup(PopupWindow popup, List<String> popupItems,
                                            ArrayAdapter<String> adapter, List<String> items) {
        if (!popup.isShowing() || popupItems.equals(items)) {
            return;
        }
        if (items == null || items.isEmpty()) {
            popup.dismiss();
            return;
        }
        popupItems.clear();
        popupItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ account login

    private void loginWithAccount() {
        if (TextUtils.isEmpty(accountName)) {
            showToast(R.string.act_logon_no_username);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.sorry_password_cant_null);
        } else if (accountNeedVerify && !accountUseSlide && !accountPicHelper.validate()) {
            // CaptchaHelper has shown why the code is refused.
        } else if (accountNeedVerify && accountUseSlide && TextUtils.isEmpty(accountSlideToken)) {
            showToast(R.string.act_login_slide_to_right);
        } else if (isNetworkAvailable2()) {
            String verifyCode = accountNeedVerify && !accountUseSlide ? accountPicHelper.getCode() : "";
            String slideToken = accountNeedVerify && accountUseSlide ? accountSlideToken : "";
            showLoadingDialog();
            getUserService().login(accountName, password, verifyCode, slideToken, this);
        } else {
            showNoNetworkToast();
        }
    }

    @Override
    public void onLoginResult(boolean isSuccess, Bundle args) {
        hideLoadingDialog();
        if (isSuccess) {
            onLoginSuccess();
        } else {
            onLoginFail(args);
        }
    }

    private void onLoginSuccess() {
        if (accountTabActive) {
            if (!TextUtils.isEmpty(accountName)) {
                new LoginHistoryDao(dbHelper).saveHistoryUser(accountName);
                SuningSP.getInstance().putPreferencesVal("logonAccount", accountName);
            }
        } else if (!TextUtils.isEmpty(phoneNumber)) {
            new LoginPhoneHistoryDao(dbHelper).saveHistoryUser(phoneNumber);
        }
        new LoginCouponHandler(justRegistered, couponTicket);
        justRegistered = false;
        showToast(R.string.login_already);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * args carries loginFailType and its details as UserService.dealLoginFail sets them.
     */
    private void onLoginFail(Bundle args) {
        int failType = args == null ? UserService.LOGIN_FAIL_OTHER_ERROR
                : args.getInt("loginFailType", UserService.LOGIN_FAIL_OTHER_ERROR);
        String errorCode = args == null ? "" : args.getString("loginFailErrorcode", "");
        SuningLog.i(TAG, "login fail type " + failType + " code " + errorCode);
        switch (failType) {
            case UserService.LOGIN_FAIL_NEED_VERIFICODE:
                showAccountVerify(true, args.getBoolean("loginFailSliderVerify", false));
                showToast(R.string.login_please_input_verifycode_hint);
                return;
            case UserService.LOGIN_FAIL_BAD_PASSWORD:
                int remainTimes = args.getInt("loginFailRemainTimes", 0);
                if (remainTimes > 0) {
                    showToast(getString(R.string.act_logon_pwd_error_tip1, remainTimes));
                } else {
                    showToast(R.string.act_logon_pwd_error_tip2);
                }
                break;
            case UserService.LOGIN_FAIL_LOCKED_BY_SELF:
                showSecureDialog(SuningUrl.AQ_SUNING_COM + "asc/wap/lockaccount/show_1.do?loginName=" + Uri.encode(accountName));
                break;
            case UserService.LOGIN_FAIL_HIGH_RISK:
            case UserService.LOGIN_FAIL_LOGON_PROTECT:
            case UserService.LOGIN_FAIL_MALICIOURSS_REGISTER:
                showSecureDialog(SuningUrl.AQ_SUNING_COM + "asc/wap/riskverify/show_1.do?snapshotId="
                        + args.getString("loginFailSnapshotId", ""));
                break;
            case UserService.LOGIN_FAIL_NOT_ONLINE_MEMBER:
                showToast(R.string.act_logon_membercard);
                break;
            case UserService.LOGIN_FAIL_IS_GRAPED:
                showToast(R.string.act_logon_account_lock);
                break;
            case UserService.LOGIN_FAIL_BAD_NETWORK:
                showToast(R.string.login_network_error);
                break;
            default:
                showToast(R.string.act_logon_error_2);
                break;
        }
        // A picture code or slide is good for one try only.
        if (accountNeedVerify) {
            showAccountVerify(true, accountUseSlide);
        }
    }

    /**
     * The account needs the security pages first; confirm opens them.
     */
    private void showSecureDialog(final String url) {
        showConfirmDialog(null, getText(R.string.logon_fail_dialog_content_hint), false,
                getText(R.string.app_dialog_cancel), R.color.white, v -> {
                }, getText(R.string.logon_fail_dialog_confirmbtn_hint), R.color.login_tab_select_line,
                v -> openWebUrl(url));
    }

    void openWebUrl(String url) {
        new LoginNavigator(this).openBackgroundPage(url);
    }

    // ------------------------------------------------------------------ SMS login

    /**
     * Sends the SMS code (LoginPhoneSendCodeClickListener has checked the number and the verification).
     */
    void isActionMarkVisible() {
        RegisterTask task;
        if (phoneNeedVerify && phoneUseSlide) {
            task = new RegisterTask(phoneNumber, SMS_LOGIN_SCENE, true, phoneSlideToken, "siller");
        } else if (phoneNeedVerify) {
            task = new RegisterTask(phoneNumber, SMS_LOGIN_SCENE, true, phonePicHelper.getCode(),
                    phonePicHelper.getUuid());
        } else {
            task = new RegisterTask(phoneNumber, SMS_LOGIN_SCENE, true);
        }
        task.setId(TASK_SEND_CODE);
        executeNetTask(task);
    }

    private void loginWithPhone() {
        String code = phoneVerifyCode.getCode();
        if (!isValidInput(this, phoneNumber)) {
            showToast(R.string.register_right_phone_number);
        } else if (code.length() < 4) {
            showToast(R.string.pls_input_correct_code);
        } else {
            ValidateCodeTask task;
            if (phoneNeedVerify && !phoneUseSlide) {
                task = new ValidateCodeTask(phoneNumber, phonePicHelper.getUuid(), phonePicHelper.getCode(), code,
                        null, SMS_LOGIN_SCENE);
            } else {
                task = new ValidateCodeTask(phoneNumber, code, null, SMS_LOGIN_SCENE);
            }
            task.setId(TASK_VALIDATE_CODE);
            executeNetTask(task);
        }
    }

    private void loginWithVerifiedPhone() {
        showLoadingDialog();
        getUserService().phoneLogin(phoneNumber, this);
    }

    /**
     * Shows the calling animation and asks for the code by voice call.
     */
    void startVoiceCountdown() {
        Animation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(600);
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
        dialingIcon.startAnimation(blink);
        handler.postDelayed(new LoginVoiceLayoutHideRunnable(this), VOICE_CALL_MILLIS);
        RegisterTask task = new RegisterTask(phoneNumber, VOICE_LOGIN_SCENE, true);
        task.setId(TASK_VOICE_CODE);
        task.setLoadingType(0);
        executeNetTask(task);
    }

    /**
     * The SMS code row: the reget button asks for a code like the get-code check does, and 20
     * seconds into the countdown the voice code offer appears.
     */
    private final class PhoneCodeCallback implements CodeInputCallback {
        private final View.OnClickListener getCodeListener;

        PhoneCodeCallback(View.OnClickListener getCodeListener) {
            this.getCodeListener = getCodeListener;
        }

        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                StatisticsTools.setClickEvent("1040310");
            }
        }

        @Override
        public void onTextChanged(Editable editable) {
            phoneCodeFilled = !TextUtils.isEmpty(editable.toString());
            updateLoginButtonState();
        }

        @Override
        public void onClear() {
            getCodeListener.onClick(phoneVerifyCode.getRegetButton());
        }

        @Override
        public void onLengthChanged(int length) {
        }

        @Override
        public void onTypeChanged(int currType) {
            if (voiceSuccessLayout.getVisibility() != View.VISIBLE) {
                voiceVerifyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // ------------------------------------------------------------------ union logins

    void loginWithWechat() {
        StatisticsTools.setClickEvent("1140114");
        IWXAPI api = ShareUtil.getWXapi(this);
        if (!api.isWXAppInstalled()) {
            showToast(R.string.login_auth_fail);
            return;
        }
        // WXEntryActivity answers through the handler: what 4 with the code, 5 when cancelled.
        WXEntryActivity.setHandler(handler);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    void loginWithQq() {
        StatisticsTools.setClickEvent("1140115");
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
            qqListener = new QqLoginListener(this);
        }
        showLoadingDialog();
        tencent.login(this, "all", qqListener);
    }

    /**
     * QQ answers with {"openid", "access_token", ...}; the token is the code for the passport.
     */
    void onQqTokenResult(Object result) {
        String token = result instanceof JSONObject ? ((JSONObject) result).optString("access_token") : "";
        if (TextUtils.isEmpty(token)) {
            hideLoadingDialog();
            showToast(R.string.login_auth_fail);
            return;
        }
        unionLogin(token, UnionLogonModel.fromQQ);
    }

    /**
     * 易付宝账号授权登录页，授权后带回code
     */
    void openYfbLogin() {
        String url = SuningUrl.PAYPASSPORT_SUNING_COM
                + "ids/oauth20/authorize?client_id=CLIENT_ID&response_type=code&redirect_uri="
                + SuningUrl.PASSPORT_SUNING_COM
                + "ids%2Flogin%3Foauth_provider%3DEppProvider%26rememberMe%3Dtrue%26agentType%3Dwap"
                + "&state=state&theme=wap";
        Intent intent = new Intent();
        if (LoginEnvironment.getInstance().getToken() != null) {
            intent.setClassName(this, LoginEnvironment.getInstance().getToken());
        } else {
            intent.setClass(this, WebViewActivity.class);
        }
        intent.putExtra("background", url);
        startActivityForResult(intent, REQUEST_EPP_LOGIN);
    }

    /**
     * The payment app's sign-in needs an authorization string that the server signs; it comes
     * with the "AlipayLogin" switch config.
     */
    void fetchLoginConfig() {
        SwitchConfigTask task = new SwitchConfigTask("AlipayLogin");
        task.setId(TASK_ZFB_CONFIG);
        executeNetTask(task);
    }

    static void unionLoginByAlipay(LoginActivity activity, String authCode) {
        activity.unionLogin(authCode, UnionLogonModel.fromZFB);
    }

    static void unionLoginByWechat(LoginActivity activity, String wechatCode) {
        activity.unionLogin(wechatCode, UnionLogonModel.fromWX);
    }

    static void unionLoginByEpp(LoginActivity activity, String eppCode) {
        activity.unionLogin(eppCode, UnionLogonModel.fromYFB);
    }

    static void openUnionBind(LoginActivity activity, SuningNetResult result) {
        activity.openUnionBind(result);
    }

    private void unionLogin(String code, String provider) {
        unionCode = code;
        unionProvider = provider;
        UnionLoginTask2 task = new UnionLoginTask2(code, provider);
        task.setId(TASK_UNION_LOGIN);
        executeNetTask(task);
    }

    private void onUnionLoginResult(SuningNetResult result) {
        if (result.isSuccess()) {
            // The passport has set the login cookies; UserService takes over from there.
            getUserService().afterLogin(false);
            // The typed account or number did not sign in here, so neither is kept as history.
            accountName = "";
            phoneNumber = "";
            onLoginResult(true, null);
            return;
        }
        JSONObject response = result.getData() instanceof JSONObject ? (JSONObject) result.getData() : null;
        if (response != null && !TextUtils.isEmpty(response.optString("unionId"))) {
            // The third-party account has no member yet: offer to bind it to a phone number.
            showConfirmDialog(null, getText(R.string.unionlogon_bindphone_hint), false,
                    getText(R.string.app_dialog_cancel), R.color.white, v -> {
                    }, getText(R.string.unionlogon_bind_phone), R.color.login_tab_select_line,
                    new LoginUnionBindClickListener(this, result));
        } else {
            String msg = response == null ? "" : response.optString("msg");
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.login_auth_fail) : msg);
        }
    }

    /**
     * The union login answer names the third-party account; binding starts with its phone number.
     */
    private void openUnionBind(SuningNetResult result) {
        JSONObject response = (JSONObject) result.getData();
        UnionLogonModel model = new UnionLogonModel();
        model.unionId = response.optString("unionId");
        model.nickName = response.optString("nickName");
        model.headimgUrl = response.optString("headimgUrl");
        model.gender = response.optString("gender");
        model.providerType = response.optString("providerType", unionProvider);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        Intent intent = new Intent(this, UnionLogonBindYFBPhoneActivity1.class);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, REQUEST_UNION_BIND);
    }

    // ------------------------------------------------------------------ results

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        switch (task.getId()) {
            case TASK_PHONE_CHECK:
                boolean needVerify = !result.isSuccess();
                if (checkForAccountTab) {
                    showAccountVerify(needVerify,
                            "1".equals(SwitchManager.getInstance(this).getSwitchValue("regslideverify", "0")));
                } else {
                    showPhoneVerify(needVerify);
                }
                break;
            case TASK_SEND_CODE:
                onSendCodeResult(result);
                break;
            case TASK_VOICE_CODE:
                showToast(result.isSuccess() || result.getErrorCode() == 796
                        ? R.string.get_voice_verify_code_success : R.string.get_voice_verify_code_failed);
                break;
            case TASK_VALIDATE_CODE:
                onValidateCodeResult(result);
                break;
            case TASK_UNION_LOGIN:
                onUnionLoginResult(result);
                break;
            case TASK_ZFB_CONFIG:
                JSONObject config = result.isSuccess() && result.getData() instanceof JSONObject
                        ? (JSONObject) result.getData() : null;
                String authInfo = config == null ? "" : config.optString("authInfo");
                if (TextUtils.isEmpty(authInfo)) {
                    showToast(R.string.login_auth_fail);
                } else {
                    showLoadingDialog();
                    new Thread(new LoginAlipayAuthRunnable(this, authInfo)).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * RegisterTask codes: 796 the code comes by voice call, 802 a picture code or slide is needed
     * first, 800 a message to show, 2 no network.
     */
    private void onSendCodeResult(SuningNetResult result) {
        if (result.isSuccess()) {
            showToast(R.string.login_alreadySendVerificationCode);
            phoneVerifyCode.getRegetButton().startCountdown();
            phoneVerifyCode.focusCode();
            return;
        }
        switch (result.getErrorCode()) {
            case 2:
                showToast(R.string.login_network_error);
                break;
            case 796:
                showToast(R.string.get_voice_verify_code_success);
                break;
            case 802:
                showPhoneVerify(true);
                showToast(phoneUseSlide ? R.string.get_voice_verify_code_siller_code_error
                        : R.string.get_voice_verify_code_pic_code_error);
                break;
            default:
                String msg = result.getErrorMessage();
                showToast(TextUtils.isEmpty(msg) ? getString(R.string.act_phone_get_verify_code_error2) : msg);
                if (phoneNeedVerify) {
                    showPhoneVerify(true);
                }
                break;
        }
    }

    /**
     * COMPLETE_ONLINE: the number belongs to a member, who signs in. COMPLETE_SRS: a new member,
     * who first sets a password with the accessToken.
     */
    private void onValidateCodeResult(SuningNetResult result) {
        if (result.isSuccess()) {
            Bundle bundle = (Bundle) result.getData();
            if ("COMPLETE_SRS".equals(bundle.getString("code"))) {
                Intent intent = new Intent(this, RegisterPasswordActivity.class);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("acessToken", bundle.getString("accessToken"));
                startActivityForResult(intent, REQUEST_SET_PASSWORD);
            } else {
                loginWithVerifiedPhone();
            }
            return;
        }
        JSONObject ret = result.getData() instanceof JSONObject ? (JSONObject) result.getData() : null;
        String msg = ret == null ? "" : ret.optString("msg");
        showToast(TextUtils.isEmpty(msg) ? getString(R.string.register_sms_identification_error) : msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        switch (requestCode) {
            case REQUEST_REGISTER:
                onRegisterResult(resultCode, data);
                break;
            case REQUEST_SET_PASSWORD:
                if (resultCode == RESULT_OK) {
                    justRegistered = true;
                    loginWithVerifiedPhone();
                }
                break;
            case REQUEST_UNION_BIND:
                if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("password"))) {
                    // The third-party account was bound to an existing member's account.
                    switchLoginTab(true);
                    accountView.setAccount(data.getStringExtra("account"));
                    passwordView.setPassword(data.getStringExtra("password"));
                    loginWithAccount();
                } else if (resultCode == RESULT_OK && !TextUtils.isEmpty(unionCode)) {
                    unionLogin(unionCode, unionProvider);
                }
                break;
            case REQUEST_EPP_LOGIN:
                if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("code"))) {
                    Message msg = handler.obtainMessage(7, data.getStringExtra("code"));
                    handler.sendMessage(msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Register1Activity answers RESULT_OK with the new account and its password, or 0 or 2 with an
     * account that exists already and should just sign in.
     */
    private void onRegisterResult(int resultCode, Intent data) {
        if (data == null || TextUtils.isEmpty(data.getStringExtra("account"))) {
            return;
        }
        switchLoginTab(true);
        accountView.setAccount(data.getStringExtra("account"));
        if (resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("password"))) {
            justRegistered = true;
            couponTicket = data.getStringExtra("couponTicket");
            passwordView.setPassword(data.getStringExtra("password"));
            loginWithAccount();
        } else {
            passwordView.focusPassword();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        imageLoader.destory();
    }
}
