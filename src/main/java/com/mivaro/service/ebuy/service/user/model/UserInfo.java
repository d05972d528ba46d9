/*
 * Builds a user profile from a member-info JSON response. The constructor branches on the member
 * type, "person" or "company", and copies fields from the nested memberBaseInfo object; status
 * codes are reduced to "1" or "0", gender codes become labels, and the custNum is written to
 * shared preferences. The avatar URL is then derived from custNum, the head-picture flag and
 * number, the member type and the configured environment. Fields for unmatched types stay at their
 * defaults, and the epp flags change only through setters.
 */
package com.mivaro.service.ebuy.service.user.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import org.json.JSONObject;

public class UserInfo {

    /**
     * Email status codes from the service; the constructor compares only VERFIED.
     */
    public interface EmailSate {
        public static final String VERFIED = "125000000020";
        public static final String UNVERFY = "125000000010";
        public static final String UNINPUT = "125000000000"; // 未输入
        public static final String OTHER = "125099999998"; // 其它
        public static final String ERROR = "125099999999"; // 错误

    }

    /**
     * Phone status codes; the constructor compares only VERFIED.
     */
    public interface PhoneSate {
        public static final String VERFIED = "173000000020";
        public static final String UNVERFY = "173000000010";
        public static final String UNINPUT = "173000000000"; // 未输入
        public static final String OTHER = "125099999998"; // 其它
        public static final String ERROR = "125099999999"; // 错误
    }

    public String userName;// 用户名称
    public String partName;// 参与方名称
    public String nickName;// 用户昵称
    public String mobileNum;// 手机号码
    public String mobileNumStat;// 手机号码验证状态 1:验证 ，0：未验证
    public String email;// Email
    public String bindEmailVerifyStat;// 绑定Email验证状态1:验证 ，0：未验证
    public String eppActiveStat;// 账户激活状态
    public String custNum;// 用户ID
    public String userId; // 同custNum
    public String custLevelNum;// 证件级别编号
    public String custLevelCN;// 证件级别名称
    public String logonId;// 登录网站名称
    public String logonIdTM;
    public String gender;// 性别
    /**
     * Defaults to "", so company users and unmatched types keep "" rather than null.
     */
    public String birthday = ""; // 出生日期
    public String orgUserType;// 0:个人用户；1：企业用户
    // --------------
    public String cloudDiamond = ""; // 云钻余额
    public String yfbBalance = ""; // 购物金余额

    // 快捷支付相关---------------------------------------------------------------------------
    public boolean eppBindStat = false; // 是否为绑卡用户
    public boolean eppRealNameStat = false;
    // 易付宝实名认证状态：空或"4"为未认证（会员中心接口给出）
    public String eppAuthStat;

    // 头像
    public String headImageUrl;

    // 默认未绑定邮箱，未验证手机
    public UserInfo(JSONObject json, String logonid) {
        // For any other type, including a missing key (optString gives ""), no branch runs and
        // every field keeps its default.
        String memberType = json.optString("memeberType");
        JSONObject resultObject = null;
        if ("person".equals(memberType)) {
            resultObject = json.optJSONObject("memberBaseInfo");
            if (null != resultObject) {
                userName = resultObject.optString("userName");
                partName = userName;
                nickName = resultObject.optString("nick");
                mobileNum = resultObject.optString("mobile");
                mobileNumStat = resultObject.optString("mobileStat");
                // Any code other than VERFIED, including "" for a missing key, is stored as "0".
                if (PhoneSate.VERFIED.equals(mobileNumStat)) {
                    mobileNumStat = "1";
                } else {
                    mobileNumStat = "0";
                }
                email = resultObject.optString("email");
                bindEmailVerifyStat = resultObject.optString("emailStat");
                if (EmailSate.VERFIED.equals(bindEmailVerifyStat)) {
                    bindEmailVerifyStat = "1";
                } else {
                    bindEmailVerifyStat = "0";
                }
                eppActiveStat = resultObject.optString("eppActiveStat");
                custNum = resultObject.optString("custNum");
                userId = custNum;
                // Side effect on every construction: the preference is overwritten even when
                // custNum is "".
                SuningSP.getInstance().putPreferencesVal("logonCustnum", custNum);
                custLevelNum = resultObject.optString("custLevel");
                custLevelCN = resultObject.optString("custLevelNum");

                // Keeps logonId non-null even when the caller passes null.
                if (TextUtils.isEmpty(logonid)) {// 防止logonid为空
                    logonId = "";
                } else {
                    logonId = logonid;
                }

                logonIdTM = userName;
                gender = resultObject.optString("gender");
                gender = parserGender(gender);
                birthday = resultObject.optString("birthDay");
                orgUserType = "0";

                headImageUrl = getHeaderImagerUrl(resultObject, memberType);
                SuningLog.i("userInfo.getHeaderImageUrl " + headImageUrl);
            }
        } else if ("company".equals(memberType)) {
            nickName = json.optString("nickName");
            resultObject = json.optJSONObject("memberBaseInfo");
            if (null != resultObject) {
                userName = resultObject.optString("orgPartyName");
                partName = resultObject.optString("orgPartyName");
                mobileNum = resultObject.optString("cntctMobileNum");
                orgUserType = "1";
                custNum = resultObject.optString("custNum");
                SuningSP.getInstance().putPreferencesVal("logonCustnum", custNum);
                headImageUrl = getHeaderImagerUrl(resultObject, memberType);
                SuningLog.i("userInfo.getHeaderImageUrl " + headImageUrl);
            }
        }
    }

