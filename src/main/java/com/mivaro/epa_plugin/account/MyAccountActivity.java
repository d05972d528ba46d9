/*
 * Shows the signed-in user's account screen: account name, masked bound mobile, masked real name
 * and ID number, the real-name authentication level, and two payment switches, fingerprint pay and
 * small-amount password-free ("small-free") pay. onCreate finds the views and calls
 * refreshAccountInfo. For accounts that are not limited, refreshAccountInfo starts the fingerprint
 * and small-free status queries. Their callbacks set the switches, the fingerprint ones by posting
 * messages to the main-thread handler. Setting changes pass checkLogin, pay-password verification,
 * or both, before launching a sub-activity with a request code, and onActivityResult uses those
 * codes to refresh the data or record a new small-free amount.
 */
package com.mivaro.epa_plugin.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest;
import com.mivaro.epa_plugin.account.mobilechange.MobileInfoActivity;
import com.mivaro.epa_plugin.account.model.FingerprintSwitchInfo;
import com.mivaro.epa_plugin.account.smallfree.SmallFreeActivity;
import com.mivaro.epa_plugin.account.smallfree.SmallFreeInfo;
import com.mivaro.epa_plugin.account.smallfree.SmallFreeManager;
import com.mivaro.epa_plugin.account.smallfree.SmallFreeResponse;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier.PayPwdVerifyCallback;
import com.mivaro.epa_plugin.retrievePayPwd.activity.PayPwdTransferActivity;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.prefs.PreferenceManager;
import com.mivaro.epa_plugin.utils.custom_view.DialogUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth;
import com.mivaro.mobile.epa.advancedauth.ui.entry.AuthView;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils.CloseFpPayListener;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils.CloseFpPayResult;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils.OpenFpPayListener;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils.OpenFpPayResult;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils.SourceType;

import org.apache.http.client.CookieStore;

/**
 * @title <我的帐户>
 */

public class MyAccountActivity extends EPAPluginBaseActivity implements OnClickListener {
    // View
    private TextView accountText, nameText, idText, authStatusText, authStatusTopText, authStatusDescText, authStatusDescTopText, fpPayTipText, bindPhoneText, idTypeText;
    /**
     * Both status blocks are shown or hidden by updateAuthStatusViews according to the stored
     * authentication status.
     */
    private LinearLayout authStatusTopLayout, authStatusLayout, fpPayLayout;
    /**
     * Found lazily in setupProtocolText, only once the fingerprint row is shown.
     */
    private TextView fpPayProtocolText;

    /**
     * Message codes for handler; they only need to be distinct because handleMessage matches them
     * in its switch.
     */
    private final int msgHidePay = 0, msgIdle = 1, msgSwitchOn = 2, msgSwitchOff = 3, msgClosePay = 4;
    /**
     * The tag on this view holds the drawable id currently shown, and toggleFpPay reads that tag
     * rather than fpOn to decide whether to open or close.
     */
    private ImageView fpSwitch;
    /**
     * Set only by the msgSwitchOn and msgSwitchOff messages; onResume reads it to turn the switch
     * off when no fingerprint is enrolled on the device any more. msgClosePay changes the icon and
     * tag but leaves this flag as is.
     */
    private boolean fpOn = false;

    // member variable
    private String fpToken;
    /**
     * Stays true until a status query reports small-free in use. refreshAccountInfo re-runs
     * initSmallFree only while it is true, so once a query has found small-free on, later
     * refreshes skip the small-free request.
     */
    private boolean smallFreeInitRequired = true;

    /**
     * Small-free switch, detail row and hint; setSmallFreeState changes icon and visibility
     * together so they always agree with smallFreeOn.
     */
    private ImageView smallFreeSwitch;
    private LinearLayout smallFreeLayout;
    private TextView tipSmallFreeText, amountWithoutPwdText;
    /**
     * Created in initSmallFree; limited accounts never reach it, so only the status query path
     * sets it up before the switch can call closeSmallFree.
     */
    private SmallFreeManager smallFreeManager;
    private SmallFreeInfoCallback smallFreeInfoCallback;
    private SmallFreeResultCallback smallFreeResultCallback;

