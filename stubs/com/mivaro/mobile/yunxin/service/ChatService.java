// Stand-in for the chat service of the message-and-chat plug-in (libcom_suning_store_yunxin.apk),
// which is not here. PreLoadPluginService and PushReceiver start it through DLPluginManager; it
// starts and does nothing more.
package com.mivaro.mobile.yunxin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ChatService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
