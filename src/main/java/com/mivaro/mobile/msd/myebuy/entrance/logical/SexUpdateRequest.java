package com.mivaro.mobile.msd.myebuy.entrance.logical;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.parser.JSONObjectParser;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.dao.UserInfo;
import com.mivaro.mobile.msd.login.login.request.UserInfoRequest;
import com.mivaro.mobile.msd.myebuy.entrance.model.UserInfo2;
import com.mivaro.mobile.msd.myebuy.entrance.ui.UserInfoRequestListener;

import org.json.JSONObject;

/**
 * The member's profile, as the member pages send it: built with a page's handler, sendRequest(sex)
 * changes the gender (answers 332, 333 or 334, as ModifyNickNameAndSexProcessor does); built with
 * a result handler of the account page, sendRequest(custNum) reads the member's information again
 * and answers 8201 with its UserInfo2, or 8202.
 */
public class SexUpdateRequest extends JSONObjectParser {

    private final Handler mHandler;
    private final boolean mReadInfo;

    public SexUpdateRequest(Handler handler) {
        this(handler, false);
    }

    public SexUpdateRequest(UserInfoRequestListener listener) {
        this(listener, true);
    }

    private SexUpdateRequest(Handler handler, boolean readInfo) {
        mHandler = handler;
        mReadInfo = readInfo;
    }

    @Override
    public void sendRequest(String... params) {
        if (!mReadInfo) {
            new ModifyNickNameAndSexProcessor(mHandler).sendSexRequest(params.length > 0 ? params[0] : "");
            return;
        }
        new UserInfoRequest(null) {
            @Override
            protected void onResult(JSONObject json) {
                SexUpdateRequest.this.onJSONParserSuccess(json);
            }

            @Override
            protected void onFailure(String message) {
                SexUpdateRequest.this.onJSONParserFail(-1, message);
            }
        }.sendRequest();
    }

    @Override
    protected void onJSONParserSuccess(JSONObject json, Object... obj) {
        JSONObject data = json.optJSONObject("userInfo");
        if (data == null) {
            mHandler.sendEmptyMessage(8202);
            return;
        }
        UserInfo info = new Gson().fromJson(data.toString(), UserInfo.class);
        info.isInitial = true;
        SuningEBuyApplication.getInstance().mUserInfo = info;
        Message msg = mHandler.obtainMessage(8201, UserInfo2.of(info));
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onJSONParserFail(int errCode, String err, Object... obj) {
        mHandler.sendEmptyMessage(8202);
    }
}
