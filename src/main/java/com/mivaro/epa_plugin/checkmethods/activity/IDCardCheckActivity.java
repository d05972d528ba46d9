/*
 * Identity-document check step: the user types a document number on a SafeKeyboard, and
 * IdCardVerifier turns it into a sessionCheck returned as RESULT_OK. setupInput picks the input
 * rules from AccountUtils.getIdType(). An empty type needs 18 characters with spaces removed and
 * passes IdCardUtil validation before sending. Any other type needs more than one character and is
 * sent as typed. "Change method" returns result 4096 for CheckMethodsActivity.
 */
package com.mivaro.epa_plugin.checkmethods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa.ui.CommEditNew;
import com.mivaro.epa.ui.safekeyboard.SafeKeyboard;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.checkmethods.bindmobile.IdCardVerifier;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ButtonUtil;
import com.mivaro.epa_plugin.utils.IdCardUtil;
import com.mivaro.epa_plugin.utils.InputUtil;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.hint.HintTextUtil;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IDCardCheckActivity extends EPAPluginBaseActivity {
    private final int idCardCode = 1 << 5;
    /**
     * The change-method click id depends on the "ispaypwd" and "isface" extras; the result is 4096
     * either way. The ok button submits.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.change_check_method) {
                if (getIntent().getBooleanExtra("ispaypwd", false)) {
                    if (getIntent().getBooleanExtra("isface", false)){
                        PluginHelper.reportClick(activity.getString(R.string.sn390003));
                    } else {
                        PluginHelper.reportClick(activity.getString(R.string.sn370003));
                            }
                } else {
                    PluginHelper.reportClick(getResources().getString(R.string.sn290003));
                }
                activity.setResult(4096);
                finish();
            } else if (i == R.id.ok) {
                submitIdCard();
            }
        }
    };

    private TextView userNameView, idNameHintView;//姓名，证件提示
    private TextView mobileTitleView;
    private CommEditNew idCardEdit;
    private EditText idCardEditText;//证件号码输入框
    private Button submitButton;
    /**
     * Written by whichever TextWatcher setupInput attached and again in submitIdCard; submitIdCard
     * sends it to the verifier.
     */
    private String idCardNumber;

    private IdCardVerifier idCardVerifier;

    /**
     * Created in setupInput; finish() hides it.
     */
    SafeKeyboard safeKeyboardHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_check);
        if (getIntent().getBooleanExtra("ispaypwd", false)) {
            setStatisticsName(getString(R.string.statisticsdata0041));
            setStatisticsTitle(getString(R.string.statisticsdata0041));
        } else {
            setStatisticsName(getString(R.string.statisticsdata0032));
            setStatisticsTitle(getString(R.string.statisticsdata0032));
        }
        setHeadTitle(getString(R.string.own_check));
        initViews();
    }

    private void initViews() {
        findViewById(R.id.change_check_method).setOnClickListener(clickListener);
        userNameView = (TextView) findViewById(R.id.user_name);
        idNameHintView = (TextView) findViewById(R.id.idcard_namehint);
        mobileTitleView = (TextView) findViewById(R.id.textview_mobile_change_phone_title);
        // Shows the account's real name in masked form above the input.
        userNameView.setText(AccountUtils.maskName(AccountUtils.getRealName()));
        idCardEdit = (CommEditNew) findViewById(R.id.find_IDCard_no);
        idCardEditText = idCardEdit.getEditText();
        submitButton = (Button) findViewById(R.id.ok);
        // The button stays disabled until the attached watcher sees enough input.
        ButtonUtil.setEnabled(submitButton, false);
        submitButton.setOnClickListener(clickListener);
        idCardVerifier = new IdCardVerifier();
        setupInput();
    }

    private void setupInput() {
        String idType = AccountUtils.getIdType();
        // An empty idType uses SafeKeyboard mode 1, hides the system keyboard and attaches
        // idNumberWatcher. Any other type uses mode 0, shortInputWatcher and a 32-character limit.
        if ("".equals(idType)) {
            idNameHintView.setText("");
            mobileTitleView.setText("");
            safeKeyboardHelper = new SafeKeyboard(activity, idCardEditText, 1);
            safeKeyboardHelper.bind();
            //不弹系统软键盘
            InputUtil.hideSoftInput(idCardEditText);
            idCardEditText.addTextChangedListener(idNumberWatcher);
        } else {
            idNameHintView.setText("");
            mobileTitleView.setText("");
            safeKeyboardHelper = new SafeKeyboard(activity, idCardEditText, 0);
            safeKeyboardHelper.bind();
            idCardEditText.addTextChangedListener(shortInputWatcher);
            ((CommEditNew) findViewById(R.id.find_IDCard_no)).setMaxLength(32);
        }

        // The hint is looked up by the same idType, so it follows the branch chosen above.
        idCardEditText.setHint(HintTextUtil.getHint(idType));
    }

    private TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed before counting. For example, 20 typed characters that include
            // two spaces give 18 and enable the button; 17 or 19 disable it.
            idCardNumber = idCardEditText.getText().toString().trim().replaceAll(" ", "");
            if (idCardNumber != null && idCardNumber.length() == 18) {
                ButtonUtil.setEnabled(submitButton, true);
            } else {
                ButtonUtil.setEnabled(submitButton, false);
            }
        }
    };

    private TextWatcher shortInputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Neither trimmed nor stripped, so spaces count. One character keeps the button
            // disabled; two enable it.
            idCardNumber = idCardEditText.getText().toString();
            if  (idCardNumber.length() > 1) {
                ButtonUtil.setEnabled(submitButton, true);
            } else {
                ButtonUtil.setEnabled(submitButton, false);
            }
        }
    };

    private void submitIdCard() {
        PluginHelper.reportClick(getResources().getString(R.string.sn290002));
        // idType is read again so this branch matches the rule that setupInput applied.
        safeKeyboardHelper.hideKeyboard();
        String idType = AccountUtils.getIdType();
        if ("".equals(idType)) {
            // Recomputed the same way as in idNumberWatcher, then checked with IdCardUtil. An
            // invalid number gets a toast and no request is sent.
            idCardNumber = idCardEditText.getText().toString().trim().replaceAll(" ", "");
            //证件验证
            if (!IdCardUtil.isValidIdCard(idCardNumber)) {
                ToastUtils.show("");
            } else {
                ProgressHelper.getInstance().showProgress(activity);
                // The result arrives at verifyCallback; the progress view stays up until then.
                idCardVerifier.verify(idCardNumber, verifyCallback, false);
            }

        } else {
            // shouldShowError returns true for any idType other than "", so this branch sends the
            // text captured by shortInputWatcher as typed.
            if (shouldShowError(idType, idCardNumber)) {
                ProgressHelper.getInstance().showProgress(activity);
                idCardVerifier.verify(idCardNumber, verifyCallback, false);
            } else {
                ToastUtils.showInContext(activity, "");
            }
        }
    }

    /**
     * Handles the verifier's reply; only the success path checks whether this screen is destroyed.
     */
    private IdCardVerifier.VerifyCallback verifyCallback = new IdCardVerifier.VerifyCallback() {
        @Override
        public void onSuccess(String sessionCheck) {
            if (!ActivityUtils.isActivityDestroyed(IDCardCheckActivity.this)) {
                ProgressHelper.getInstance().dismissProgress();
                Intent data = new Intent();
                data.putExtra("sessionCheck", sessionCheck);
                // The sessionCheck goes back to CheckMethodsActivity as the first-step result for
                // request 133.
                activity.setResult(Activity.RESULT_OK, data);
                finish();
            }
        }

        @Override
        public void onFail(String message) {
            // On failure the screen stays open with the typed number, so the user can correct it
            // and submit again.
            ProgressHelper.getInstance().dismissProgress();
            ToastUtils.show(message);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // The null check covers finish() running before setupInput has created the keyboard.
        if (safeKeyboardHelper != null) {
            safeKeyboardHelper.hideKeyboard();
        }
        super.finish();
    }

    /**
     * Returns false only when idType is "" and idCardNo is empty or 0 to 32 ASCII digits. For
     * example, ("", "123") gives false, ("", "12a") gives true, and any other idType gives true.
     * The "" pattern matches only the empty string, which the first pattern already accepts.
     */
    public static boolean shouldShowError(String idType, String idCardNo) {
        boolean showError = true;
        if ("".equals(idType)) {
            Pattern p = Pattern.compile("[0-9]{0,32}");
            Matcher m = p.matcher(idCardNo);

            Pattern p1 = Pattern.compile("");
            Matcher m1 = p1.matcher(idCardNo);
            if (m.matches() || m1.matches()) {
                showError = false;
            }
        }
        return showError;
    }

}
