/*
 * Loads the member's basic profile and builds a MemberBasicInfo holding nickname, user name, login
 * id, avatar URL, basic value, level icon and gender. parseMemberInfo calls one small helper per
 * field, and each helper returns an empty default when its key is absent. Because of this, only a
 * missing or non-object "data" fails the result. The avatar URL depends on custNum, which is never
 * sent in the request. Callers set it with setCustNum before the response is parsed.
 */
package com.mivaro.mobile.msd.member.info.upload;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.member.info.model.MemberBasicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MemberBaseInfoTask extends SuningJsonTask {

    /**
     * Used only to build the avatar URL; when it is empty, the URL is null.
     */
    private String custNum;

    public MemberBaseInfoTask() {
        super();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.MTS_DOMAIN).append("mts-web/memberbaseinfo/private/memberbsinfotm.do");
        return url.toString();
    }


    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        // The only request parameter, always sent as an empty cardNo.
        paramsList.add(new BasicNameValuePair("cardNo", ""));
        return paramsList;
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject jsonObject = (JSONObject) result;
        return parseMemberInfo(jsonObject);
    }


    /**
     * 解析获取会员基本信息返回数据
     */
    public SuningNetResult parseMemberInfo(JSONObject result) {
        // A missing "data" key, or one whose value is not an object, fails the whole parse.
        if (!result.has("data")) {
            return new BasicNetResult(false);
        }
        JSONObject dataObj = result.optJSONObject("data");
        if (null == dataObj) {
            return new BasicNetResult(false);
        }

        /** 昵称 */
        String nickName = parseNickName(dataObj);

        /** 用户名 */
        String userName = parseUserName(dataObj);

        /** 登录ID */
        String loginID = parseLogonId(dataObj);

        /** 会员头像URL */
        String headPicUrl = parseHeadPicUrl(dataObj);

        /** 基本值 */
        String basicValue = parseBasicValue(dataObj);

        /** 会员星级对应的图标 */
        int levelIcon = parseCustLevelIcon(dataObj);

        /** 性别 */
        String gender = parseGender(dataObj);

        // The constructor takes four of the fields; gender, user name and login id are set
        // afterwards.
        MemberBasicInfo memberInfo = new MemberBasicInfo(nickName, headPicUrl, basicValue, levelIcon);
        memberInfo.setGender(gender);
        memberInfo.setUserName(userName);
        memberInfo.setLoginIDTM(loginID);
        return new BasicNetResult(true, memberInfo);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * 解析昵称
     */
    private String parseNickName(JSONObject dataObj) {
        String nickName = "";
        if (dataObj.has("nickName")) {
            nickName = dataObj.optString("nickName");
        }
        return nickName;
    }

    /**
     * 解析用户名
     */
    private String parseUserName(JSONObject dataObj) {
        String userName = "";
        if (dataObj.has("userName")) {
            userName = dataObj.optString("userName");
        }
        return userName;
    }

    /**
     * 解析用户登录ID
     */
    private String parseLogonId(JSONObject dataObj) {
        String loginId = "";
        if (dataObj.has("logonId")) {
            loginId = dataObj.optString("logonId");
        }
        return loginId;
    }

    /**
     * 解析头像图片URL
     */
    private String parseHeadPicUrl(JSONObject dataObj) {
        // Reads the avatar flag and picture number, both defaulting to empty, and passes them with
        // custNum to buildHeadPicUrl.
        String headPicFlagId = "";
        if (dataObj.has("sysHeadPicFlag")) {
            headPicFlagId = dataObj.optString("sysHeadPicFlag");
        }

        String headPicNum = "";
        if (dataObj.has("sysHeadPicNum")) {
            headPicNum = dataObj.optString("sysHeadPicNum");
        }
        return buildHeadPicUrl(headPicFlagId, headPicNum, custNum);
    }

    /**
     * 构造头像url
     */
    private String buildHeadPicUrl(String flagId, String picNumId, String custNum) {
        String headPicUrl = null;
        // With no custNum the method returns null whatever the flag, so callers must handle a null
        // avatar URL.
        if (!TextUtils.isEmpty(custNum)) {
            StringBuilder builder = new StringBuilder();
            builder.append(UrlConfig.IMAGE_DOMAIN);
            builder.append("uimg/cmf/cust_headpic/");
            // Three layouts under "uimg/cmf/cust_headpic/": flag 100000000020 uses the MD5 of
            // custNum plus a fixed suffix followed by "_00_120x120.jpg?v=" and the picture number.
            // Flag 100000000010 gives, for picture "05", "0000000000_05_120x120.jpg". Any other
            // flag gives "0000000000_01_120x120.jpg".
            if ("100000000020".equals(flagId)) {
                builder.append(FunctionUtil.getMD5Str(custNum + "msi_encrypt_salt")).append("_00_120x120.jpg" + "?v=").append(picNumId);
            } else if ("100000000010".equals(flagId)) {
                builder.append("0000000000").append("_").append(picNumId).append("_").append("120x120.jpg");
            } else {
                builder.append("0000000000_01_120x120.jpg");
            }
            SuningLog.d("headPic", builder.toString());
            headPicUrl = builder.toString();
        }
        return headPicUrl;
    }

    /**
     * 解析基本值
     */
    private String parseBasicValue(JSONObject dataObj) {
        String basicValue = "";
        if (dataObj.has("basicValue")) {
            basicValue = dataObj.optString("basicValue");
        }
        return basicValue;
    }

    /**
     * 解析用户等级对应的图标
     */
    private int parseCustLevelIcon(JSONObject dataObj) {
        String custLevel = "";
        if (dataObj.has("custLevelNum")) {
            custLevel = dataObj.optString("custLevelNum");
        }
        // Five level codes map in order to five drawables; any other value, including a missing
        // key, gives -1, so callers must check before using it as a resource id.
        return "161000000100".equals(custLevel) ? R.drawable.ebg_member_levelone :
                "161000000110".equals(custLevel) ? R.drawable.ebg_member_leveltwo :
                        "161000000120".equals(custLevel) ? R.drawable.ebg_member_levelthre :
                                "161000000130".equals(custLevel) ? R.drawable.ebg_member_levelfour :
                                        "161000000140".equals(custLevel) ? R.drawable.ebg_member_levelfive : -1;
    }

    /**
     * 解析性别
     */
    private String parseGender(JSONObject dataObj) {
        String gender = "";
        if (dataObj.has("gender")) {
            gender = dataObj.optString("gender");
        }
        // Only two gender codes are recognized, mapping to "男" and "女"; any other or missing value
        // gives an empty string.
        return "124000000010".equals(gender) ? "男" : "124000000020".equals(gender) ? "女" : "";
    }

}
