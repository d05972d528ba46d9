/*
 * Sends a profile update that changes either the nickname or the sex, and turns the parsed JSON
 * reply into messages for the handler given at construction. Each send method passes this object
 * to ProfileUpdateRequest as its parser, so the reply comes back through onJSONParserSuccess or
 * onJSONParserFail. The reply's "date" object is read for an "updateName" and an "updateSex" code,
 * and each code present yields its own message, so a reply with both yields two. A missing reply
 * object or a parse failure yields a bare message 334.
 */
package com.mivaro.mobile.msd.myebuy.entrance.logical;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import com.mivaro.dl.ebuy.dynamicload.parser.JSONObjectParser;
import com.mivaro.mobile.msd.myebuy.entrance.request.ProfileUpdateRequest;

public class ModifyNickNameAndSexProcessor extends JSONObjectParser {
    /**
     * Receives every result message; no call checks it for null.
     */
    private Handler mHandler;

    public ModifyNickNameAndSexProcessor(Handler handler) {
        mHandler = handler;
    }

    @Override
    protected void onJSONParserSuccess(JSONObject json, Object... params) {
        if (json.has("date")) {
            JSONObject jsonData = json.optJSONObject("date");
            // A "date" value that is not an object makes optJSONObject return null, which is
            // handled like a missing key: only 334 is sent and neither code is read.
            if (jsonData == null) {
                mHandler.sendEmptyMessage(334);
                return;
            }
            if (jsonData.has("updateName")) {
                dealNicknameResult(jsonData.optInt("updateName"));
            }
            if (jsonData.has("updateSex")) {
                dealSexResult(jsonData.optInt("updateSex"));
            }
        } else {
            mHandler.sendEmptyMessage(334);
        }
    }

    @Override
    protected void onJSONParserFail(int error, String errStr, Object... params) {
        mHandler.sendEmptyMessage(334);
    }

    @Override
    public void sendRequest(String... params) {
    }

    /**
     * The sex field goes out as an empty string so only the nickname changes; sendSexRequest
     * mirrors this with an empty nickname.
     */
    public void sendNickNameRequest(String nickName) {
        ProfileUpdateRequest request = new ProfileUpdateRequest(this);
        request.setUpdateParams(nickName, "");
        request.httpGet();
    }

    public void sendSexRequest(String sex) {
        ProfileUpdateRequest request = new ProfileUpdateRequest(this);
        request.setUpdateParams("", sex);
        request.httpGet();
    }

    /**
     * Code 1 becomes message 330 with a success text in obj. Codes 2 to 5 each carry their own
     * failure text under 331. Any other value, such as the 0 that optInt returns for a non-numeric
     * field, gets a generic failure text under 331.
     */
    private void dealNicknameResult(int state) {
        Message msg = new Message();
        switch (state) {
            case 1:
                msg.what = 330;
                msg.obj = "修改昵称成功";
                break;
            case 2:
                msg.what = 331;
                msg.obj = "账号不存在";
                break;
            case 3:
                msg.what = 331;
                msg.obj = "昵称格式不正确";
                break;
            case 4:
                msg.what = 331;
                msg.obj = "账号昵称已经存在";
                break;
            case 5:
                msg.what = 331;
                msg.obj = "敏感词不允许设置，建议更换！";
                break;
            default:
                msg.what = 331;
                msg.obj = "修改昵称失败";
                break;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * Same scheme as dealNicknameResult: code 1 becomes 332 and every other code becomes 333, each
     * with its text in obj.
     */
    private void dealSexResult(int state) {
        Message msg = new Message();
        switch (state) {
            case 1:
                msg.what = 332;
                msg.obj = "修改性别成功";
                break;
            case 2:
                msg.what = 333;
                msg.obj = "会员不存在";
                break;
            case 3:
                msg.what = 333;
                msg.obj = "存在多个会员卡";
                break;
            case 4:
                msg.what = 333;
                msg.obj = "会员未实名认证";
                break;
            case 5:
                msg.what = 333;
                msg.obj = "系统错误";
                break;
            default:
                msg.what = 333;
                msg.obj = "修改性别失败";
                break;
        }
        mHandler.sendMessage(msg);
    }
}