    /**
     * Small-free limit as the raw string from the server or from SmallFreeActivity. Its last two
     * characters are dropped for display, it becomes "0" after a successful close, and it is
     * passed to SmallFreeActivity as the "amount" extra.
     */
    private String amount;
    /**
     * Applies fingerprint switch changes on the thread that built the activity. Status and SDK
     * callbacks post message codes here instead of touching the views directly, and onDestroy
     * clears whatever is still queued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Has no effect; it exists only as a code.
                case msgIdle:
                    break;
                // Sent when the device or server does not offer fingerprint pay, so the whole row
                // disappears.
                case msgHidePay:
                    fpPayLayout.setVisibility(View.GONE);
                    break;
                // The image and the tag change together because toggleFpPay decides the next
                // action from the tag.
                case msgSwitchOn:
                    fpOn = true;
                    fpSwitch.setImageResource(R.drawable.on);
                    fpSwitch.setTag(R.drawable.on);
                    break;
                case msgSwitchOff:
                    fpOn = false;
                    fpSwitch.setImageResource(R.drawable.off);
                    fpSwitch.setTag(R.drawable.off);
                    break;
                // Used when the server reports the switch open but the SDK does not see this token
                // as registered. The switch is shown off and the SDK is asked to close pay with
                // the saved fpToken, with a null listener, so no result is handled here.
                case msgClosePay:
                    fpSwitch.setImageResource(R.drawable.off);
                    fpSwitch.setTag(R.drawable.off);
                    FpProxyUtils.getInstance().closeFpPay(SourceType.SN_ANDROID,
                            "2.8.2",
                            getCookieStore2(),
                            PluginHelper.getDeviceId(),
                            false,
                            fpToken, null);
                    break;
            }

        }
    };

    /**
     * Views must be found before refreshAccountInfo runs, because it writes into them and starts
     * the status queries whose callbacks use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_account_info);
        setHeadTitle("");
        setStatisticsPageName(getString(R.string.statisticsdata0002));
        setStatisticsPageTitle(getString(R.string.statisticsdata0002));
        findViews();
        refreshAccountInfo();
    }

    /**
     * Shows the fingerprint row and decides on the red-dot hint. If the per-user preference is not
     * set, the dot appears only when the server's isOpen value is "-1". It then styles the
     * protocol link and wires the switch, so fpSwitch exists only after this has run at least
     * once.
     */
    private void showFpPayTip(String str) {
        fpPayLayout.setVisibility(View.VISIBLE);
        fpPayTipText = (TextView) findViewById(R.id.fp_pay_tip);
        // 不是第一次
        boolean showReverseDot = false;
        // The key is the user id as a string; toggleFpPay stores true under it on the user's first
        // click of the switch, and after that the dot never shows.
        if ((Boolean) PreferenceManager.getInstance().get(AccountUtils.getUserId() + "", false)) {
            showReverseDot = false;
        } else {
            if ("-1".equals(str)) {
                showReverseDot = true;
            } else {
                showReverseDot = false;
            }
        }
        if (showReverseDot) {
            Drawable drawable = getResources().getDrawable(R.drawable.red_dot);
            // setCompoundDrawables draws nothing useful without bounds; using the drawable's
            // minimum size draws the dot at its natural size to the right of the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            fpPayTipText.setCompoundDrawables(null, null, drawable, null);
        } else {
            fpPayTipText.setCompoundDrawables(null, null, null, null);
        }

        // Runs on every status result that shows the row, so the switch tag is reset to off here.
        // The msgSwitchOn or msgSwitchOff message sent right after this call is handled later and
        // sets the real state.
        setupProtocolText();
        initFpSwitch();
    }

    // find View
    private void findViews() {
        // Only the views used across several methods are cached here; the fingerprint tip,
        // protocol text and switch are looked up in showFpPayTip, because that row is only set up
        // once fingerprint pay is known to be available.
        findViewById(R.id.account_bindmobilelayout).setOnClickListener(this);
        findViewById(R.id.account_findpwdlayout).setOnClickListener(this);
        findViewById(R.id.account_helpcenterlayout).setOnClickListener(this);

        accountText = (TextView) findViewById(R.id.account);
        nameText = (TextView) findViewById(R.id.name);
        idText = (TextView) findViewById(R.id.ic_id);
        idTypeText = (TextView) findViewById(R.id.myaccount_idtype);

        authStatusTopText = (TextView) findViewById(R.id.info_auth_status_top);
        authStatusText = (TextView) findViewById(R.id.info_auth_status);
        authStatusDescText = (TextView) findViewById(R.id.info_auth_status_desc);
        authStatusDescTopText = (TextView) findViewById(R.id.info_auth_status_desc_top);

        bindPhoneText = (TextView) findViewById(R.id.bind_phone);

        authStatusTopLayout = (LinearLayout) findViewById(R.id.auth_status_layout_top);
        authStatusLayout = (LinearLayout) findViewById(R.id.auth_status_layout);
        authStatusLayout.setOnClickListener(this);

        fpPayLayout = (LinearLayout) findViewById(R.id.fp_pay);

        smallFreeSwitch = (ImageView) findViewById(R.id.small_free_onoff);
        smallFreeLayout = (LinearLayout) findViewById(R.id.small_free);
        tipSmallFreeText = (TextView) findViewById(R.id.tips_small_free);
        amountWithoutPwdText = (TextView) findViewById(R.id.amount_without_pwd);

        smallFreeSwitch.setOnClickListener(this);
        smallFreeLayout.setOnClickListener(this);
    }

