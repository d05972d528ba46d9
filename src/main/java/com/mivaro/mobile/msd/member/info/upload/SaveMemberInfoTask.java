/*
 * Saves one member profile field (gender, nickname or birthday) and turns the reply into a message
 * for the user. The mode given to the constructor picks the stored field, the parameter and
 * signature sent, and the success and failure strings. All three methods branch on the same mode
 * values 0, 1 and 2. Each request carries one field plus an MD5 "sign" computed over the field
 * name, its value and a fixed suffix.
 */
package com.mivaro.mobile.msd.member.info.upload;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SaveMemberInfoTask extends SuningJsonTask {

    private String nick;
    private String gender;
    private String birthDay;
    /**
     * Only 0, 1 and 2 are handled; any other value leaves every field null, sends an empty body
     * and yields empty messages.
     */
    private int mode;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * mode：0 修改性别，1 修改昵称，2 修改生日
     */
    public SaveMemberInfoTask(int mode, String message) {
        super();
        this.mode = mode;
        if (this.mode == 0) {
            // Only the field that matches mode is set; the others stay null.
            gender = message;
        } else if (this.mode == 1) {
            nick = message;
        } else if (this.mode == 2) {
            birthDay = message;
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer().append(SuningUrl.MY_API_SUNING_COM).append("api/member/saveMemberBaseInfo.do");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        String sign = "";
        if (this.mode == 0) {
            // The hash input is the parameter name, then the value, then the suffix. For mode 1
            // with nick "Tom", the input is "nickTom" followed by the suffix.
            sign = SNEncryptionUtil.getMD5Str("gender" + gender + "YOUR_SIGN_SECRET");
            paramsList.add(new BasicNameValuePair("gender", gender));
            paramsList.add(new BasicNameValuePair("sign", sign));
        } else if (this.mode == 1) {
            sign = SNEncryptionUtil.getMD5Str("nick" + nick + "YOUR_SIGN_SECRET");
            paramsList.add(new BasicNameValuePair("nick", nick));
            paramsList.add(new BasicNameValuePair("sign", sign));
        } else if (this.mode == 2) {
            sign = SNEncryptionUtil.getMD5Str("birthDay" + birthDay + "YOUR_SIGN_SECRET");
            paramsList.add(new BasicNameValuePair("birthDay", birthDay));
            paramsList.add(new BasicNameValuePair("sign", sign));
        }
        return paramsList;
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject jsonObject = (JSONObject) result;
        return parseSaveResult(jsonObject);
    }


    /**
     * 解析修改会员信息返回数据
     */
    public SuningNetResult parseSaveResult(JSONObject result) {
        // Starts from the mode's failure text, so a null reply or an unrecognized error code still
        // produces a message.
        String message = "";
        if (this.mode == 0) {
            message = StringUtil.getString(R.string.suning_my_modify_gender_fail);
        } else if (this.mode == 1) {
            message = StringUtil.getString(R.string.suning_my_modify_nick_fail);
        } else if (this.mode == 2) {
            message = StringUtil.getString(R.string.suning_my_modify_birthday_fail);
        }
        if (null != result) {
            String status = "";
            if (result.has("status")) {
                status = result.optString("status");
            }
            // Success requires "status" to be exactly "success"; the result then carries the
            // mode's success text.
            if ("success".equals(status)) {
                if (this.mode == 0) {
                    message = StringUtil.getString(R.string.suning_my_modify_gender_success);
                } else if (this.mode == 1) {
                    message = StringUtil.getString(R.string.suning_my_modify_nick_success);
                } else if (this.mode == 2) {
                    message = StringUtil.getString(R.string.suning_my_modify_birthday_success);
                }
                return new BasicNetResult(true, message);
            } else {
                String errorCode = result.optString("code");
                String errorMessage = result.optString("msg");
                // A non-empty server "msg" is shown as is; otherwise known codes map to local
                // strings, and unknown codes keep the generic failure text.
                if (TextUtils.isEmpty(errorMessage)) {
                    if ("HOST_ILLEGAL".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_host_illegal);
                    } else if ("WRONG_CUSTNUM".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_wrong_custnum);
                    } else if ("COMMON_ERROR".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_common_error);
                    } else if ("WRR_GENDER".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_wrr_gender);
                    } else if ("WRR_NICK".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_wrr_nick);
                    } else if ("WRR_NICK_EXIST".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_wrr_nick_exist);
                    } else if ("WRR_BIRTHDAY".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_wrr_birthday);
                    } else if ("WRR_BIRTHDAY_CANNOT_MODIFY".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_wrr_birthday_cannot_modify);
                    } else if ("WRR_CUSTINFO_SAVE_FAILED".equals(errorCode)) {
                        message = StringUtil.getString(R.string.suning_my_modify_wrr_custinfo_save_failed);
                    }
                } else {
                    message = errorMessage;
                }
            }
        }
        // Failures are returned through the message-only constructor, unlike the success branch,
        // which passes true explicitly.
        return new BasicNetResult(message);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors always report the mode's failure text with a false result.
        String message = "";
        if (this.mode == 0) {
            message = StringUtil.getString(R.string.suning_my_modify_gender_fail);
        } else if (this.mode == 1) {
            message = StringUtil.getString(R.string.suning_my_modify_nick_fail);
        } else if (this.mode == 2) {
            message = StringUtil.getString(R.string.suning_my_modify_birthday_fail);
        }
        return new BasicNetResult(false, message);
    }

}