    /**
     * Maps the service's gender codes to display labels; unknown, empty or null input returns "".
     */
    private String parserGender(String gender) {
        if ("124000000000".equals(gender)) {
            return "未输入";
        } else if ("124000000010".equals(gender)) {
            return "男";
        } else if ("124000000020".equals(gender)) {
            return "女";
        } else if ("124000000030".equals(gender)) {
            return "保密";
        } else if ("124099999998".equals(gender)) {
            return "其它";
        } else if ("124099999999".equals(gender)) {
            return "错误";
        }
        return "";
    }

    @Override
    public String toString() {
        // Only part of the profile is printed; email, birthday, head image and the epp fields are
        // left out.
        StringBuffer sb = new StringBuffer();
        sb.append("userName : ").append(userName).append('\n');
        sb.append("partName : ").append(partName).append('\n');
        sb.append("nickName : ").append(nickName).append('\n');
        sb.append("mobileNum : ").append(mobileNum).append('\n');
        sb.append("mobileNumStat : ").append(mobileNumStat).append('\n');
        sb.append("bindEmailVerifyStat : ").append(bindEmailVerifyStat).append('\n');
        sb.append("eppActiveStat : ").append(eppActiveStat).append('\n');
        sb.append("custNum : ").append(custNum).append('\n');
        sb.append("userId : ").append(userId).append('\n');
        sb.append("custLevelNum : ").append(custLevelNum).append('\n');
        sb.append("custLevelCN : ").append(custLevelCN).append('\n');
        sb.append("logonId : ").append(logonId).append('\n');
        sb.append("gender : ").append(gender);
        return sb.toString();
    }

    /**
     * 头像封装
     *
     * @param resultObject
     * @param membertype
     * @return 头像地址，无custNum时为null
     */
    private String getHeaderImagerUrl(JSONObject resultObject, String membertype) {
        // A missing key becomes "", which makes generateHeadPic return null for a missing custNum
        // and use the default avatar for a missing flag.
        String sysHeadPicFlag = resultObject.has("sysHeadPicFlag") ? resultObject.optString("sysHeadPicFlag") : "";
        String sysHeadPicNum = resultObject.has("sysHeadPicNum") ? resultObject.optString("sysHeadPicNum") : "";
        String custNum = resultObject.has("custNum") ? resultObject.optString("custNum") : "";
        return generateHeadPic(sysHeadPicFlag, sysHeadPicNum, custNum, membertype);
    }

    /**
     * Chooses one of three avatars from the flag: a custom picture, a numbered system picture, or
     * a default. The result is null when custNum is empty.
     */
    private String generateHeadPic(String SysHeadPicFlag, String sysHeadPicNum, String custNum, String memberType) {
        String url = null;
        if (TextUtils.isEmpty(custNum)) {
            url = null;
            return url;
        }
        StringBuilder urlSB = new StringBuilder();
        // Only "prd", in any case, selects the production image host; every other environment uses
        // the pre-release host.
        if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            urlSB.append("http://image.retail.example/");
        } else {
            urlSB.append("http://imagepre.retail.example/");
        }
        urlSB.append("uimg/cmf/cust_headpic/");
        // The custom picture name is the MD5 of custNum plus a fixed suffix, sized by member type,
        // with sysHeadPicNum as a version query; for a person with number "3" the path ends in
        // "<md5>_00_120x120.jpg?v=3".
        if ("100000000020".equals(SysHeadPicFlag)) { // 自定义头像
            urlSB.append(SNEncryptionUtil.getMD5Str(custNum + "HEAD_PIC_SALT_PLACEHOLDER"));
            if ("person".equals(memberType)) {
                urlSB.append("_00_120x120.jpg?");
            } else {
                urlSB.append("_00_100x100.jpg?");
            }
            urlSB.append("v=" + sysHeadPicNum);
        } else if ("100000000010".equals(SysHeadPicFlag)) { // 系统头像
            urlSB.append("0000000000_");
            urlSB.append(sysHeadPicNum);
            urlSB.append("_120x120.jpg");
        } else {
            // 默认头像：个人用户与企业用户地址不同
            if ("person".equals(memberType)) {
                urlSB.append("0000000000_");
                // Persons without a flag always get system picture "01".
                sysHeadPicNum = "01";
                urlSB.append(sysHeadPicNum);
                urlSB.append("_120x120.jpg");
            } else {
                // The builder is replaced, dropping the image host and path; company defaults come
                // from a resource host chosen from three environments.
                urlSB = new StringBuilder();
                if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                    urlSB.append("http://res.retail.example/");
                } else if ("pre".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                    urlSB.append("http://preres.retail.example/");
                } else {
                    urlSB.append("http://sitres.retail.example/");
                }
                urlSB.append("project/msIndex/enterprise/css/images/sysheadpic");
                urlSB.append("_120x120.jpg");
            }
        }
        url = urlSB.toString();
        return url;
    }

    public boolean getEppBindState() {
        return eppBindStat;
    }

    public void setEppBindState(boolean isBind) {
        this.eppBindStat = isBind;
    }

    public boolean getEppRealNameState() {
        return eppRealNameStat;
    }

    public void setEppRealNameStat(boolean isRealNameState) {
        this.eppRealNameStat = isRealNameState;
    }
}
