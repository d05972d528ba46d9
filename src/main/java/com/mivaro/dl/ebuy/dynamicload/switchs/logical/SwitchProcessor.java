/*
 * Runs one switch refresh. sendRequest wipes the stored version info and the switch preferences,
 * then sends a GET through SwitchRequest with this object as listener. The caller's Handler gets
 * the result: message 5378 carries the switch list after it has been stored, and 5380 is sent on
 * failure. The wipe comes before the request, so a failed or empty response leaves the preferences
 * empty until the next successful refresh.
 */
package com.mivaro.dl.ebuy.dynamicload.switchs.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.dl.ebuy.dynamicload.SuningEBuyProcessor;
import com.mivaro.dl.ebuy.dynamicload.switchs.request.SwitchRequest;
import com.mivaro.dl.ebuy.dynamicload.switchs.util.SwitchManager;
import com.mivaro.dl.ebuy.utils.GRTools;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.List;
import java.util.Map;

public class SwitchProcessor extends SuningEBuyProcessor {

    private Context mContext;
    private Handler mHandler;

    public SwitchProcessor(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    @Override
    public void onDataSuccess(Map<String, JSONDataHolder> result, Object... obj) {
        // The response must hold a switchList entry. A null or empty list returns without any
        // Handler message, so neither 5378 nor 5380 arrives.
        List<Map<String, JSONDataHolder>> switchList = result.get("switchList").getList();
        if (switchList == null || switchList.isEmpty()) {
            return;
        }

        long time = System.currentTimeMillis();
        // The list is stored before the message is sent, so the handler can already read the new
        // values.
        SwitchManager.getInstance(mContext).putSwitchPreferences(switchList);
        LogX.i(this, "save switch sp spend time ====== " + (System.currentTimeMillis() - time));

        Message msg = mHandler.obtainMessage();
        msg.obj = switchList;
        msg.what = 5378;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onDataFail(int errCode, String errMsg) {
        mHandler.sendEmptyMessage(5380);
    }

    public void sendRequest() {
        //每次更新switch配置时，应该先将之前的配置清空
        long time = System.currentTimeMillis();
        //清空版本信息
        GRTools.clearVersionInfo();
        SwitchManager.getInstance(mContext).clearSwitchPreference();
        LogX.i(this, "clear switch sp spend time ====== " + (System.currentTimeMillis() - time));

        new SwitchRequest(this, mContext).httpGet();
    }

    /**
     * Runs the same steps as sendRequest(), but the two display flags follow isTestMode. They are
     * set after the constructor has called enableShowAll(false).
     */
    public void sendRequest(boolean isTestMode) {
        //每次更新switch配置时，应该先将之前的配置清空
        long time = System.currentTimeMillis();
        //清空版本信息
        GRTools.clearVersionInfo();
        SwitchManager.getInstance(mContext).clearSwitchPreference();
        LogX.i(this, "clear switch sp spend time ====== " + (System.currentTimeMillis() - time));

        SwitchRequest request = new SwitchRequest(this, mContext);
        request.enableShowWithoutNetwork(isTestMode);
        request.enableShowParserError(isTestMode);
        request.httpGet();
    }

}
