/*
 * Lets the user edit the nickname passed in the "nickName" extra and save it. The field is cleared
 * the first time it gains focus or is clicked, and the save button is enabled only while the text
 * is not empty. Saving checks that the name is not blank, is 4 to 20 characters long and matches
 * an allowed character set, then sends SaveMemberInfoTask(1, name). A successful reply sets a
 * refresh flag, shows the server message and finishes, so the member info page reloads on resume.
 */
package com.mivaro.mobile.msd.member.info.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.member.info.task.SaveMemberInfoTask;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Pattern;

public class ModifyNickNameActivity extends SuningActivity {

    /**
     * True until the first focus or click, and guards the one-time clearing of the prefilled name.
     */
    private boolean isFirstOperation = true;        // 昵称输入框第一次操作状态
    private EditText nickNameEdit; // 昵称输入框
    private DelImgView deleteIcon; // 昵称输入框删除图标
    private Button saveButton; // 提交
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mystore_modify_nickname, true);
        setHeaderTitle(R.string.act_mystore_nickname_title);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
    }

    /**
     * 初始化页面布局
     */
    private void initViews() {
        context = SuningApplication.getInstance().getApplicationContext();
        nickNameEdit = (EditText) findViewById(R.id.edt_nickname);
        deleteIcon = (DelImgView) findViewById(R.id.img_delete);
        saveButton = (Button) findViewById(R.id.btn_save);
        nickNameEdit.addTextChangedListener(nickNameWatcher);
        // The delete icon is bound to the nickname field.
        deleteIcon.setOperEditText(nickNameEdit);
        saveButton.setOnClickListener(saveClickListener);

        String nickName = getIntent().getStringExtra("nickName");
        // Setting the text also runs nickNameWatcher, so the save button state matches the
        // incoming name.
        nickNameEdit.setText(nickName);
        nickNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the first focus clears the prefilled name; later focus changes keep the
                // text.
                if (isFirstOperation) {
                    nickNameEdit.setText("");
                    isFirstOperation = false;
                }
            }
        });
        nickNameEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does the same clearing for a click, whichever of focus or click comes first.
                if (isFirstOperation) {
                    nickNameEdit.setText("");
                    isFirstOperation = false;
                }
            }
        });
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            String nickName = nickNameEdit.getText().toString();
            // Checks run in order, and the length counts untrimmed characters, so "abc" fails on
            // length. The pattern allows word characters, hyphens and the CJK range 4e00 to 9fa5
            // only, so "ab c1" fails because of the space.
            if (nickName.trim().equals("")) {
                displayToast(getString(R.string.act_mystore_nickname_vali_null));
            } else if (nickName.length() < 4 || nickName.length() > 20) {
                displayToast(context.getString(R.string.act_mystore_nickname_vali_length));
            } else if (!Pattern.compile("^[\\w\\-\\u4e00-\\u9fa5]+$").matcher(nickName).matches()) {
                displayToast(context.getString(R.string.act_mystore_nickname_vali_format));
            } else {
                SaveMemberInfoTask task = new SaveMemberInfoTask(1, nickName);
                // No task id is set, so onNetResult treats any reply as the save result.
                executeNetTask(task);
            }
        }
    };

    @Override
    public void onNetResult(SuningJsonTask strJsonRequest, SuningNetResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                //标记需要刷新
                SuningSP.getInstance().putPreferencesVal("sp_show_is_reflush", true);
                displayToast((String) result.getData());
                finish();
            } else {
                displayToast(result.getErrorMessage());
            }
        }
    }

    private TextWatcher nickNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text disables the save button and greys its text; non-empty text enables it in
            // white; a null value only disables it.
            if (s != null) {
                if (TextUtils.isEmpty(s.toString())) {
                    saveButton.setEnabled(false);
                    saveButton.setTextColor(context.getResources().getColor(R.color.pub_color_909090));
                } else {
                    saveButton.setEnabled(true);
                    saveButton.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else {
                saveButton.setEnabled(false);
            }
        }
    };

    /**
     * 页面统计
     */
    @Override
    public String getPagerStatistics() {
        // Relies on context, which initViews sets during onCreate.
        return context.getString(R.string.page_my_nickname_statistic, getStatisticsStoreCode());
    }

}
