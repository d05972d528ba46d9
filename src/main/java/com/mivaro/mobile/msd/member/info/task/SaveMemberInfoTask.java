/*
 * Saves one member profile field, either gender, nickname or birthday, chosen by the type given to
 * the constructor. The same type decides which field and sign parameter getRequestBody sends, and
 * which localized success or failure text parseResult and onNetErrorResponse report. A reply
 * succeeds only when status is "success". Otherwise the server's msg is reported; if that is
 * empty, a message chosen by the error code is used, falling back to the per-type failure text.
 */
package com.mivaro.mobile.msd.member.info.task;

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

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String gender;
    private String birthDay;
    private String nick;
    //0性别 ,1昵称  2 生日
    private int type;

    /**
     * Only the field matching type is set and the others stay null; for a type outside 0 to 2
     * nothing is stored, the request body is empty and every message is an empty string.
     */
    public SaveMemberInfoTask(int type, String value) {
        this.type = type;
        if (this.type == 0) {
            this.gender = value;
        } else if (this.type == 1) {
            this.nick = value;
        } else if (this.type == 2) {
            this.birthDay = value;
        }
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(SuningUrl.MY_API_SUNING_COM).append("api/member/saveMemberBaseInfo.do");

        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        String sign = "";
        if (type == 0) {
            // The sign is the MD5 of the parameter name, its value and a fixed suffix joined
            // together, so gender "x" hashes "genderx" followed by the suffix; a null value is
            // joined as the text "null".
            sign = SNEncryptionUtil.getMD5Str("gender" + gender + "SIGN_SECRET_PLACEHOLDER");
            list.add(new BasicNameValuePair("gender", gender));
            list.add(new BasicNameValuePair("sign", sign));
        } else if (type == 1) {
            sign = SNEncryptionUtil.getMD5Str("nick" + nick + "SIGN_SECRET_PLACEHOLDER");
            list.add(new BasicNameValuePair("nick", nick));
            list.add(new BasicNameValuePair("sign", sign));
        } else if (type == 2) {
            sign = SNEncryptionUtil.getMD5Str("birthDay" + birthDay + "SIGN_SECRET_PLACEHOLDER");
            list.add(new BasicNameValuePair("birthDay", birthDay));
            list.add(new BasicNameValuePair("sign", sign));
        }
        return list;
    }

    public SuningNetResult parseResult(JSONObject json) {
        SuningNetResult result;
        String errorMsg = "";
        if (type == 0) {
            // The failure text is chosen first so that it can serve both a null reply and a
            // non-success reply that has no usable msg.
            errorMsg = StringUtil.getString(R.string.mystore_save_meminfo_gender_failed);
        } else if (type == 1) {
            errorMsg = StringUtil.getString(R.string.mystore_save_meminfo_nickname_failed);
        } else if (type == 2) {
            errorMsg = StringUtil.getString(R.string.mystore_save_meminfo_birthday_failed);
        }
        if (json == null) {
            // A null reply gives a failure carrying only the per-type failure text.
            result = new BasicNetResult(errorMsg);
        } else {
            // status is read only when present; a missing key is handled like any value other than
            // "success".
            String status = json.has("status") ? json.optString("status") : "";
            if ("success".equals(status)) {
                String successMsg = "";
                if (type == 0) {
                    successMsg = StringUtil.getString(R.string.mystore_save_meminfo_gender_success);
                } else if (type == 1) {
                    successMsg = StringUtil.getString(R.string.mystore_save_meminfo_nickname_success);
                } else if (type == 2) {
                    successMsg = StringUtil.getString(R.string.mystore_save_meminfo_birthday_success);
                }
                // On success the data is the localized confirmation text, not the saved value.
                result = new BasicNetResult(true, successMsg);
            } else {
                String code = json.optString("code");
                String msg = json.optString("msg");
                String resultMsg = errorMsg;
                // A non-empty server msg takes priority over the code table; an unknown code with
                // an empty msg keeps the per-type failure text.
                if (!TextUtils.isEmpty(msg)) {
                    resultMsg = msg;
                } else {
                    if ("HOST_ILLEGAL".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_host_illegal);
                    } else if ("WRONG_CUSTNUM".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_wrong_custnum);
                    } else if ("COMMON_ERROR".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_common_error);
                    } else if ("WRR_GENDER".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_wrr_gender);
                    } else if ("WRR_NICK".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_wrr_nick);
                    } else if ("WRR_NICK_EXIST".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_wrr_nick_exist);
                    } else if ("WRR_BIRTHDAY".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_wrr_birthday);
                    } else if ("WRR_BIRTHDAY_CANNOT_MODIFY".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_wrr_birthday_cannot_modify);
                    } else if ("WRR_CUSTINFO_SAVE_FAILED".equals(code)) {
                        resultMsg = StringUtil.getString(R.string.mystore_save_meminfo_err_wrr_custinfo_save_failed);
                    }
                }
                result = new BasicNetResult(resultMsg);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors report failure with the same per-type text used for a null reply.
        String errorMsg = "";
        if (type == 0) {
            errorMsg = StringUtil.getString(R.string.mystore_save_meminfo_gender_failed);
        } else if (type == 1) {
            errorMsg = StringUtil.getString(R.string.mystore_save_meminfo_nickname_failed);
        } else if (type == 2) {
            errorMsg = StringUtil.getString(R.string.mystore_save_meminfo_birthday_failed);
        }
        return new BasicNetResult(false, errorMsg);
    }
}
