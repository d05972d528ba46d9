package com.mivaro.cloud.push.pushservice.jsonmsgprotocol;

import android.content.Context;
import android.content.Intent;

import com.mivaro.cloud.push.pushservice.PushConnManager;
import com.mivaro.cloud.push.pushservice.PushMessage;
import com.mivaro.cloud.push.pushservice.SNPushMessageReceiver;
import com.mivaro.cloud.push.pushservice.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message the server pushes. It is acknowledged with a PushResponse and handed to the app's push
 * receiver.
 */
public class ServerPush extends DeviceMessage {

    private static final String MSG_ID_KEY = "ID";
    private static final String USER_ID_KEY = "UI";
    private static final String TITLE_KEY = "TT";
    private static final String DESCRIPTION_KEY = "DS";
    private static final String CONTENT_KEY = "C";
    private static final String NOTIFY_TYPE_KEY = "NT";

    private String messageId;
    private String userId = "";
    private String title;
    private String description;
    private String content;
    private int notifyType;

    @Override
    protected JSONObject to() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(MSG_ID_KEY, messageId);
        json.put(USER_ID_KEY, userId);
        json.put(TITLE_KEY, title);
        json.put(DESCRIPTION_KEY, description);
        json.put(CONTENT_KEY, content);
        json.put(NOTIFY_TYPE_KEY, notifyType);
        return json;
    }

    @Override
    protected void from(JSONObject json) throws JSONException {
        messageId = json.getString(MSG_ID_KEY);
        userId = json.optString(USER_ID_KEY);
        title = json.optString(TITLE_KEY);
        description = json.optString(DESCRIPTION_KEY);
        content = json.optString(CONTENT_KEY);
        notifyType = json.optInt(NOTIFY_TYPE_KEY, PushMessage.TYPE_NOTIFICATION);
    }

    @Override
    protected Type getType() {
        return Type.P;
    }

    @Override
    public void dispatch() {
        super.dispatch();
        PushConnManager connManager = PushConnManager.getInstance();
        connManager.sendMsg(DeviceMessage.getMessage(Type.PR, userId, messageId, "0"));

        PushMessage message = new PushMessage();
        message.setMessageId(messageId);
        message.setTitle(title);
        message.setDescription(description);
        message.setContent(content);
        message.setNotifyType(notifyType);
        message.setNotifyId(messageId == null ? 0 : messageId.hashCode() & 0x7fffffff);
        Context context = connManager.getContext();
        LogUtil.i(TAG, "收到push信息: " + messageId);
        Intent intent = new Intent(SNPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(SNPushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    @Override
    public String toString() {
        return ServerPush.class.getSimpleName();
    }
}
