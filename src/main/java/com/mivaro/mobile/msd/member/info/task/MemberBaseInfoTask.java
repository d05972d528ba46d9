/*
 * Loads the member's basic profile and turns it into a MemberBasicInfo. parseResult hands each
 * field to a small getter that returns an empty string when the key is absent. Coded gender and
 * level values become display text and drawable ids. The avatar URL is built from the custNum
 * given through setCustNum, which must be set before parsing; otherwise the URL is null. Success
 * depends only on data being a JSON object; no code field is checked.
 */
package com.mivaro.mobile.msd.member.info.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.member.info.model.MemberBasicInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的易购-会员基本信息
 */
public class MemberBaseInfoTask extends SuningJsonTask {

    /**
     * Used only to build the avatar URL; it is not sent in the request.
     */
    private String custNum;

    public MemberBaseInfoTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(SuningUrl.API_M_SUNING_COM).append("mts-web/memberbaseinfo/private/memberbsinfotm.do");
        return sb.toString();
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // The request carries one cardNo parameter, and its value is always empty.
        list.add(new BasicNameValuePair("cardNo", ""));
        return list;
    }

    public SuningNetResult parseResult(JSONObject json) {
        SuningNetResult result = null;
        // A data key that holds something other than a JSON object also ends in failure.
        if (json.has("data")) {
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                result = new BasicNetResult(false);
            } else {
                String nickName = getNickName(data);
                String userName = getUserName(data);
                String loginId = getLogonId(data);
                String sysHeadPicUrl = getHeadPicUrl(data);
                String basicValue = getBasicValue(data);
                int levelIconId = getLevelIcon(data);
                String gender = getGender(data);
                MemberBasicInfo info = new MemberBasicInfo(nickName, sysHeadPicUrl, basicValue, levelIconId);
                info.setGender(gender);
                info.setUserName(userName);
                info.setLoginIDTM(loginId);
                // Unlike the getters below, these use opt defaults directly: "" and false when the
                // key is missing.
                info.setBirthday(data.optString("birthday"));
                info.setCanModifyBirthday(data.optBoolean("canModifyBirthday"));
                result = new BasicNetResult(true, info);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    private String getNickName(JSONObject data) {
        String nickName = "";
        // This and the sibling getters check has() first, so a missing key yields "" and never
        // throws.
        if (data.has("nickName")) {
            nickName = data.optString("nickName");
        }
        return nickName;
    }

    private String getUserName(JSONObject data) {
        String name = "";
        if (data.has("userName")) {
            name = data.optString("userName");
        }
        return name;
    }

    private String getLogonId(JSONObject data) {
        String loginId = "";
        if (data.has("logonId")) {
            loginId = data.optString("logonId");
        }
        return loginId;
    }

    private String getHeadPicUrl(JSONObject data) {
        String sysHeadPicFlag = "";
        if (data.has("sysHeadPicFlag")) {
            sysHeadPicFlag = data.optString("sysHeadPicFlag");
        }
        String sysHeadPicNum = "";
        if (data.has("sysHeadPicNum")) {
            sysHeadPicNum = data.optString("sysHeadPicNum");
        }
        String url = buildHeadPicUrl(sysHeadPicFlag, sysHeadPicNum, custNum);
        return url;
    }

    /**
     * Returns null when custNum is empty. Flag "100000000020" yields the MD5 of custNum plus a
     * fixed suffix, with the picture number as a v query value. Flag "100000000010" yields a
     * fixed-prefix file named with the number. Any other flag yields one fixed default file. For
     * example, flag "100000000010" with number "05" gives the image domain plus
     * "uimg/cmf/cust_headpic/0000000000_05_120x120.jpg".
     */
    private String buildHeadPicUrl(String sysHeadPicFlag, String sysHeadPircNum, String custNum) {
        String sysHeadPicUrl = null;
        if (TextUtils.isEmpty(custNum))
            return sysHeadPicUrl;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UrlConfig.IMAGE_DOMAIN).append("uimg/cmf/cust_headpic/");
        if ("100000000020".equals(sysHeadPicFlag)) {
            stringBuilder.append(FunctionUtil.getMD5Str(custNum + "msi_encrypt_salt"));
            stringBuilder.append("_00_120x120.jpg?v=");
            stringBuilder.append(sysHeadPircNum);
        } else if ("100000000010".equals(sysHeadPicFlag)) {
            stringBuilder.append("0000000000_");
            stringBuilder.append(sysHeadPircNum);
            stringBuilder.append("_120x120.jpg");
        } else {
            stringBuilder.append("0000000000_01_120x120.jpg");
        }
        SuningLog.d("headPic", stringBuilder.toString());
        sysHeadPicUrl = stringBuilder.toString();
        return sysHeadPicUrl;
    }

    private String getBasicValue(JSONObject data) {
        String basicValue = "";
        if (data.has("basicValue")) {
            basicValue = data.optString("basicValue");
        }
        return basicValue;
    }

    private int getLevelIcon(JSONObject data) {
        String levelNum = "";
        if (data.has("custLevelNum")) {
            levelNum = data.optString("custLevelNum");
        }
        // -1 is returned for any code outside the five listed, so callers must check it before
        // using it as a resource id.
        int resId = -1;
        if ("161000000100".equals(levelNum))
            resId = R.mipmap.level_0;
        else if ("161000000110".equals(levelNum))
            resId = R.mipmap.level_1;
        else if ("161000000120".equals(levelNum))
            resId = R.mipmap.level_2;
        else if ("161000000130".equals(levelNum))
            resId = R.mipmap.level_3;
        else if ("161000000140".equals(levelNum))
            resId = R.mipmap.level_4;
        return resId;
    }

    private String getGender(JSONObject data) {
        String gender = "";
        if (data.has("gender")) {
            gender = data.optString("gender");
        }
        // Only the two listed codes map to 男 and 女; any other value, including a missing key,
        // becomes an empty string.
        if ("124000000010".equals(gender))
            gender = "男";
        else if ("124000000020".equals(gender))
            gender = "女";
        else
            gender = "";
        return gender;
    }
}