    /**
     * Puts two colour spans on the protocol label, characters 0 to 1 and 2 to the end, applied in
     * place to the view's editable text; a label of 10 characters gets spans [0,2) and [2,10).
     */
    private void setupProtocolText() {
        fpPayProtocolText = (TextView) findViewById(R.id.fp_pay_protocal);
        fpPayProtocolText.setOnClickListener(this);
        fpPayProtocolText.getEditableText().setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fpPayProtocolText.getEditableText().setSpan(new ForegroundColorSpan(Color.parseColor("")), 2, fpPayProtocolText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Builds a new manager and callbacks on each call and starts the status query. The query
     * result arrives in SmallFreeInfoCallback and the result of closeSmallFree arrives in
     * SmallFreeResultCallback.
     */
    private void initSmallFree() {
        smallFreeManager = new SmallFreeManager();
        smallFreeInfoCallback = new SmallFreeInfoCallback();
        smallFreeResultCallback = new SmallFreeResultCallback();
        smallFreeManager.setCloseCallback(smallFreeResultCallback);
        smallFreeManager.setQueryCallback(smallFreeInfoCallback);
        smallFreeManager.queryStatus();
    }

    /**
     * Decides what the small-free switch does when clicked: close through smallFreeManager when
     * true, open SmallFreeActivity when false.
     */
    private boolean smallFreeOn = false;

    /**
     * Handles the small-free status query, ignoring results that arrive after the activity has
     * finished. Any used flag other than "1" shows small-free off and keeps smallFreeInitRequired
     * true, so the next refresh queries again.
     */
    private class SmallFreeInfoCallback implements ResultCallback<SmallFreeInfo> {

        @Override
        public void onResult(SmallFreeInfo result) {
            if (ActivityUtils.isActivityFinished(activity))
                return;
            if ("1".equals(result.getUsedFlag())) {
                smallFreeInitRequired = false;
                amount = result.getAmount();
                // The amount must have at least two characters, or substring throws
                // StringIndexOutOfBoundsException; "20000" is shown as "200".
                setSmallFreeState(true, amount.substring(0, amount.length() - 2));
            } else {
                smallFreeInitRequired = true;
                setSmallFreeState(false, "");
            }
        }
    }

    /**
     * Handles the result of closeSmallFree. Success "true" shows small-free off and sets amount to
     * "0"; "false" shows a toast that joins the error code and message; any other value changes
     * nothing. smallFreeInitRequired is not touched.
     */
    private class SmallFreeResultCallback implements ResultCallback<SmallFreeResponse> {

        @Override
        public void onResult(SmallFreeResponse result) {
            if (ActivityUtils.isActivityFinished(activity))
                return;
            if ("true".equals(result.getSuccess())) {
                amount = "0";
                setSmallFreeState(false, "");
            } else if ("false".equals(result.getSuccess())) {
                ToastUtils.show(result.errorCode() + result.getMessage());
            }
        }

    }

    /**
     * Always reveals the on/off row first, then sets icon, detail layout, hint and smallFreeOn
     * together. The parameter named logic is the on flag; when it is false the amount argument is
     * not used.
     */
    private void setSmallFreeState(boolean logic, String amount) {
        findViewById(R.id.small_free_on_off).setVisibility(View.VISIBLE);
        if (logic) {
            smallFreeOn = true;
            smallFreeSwitch.setImageResource(R.drawable.on);
            smallFreeLayout.setVisibility(View.VISIBLE);
            amountWithoutPwdText.setText(amount + "");
            tipSmallFreeText.setVisibility(View.VISIBLE);
            // The amount must be a decimal integer string here, because it is parsed for the
            // hint's format argument; "200" fills the hint with 200, while a non-numeric value
            // throws NumberFormatException.
            tipSmallFreeText.setText(String.format(getString(R.string.small_free_hint), Integer.parseInt(amount)));
        } else {
            smallFreeOn = false;
            smallFreeSwitch.setImageResource(R.drawable.off);
            smallFreeLayout.setVisibility(View.GONE);
            tipSmallFreeText.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the switch with the off tag, so a click before any status message arrives tries to
     * open fingerprint pay.
     */
    private void initFpSwitch() {
        fpSwitch = (ImageView) findViewById(R.id.fp_switch);
        fpSwitch.setTag(R.drawable.off);
        fpSwitch.setOnClickListener(this);
    }

    /**
     * Hides the row without a server call when the SDK reports no support or has no device id.
     * Otherwise the status request's result arrives in fingerprintStatusCallback.
     */
    private void queryFpStatus() {
        FpProxyUtils fpProxyUtils = FpProxyUtils.getInstance();
        if (!fpProxyUtils.isSupported() || TextUtils.isEmpty(fpProxyUtils.getIfaaDeviceId())) {
            handler.sendEmptyMessage(msgHidePay);
            return;
        }
        FingerprintStatusRequest request = new FingerprintStatusRequest();

        request.queryFingerprintStatus(fingerprintStatusCallback);

    }

    /**
     * The shared request controller's cookie store, passed to each of the three fingerprint SDK
     * open and close calls in this class.
     */
    private CookieStore getCookieStore2() {
        return RequestQueueHolder.getRequestController().getCookieStore();
    }

    /**
     * Turns the server's fingerprint status into switch state, ignoring results after the activity
     * has finished. Only response code "0000" together with switchStatus "1" shows the row; any
     * other response hides it.
     */
    private FingerprintStatusRequest.StatusCallback fingerprintStatusCallback
            = new FingerprintStatusRequest.StatusCallback() {
        @Override
        public void onResult(FingerprintSwitchInfo result) {
            if (ActivityUtils.isActivityFinished(activity)) {
                return;
            }

            if ("0000".equals(result.getResponseCode()) && "1".equals(result.switchStatus)) {
                showFpPayTip(result.isOpen);
                // True whenever isOpen is anything but "1", and that case shows the switch off.
                // Only isOpen "1" is checked against the SDK's local registration for the returned
                // token.
                boolean userAlreadyOpen = !"1".equals(result.isOpen);
                if (userAlreadyOpen) {
                    handler.sendEmptyMessage(msgSwitchOff);
                } else {
                    FpProxyUtils.UserStatus us = FpProxyUtils.getInstance().checkUserStatus(result.token);
                    if (FpProxyUtils.UserStatus.FP_REGISTERED == us) {
                        handler.sendEmptyMessage(msgSwitchOn);
                        // The token is kept in both branches because closeFpPay2 and the
                        // msgClosePay message both send it to the SDK.
                        fpToken = result.token;
                    } else {
                        // Stored before msgClosePay is sent, so the handler finds the current
                        // token when it closes pay.
                        fpToken = result.token;
                        handler.sendEmptyMessage(msgClosePay);
                    }
                }
            } else {
                handler.sendEmptyMessage(msgHidePay);
            }
        }
    };

    /**
     * Redraws the account details from AccountUtils. It is called from onCreate and again when the
     * mobile, real-name and password sub-activities return, so fingerprint status is re-queried
     * each time, but small-free only while smallFreeInitRequired is true. Limited accounts skip
     * both payment queries.
     */
    private void refreshAccountInfo() {
        if (!AccountUtils.isLimitedAccount()) {
            queryFpStatus();
            if (smallFreeInitRequired) {
                initSmallFree();
            }
        }

        accountText.setText(AccountUtils.getAccountName());
        // The bound mobile is masked before display; an empty value clears the field so old text
        // does not stay after a refresh.
        if (!TextUtils.isEmpty(AccountUtils.getBindMobile())) {
            String bindPhone = ListViewUtils.maskMobile(AccountUtils.getBindMobile());
            bindPhoneText.setText(bindPhone);
        } else {
            bindPhoneText.setText("");
        }
        // The name and ID rows appear only for real-name authenticated users, and then only with
        // masked values.
        if (!AccountUtils.isRealNameAuthed()) {
            findViewById(R.id.myaccount_idnolayout).setVisibility(View.GONE);
            findViewById(R.id.myaccount_namelayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.myaccount_idnolayout).setVisibility(View.VISIBLE);
            findViewById(R.id.myaccount_namelayout).setVisibility(View.VISIBLE);
            nameText.setText(AccountUtils.maskName(AccountUtils.getRealName()));
            if ("".equals(AccountUtils.getIdType())) {
                idTypeText.setText("");
            } else if ("".equals(AccountUtils.getIdType())) {
                idTypeText.setText("");
            } else if ("".equals(AccountUtils.getIdType())) {
                idTypeText.setText("");
            }
            idText.setText(AccountUtils.maskIdNo(AccountUtils.getIdNo()));
        }
        // The status blocks are redrawn last, on every refresh, from the status stored in
        // AccountUtils.
        updateAuthStatusViews();
    }

    /**
     * Dispatches on view id. Login and verification results arrive asynchronously, so the login
     * continuations check whether the activity has finished first. Request codes used: 110
     * real-name, 141 mobile, 146 and 147 pay password, 148 small-free open, 149 small-free
     * details.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.account_helpcenterlayout) {
            PluginHelper.reportClickByResId(activity, R.string.sn470005);
            openWebPage(ConfigNetwork.getInstance().getFipHelpUrl());
        } else if (id == R.id.account_findpwdlayout) {
            // Retrieving the pay password needs login and then real-name authentication; without
            // it a dialog offers real-name authentication with request 110. A verification success
            // or a skip opens the password activity with request 146; a cancel does nothing.
            checkLogin(new TrustLoginManager.LoginResultListener() {

                @Override
                public void onResult(boolean logic) {
                    if (ActivityUtils.isActivityFinished(activity)) {
                        return;
                    }

                    if (logic) {
                        if (AccountUtils.isRealNameAuthed()) {
                            PluginHelper.reportClickByResId(activity, R.string.sn470004);
                            PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifyCallback() {

                                @Override
                                public void onVerifyResult(boolean logic) {
                                    if (logic) {
                                        // Records the verification outcome, "1" on success and
                                        // "-1" on failure; every verifier in this class follows
                                        // the same pattern.
                                        AccountUtils.setPayPwdFlag("1");
                                        Intent i = new Intent(activity, PayPwdTransferActivity.class);
                                        launchActivityForResult(i, 146);
                                    } else {
                                        AccountUtils.setPayPwdFlag("-1");
                                    }
                                }

                                @Override
                                public void onVerifyCancel() {

                                }

                                @Override
                                public void onVerifySkipped() {
                                    Intent i = new Intent(activity, PayPwdTransferActivity.class);
                                    launchActivityForResult(i, 146);
                                }
                            });
                        } else {
                            DialogUtils.showRealNameDialog(getFragmentManager(), false, new OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    startRealNameAuth(110);
                                    DialogUtils.dismiss();
                                }
                            }, null);
                        }
                    }
                }
            });
        } else if (id == R.id.account_bindmobilelayout) {
            // Changing the mobile has no real-name requirement. A verified or skipped user reaches
            // MobileInfoActivity with request 141, and the screen refreshes only if it returns
            // RESULT_OK.
            checkLogin(new TrustLoginManager.LoginResultListener() {

                @Override
                public void onResult(boolean logic) {
                    if (ActivityUtils.isActivityFinished(activity)) {
                        return;
                    }

                    if (logic) {
                        PluginHelper.reportClickByResId(activity, R.string.sn470003);
                        PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifyCallback() {

                            @Override
                            public void onVerifyResult(boolean logic) {
                                if (logic) {
                                    AccountUtils.setPayPwdFlag("1");
                                    Intent i = new Intent(activity, MobileInfoActivity.class);
                                    launchActivityForResult(i, 141);
                                } else {
                                    AccountUtils.setPayPwdFlag("-1");
                                }
                            }

                            @Override
                            public void onVerifyCancel() {
                            }

                            @Override
                            public void onVerifySkipped() {
                                Intent i = new Intent(activity, MobileInfoActivity.class);
                                launchActivityForResult(i, 141);
                            }
                        });
                    }
                }
            });

        } else if (id == R.id.auth_status_layout) {
            // Upgrading authentication needs login and verification; startAdvancedAuth then picks
            // the flow from the stored status.
            checkLogin(new TrustLoginManager.LoginResultListener() {

                @Override
                public void onResult(boolean logic) {
                    if (ActivityUtils.isActivityFinished(activity)) {
                        return;
                    }

                    if (logic) {
                        PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifyCallback() {

                            @Override
                            public void onVerifyResult(boolean logic) {
                                if (logic) {
                                    AccountUtils.setPayPwdFlag("1");
                                    startAdvancedAuth();
                                } else {
                                    AccountUtils.setPayPwdFlag("-1");
                                }
                            }

                            @Override
                            public void onVerifyCancel() {
                            }

                            @Override
                            public void onVerifySkipped() {
                                startAdvancedAuth();
                            }
                        });
                    }
                }
            });

        } else if (id == R.id.fp_pay_protocal) {
            // The protocol page opens without any login or verification.
            openWebPage(ConfigNetwork.getInstance().getFingerprintProtocolUrl());
        } else if (id == R.id.small_free) {
            // The details row needs only login and real-name authentication, with no password
            // check. It passes the current amount, which is still null if no query has reported
            // small-free in use, and uses request 149.
            checkLogin(new TrustLoginManager.LoginResultListener() {
                @Override
                public void onResult(boolean logic) {
                    if (ActivityUtils.isActivityFinished(activity))
                        return;

                    if (logic) {
                        if (AccountUtils.isRealNameAuthed()) {
                            Intent intent = new Intent(activity, SmallFreeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("amount", amount);
                            intent.putExtras(bundle);
                            launchActivityForResult(intent, 149);
                        } else {
                            DialogUtils.showRealNameDialog(getFragmentManager(), false, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startRealNameAuth(110);
                                    DialogUtils.dismiss();
                                }
                            }, null);
                        }
                    }
                }
            });
        } else if (id == R.id.small_free_onoff) {
            // The switch needs login, real-name authentication and a verified or skipped password.
            // When on, it closes through smallFreeManager and waits for SmallFreeResultCallback;
            // when off, it opens SmallFreeActivity with request 148 and no amount extra.
            checkLogin(new TrustLoginManager.LoginResultListener() {
                @Override
                public void onResult(boolean logic) {
                    if (ActivityUtils.isActivityFinished(activity))
                        return;

                    if (logic) {
                        if (AccountUtils.isRealNameAuthed()) {
                            PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifyCallback() {

                                @Override
                                public void onVerifyResult(boolean logic) {
                                    if (logic) {
                                        AccountUtils.setPayPwdFlag("1");
                                        if (smallFreeOn) {
                                            smallFreeManager.closeSmallFree();
                                        } else {
                                            Intent intent = new Intent(activity, SmallFreeActivity.class);
                                            launchActivityForResult(intent, 148);
                                        }
                                    } else {
                                        AccountUtils.setPayPwdFlag("-1");
                                    }
                                }

                                @Override
                                public void onVerifyCancel() {

                                }

                                @Override
                                public void onVerifySkipped() {
                                    if (smallFreeOn) {
                                        smallFreeManager.closeSmallFree();
                                    } else {
                                        Intent intent = new Intent(activity, SmallFreeActivity.class);
                                        launchActivityForResult(intent, 148);
                                    }
                                }
                            });
                        } else {
                            DialogUtils.showRealNameDialog(getFragmentManager(), false, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startRealNameAuth(110);
                                    DialogUtils.dismiss();
                                }
                            }, null);
                        }
                    }
                }
            });
        } else if (id == R.id.fp_switch) {
            // Unlike the small-free switch, this goes straight to password verification without
            // checkLogin. The clicked view is passed on so toggleFpPay can read its tag.
            PayPwdVerifier.getInstance().verify(activity, new PayPwdVerifyCallback() {
                @Override
                public void onVerifyResult(boolean logic) {
                    if (logic) {
                        AccountUtils.setPayPwdFlag("1");
                        toggleFpPay(v);
                    } else {
                        AccountUtils.setPayPwdFlag("-1");
                    }
                }

                @Override
                public void onVerifyCancel() {
                }

                @Override
                public void onVerifySkipped() {
                    toggleFpPay(v);
                }
            });
        }
    }

    /**
     * The tag chooses the action: off opens fingerprint pay when the user is real-name
     * authenticated, otherwise it offers real-name authentication; on asks for confirmation before
     * closeFpPay2. The first click per user stores the preference and removes the red dot,
     * whatever the open or close later returns.
     */
    private void toggleFpPay(View v) {
        if (((Integer) v.getTag()) == R.drawable.off) {
            if (AccountUtils.isRealNameAuthed()) {
                PluginHelper.reportClick(getResources().getString(R.string.sn480001));
                openFpPay2();
            } else {
                DialogUtils.showRealNameDialog(getFragmentManager(), false, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startRealNameAuth(110);
                        DialogUtils.dismiss();
                    }
                }, null);
            }

        } else if (((Integer) v.getTag()) == R.drawable.on) {
            PluginHelper.reportClick(getResources().getString(R.string.sn480002));
            // The first listener only logs and dismisses; the second logs, starts the close and
            // dismisses.
            DialogUtils.showConfirmDialog("", "", "", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PluginHelper.reportClick(getResources().getString(R.string.sn480003));
                    DialogUtils.dismiss();
                }
            }, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PluginHelper.reportClick(getResources().getString(R.string.sn480005));
                    closeFpPay2();
                    DialogUtils.dismiss();
                }
            }, getFragmentManager(), false);
        }

        if (!(Boolean) PreferenceManager.getInstance().get(AccountUtils.getUserId() + "", false)) {
            PreferenceManager.getInstance().put(AccountUtils.getUserId() + "", true);
            fpPayTipText.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * Status "01" starts basic real-name authentication with request 110. "02" starts the advanced
     * flow unless a submission is already pending, in which case only a message dialog appears.
     * "03" shows a dialog only, and any other value does nothing.
     */
    private void startAdvancedAuth() {
        String authStatus = AccountUtils.getAuthStatus();

        if ("01".equals(authStatus)) {
            PluginHelper.reportClickByResId(activity, R.string.sn470001);
            startRealNameAuth(110);
        } else if ("02".equals(authStatus)) {
            PluginHelper.reportClickByResId(activity, R.string.sn470002);
            if (AccountUtils.isAdvancedAuthPending()) {
                DialogUtils.showMessageDialog("您的高级实名申请已提交，\n请耐心等待审核结果！", "", "", null, null, getFragmentManager());
            } else {
                // The callback is set on AuthView before start is called. Pending review and
                // success both save the new state before updateAuthStatusViews reads it, and
                // success stores "03". NEEDLOGON only calls relogin and does not restart the flow;
                // results not listed change nothing.
                AuthView.setAuthCallback(new IAdvancedAuth() {

                    @Override
                    public void onAuthResult(AuthResult result) {
                        if (ActivityUtils.isActivityFinished(activity)) {
                            return;
                        }

                        switch (result) {
                            case PENGDING_REVIEW:
                                AccountUtils.setAdvancedAuthPending(true);
                                updateAuthStatusViews();
                                break;
                            case NEEDLOGON:
                                relogin();
                                break;
                            case SUCCESS:
                                AccountUtils.setAuthStatus("03");
                                updateAuthStatusViews();
                                break;
                        }
                    }

                });
                AuthView.start("", activity);
            }
        } else if ("03".equals(authStatus)) {
            DialogUtils.showMessageDialog("您已经是高级实名用户啦", "", "", null, null, getFragmentManager());
        }
    }

    /**
     * Asks the fingerprint SDK to open fingerprint pay. Only SUCCESS changes the switch, through
     * msgSwitchOn. NEED_LOGON sets a login listener that calls openFpPay2 again after a successful
     * login, then calls relogin. The other results only log, toast or open another screen.
     */
    private void openFpPay2() {
        FpProxyUtils.getInstance().openFpPay(SourceType.SN_ANDROID,
                "2.8.2",
                activity,
                getCookieStore2(),
                PluginHelper.getDeviceId(),
                new OpenFpPayListener() {

                    @Override
                    public void callBack(OpenFpPayResult result, String message) {
                        if (ActivityUtils.isActivityFinished(activity)) {
                            return;
                        }

                        switch (result) {

                            case RESULT_SYSTEMBLOCK:
                                PluginHelper.reportClick(getResources().getString(R.string.sn480009));
                                break;
                            case NEED_LOGON:
                                setLoginListener(new TrustLoginManager.LoginResultListener() {

                                    @Override
                                    public void onResult(boolean logic) {
                                        if (ActivityUtils.isActivityFinished(activity)) {
                                            return;
                                        }

                                        if (logic) {
                                            openFpPay2();
                                        }
                                    }
                                });
                                relogin();
                                break;
                            case CANCEL:
                                // A cancel is logged only when the SDK supplies a message with it.
                                if (!TextUtils.isEmpty(message)) {
                                    PluginHelper.reportClick(getResources().getString(R.string.sn480010));
                                }
                                break;
                            case NOENROLLED:
                                PluginHelper.reportClick(getResources().getString(R.string.sn480004));
                                break;
                            case FIND_PAY_PWD:
                                // Request 147 makes onActivityResult call openFpPay2 again,
                                // whatever result the password screen returns.
                                Intent i = new Intent(activity, PayPwdTransferActivity.class);
                                launchActivityForResult(i, 147);
                                PluginHelper.reportClick(getResources().getString(R.string.sn480012));
                                break;
                            case FAIL:
                                ToastUtils.show(message);
                                PluginHelper.reportClick(getResources().getString(R.string.sn480007));
                                break;
                            case SUCCESS:
                                handler.sendEmptyMessage(msgSwitchOn);
                                ToastUtils.show("");
                                PluginHelper.reportClick(getResources().getString(R.string.sn480008));
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Closes fingerprint pay with the token from the last status query, this time with a listener.
     * SUCCESS turns the switch off through msgSwitchOff; NEED_LOGON calls closeFpPay2 again after
     * a successful login, in the same way as opening; FAIL shows the SDK message; other results
     * are ignored.
     */
    private void closeFpPay2() {
        FpProxyUtils.getInstance().closeFpPay(SourceType.SN_ANDROID,
                "2.8.2",
                getCookieStore2(),
                PluginHelper.getDeviceId(),
                true,
                fpToken, new CloseFpPayListener() {

                    @Override
                    public void callBack(CloseFpPayResult result, String message) {
                        if (ActivityUtils.isActivityFinished(activity)) {
                            return;
                        }

                        switch (result) {
                            case NEED_LOGON:
                                setLoginListener(new TrustLoginManager.LoginResultListener() {

                                    @Override
                                    public void onResult(boolean logic) {
                                        if (ActivityUtils.isActivityFinished(activity)) {
                                            return;
                                        }

                                        if (logic) {
                                            closeFpPay2();
                                        }
                                    }
                                });
                                relogin();
                                break;
                            case SUCCESS:
                                ToastUtils.show("");
                                handler.sendEmptyMessage(msgSwitchOff);
                                PluginHelper.reportClick(getResources().getString(R.string.sn480006));
                                break;
                            case FAIL:
                                ToastUtils.show(message);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 更新用户状态信息
     */
    public void updateAuthStatusViews() {
        // Picks which status blocks show for "01", "02" and "03"; any other status leaves their
        // visibility as it was. The status must not be null, since equals is later called on it
        // directly.
        String status = AccountUtils.getAuthStatus();
        if ("01".equals(status)) {
            authStatusTopLayout.setVisibility(View.GONE);
            authStatusLayout.setVisibility(View.VISIBLE);
            authStatusText.setText("");
            authStatusDescText.setText("");
        } else if ("02".equals(status)) {
            authStatusTopLayout.setVisibility(View.VISIBLE);
            authStatusLayout.setVisibility(View.VISIBLE);
            authStatusTopText.setText("");
            authStatusDescTopText.setText("");
            authStatusText.setText("");
            // For "02", the description depends on whether an advanced submission is pending, a
            // flag set by startAdvancedAuth's callback.
            if (AccountUtils.isAdvancedAuthPending()) {
                authStatusDescText.setText("");
            } else {
                authStatusDescText.setText("");
            }
        } else if ("03".equals(status)) {
            authStatusTopLayout.setVisibility(View.VISIBLE);
            authStatusLayout.setVisibility(View.GONE);
            authStatusTopText.setText("");
            authStatusDescTopText.setText("");
        }

        // Runs after the branches above so it can hide both blocks for any status other than "01",
        // overriding what they set.
        if (!status.equals("01")) {
            if ("".equals(AccountUtils.getIdType()) ||
                    "".equals(AccountUtils.getIdType()) ||
                    "".equals(AccountUtils.getIdType())) {
                authStatusTopLayout.setVisibility(View.GONE);
                authStatusLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 141 and 110 refresh only on RESULT_OK, 146 refreshes on any result, and 147
        // restarts opening fingerprint pay. Only the remaining codes reach the base class.
        if (requestCode == 141 && resultCode == RESULT_OK) {
            refreshAccountInfo();
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            refreshAccountInfo();
        } else if (requestCode == 146) {
            refreshAccountInfo();
        } else if (requestCode == 147) {
            openFpPay2();
        } else {
            // For 148 or 149 with RESULT_OK, a non-empty "amount" extra shows small-free on; an
            // extra of "30000" shows "300". Without the extra, nothing changes.
            if ((requestCode == 148 || requestCode == 149) && resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("amount"))) {
                    amount = bundle.getString("amount");
                    setSmallFreeState(true, amount.substring(0, amount.length() - 2));
                    smallFreeOn = true;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued messages so none reach the views after the activity is destroyed; the
        // callbacks check for a finished activity on their own.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the screen, if the switch is shown on but the SDK reports no enrolled
        // fingerprint, a toast appears and only the local switch turns off, through msgSwitchOff.
        if (fpOn && !FpProxyUtils.getInstance().hasEnrolled()) {
            ToastUtils.show("");
            handler.sendEmptyMessage(msgSwitchOff);
        }
    }
}
