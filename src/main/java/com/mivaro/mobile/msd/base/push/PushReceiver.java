/*
 * Receives push SDK callbacks and turns them into app actions. Data messages with category "0"
 * load the chat plugin and start its service with the message's userData. Clicked notifications
 * and the notifications this class builds itself both launch InitialActivity with the same extras:
 * the chat-message flag, a general-push flag, userData and type "0". The stored switch
 * push_msg_select_whole gates delivery: when it is false, ignoreAllPushMessage tells the SDK to
 * drop everything and showYunxinNotification posts nothing. Message content is parsed as JSON
 * again each time a value is needed.
 */
package com.mivaro.mobile.msd.base.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.mivaro.cloud.push.pushservice.PushCommandMessage;
import com.mivaro.cloud.push.pushservice.PushMessage;
import com.mivaro.cloud.push.pushservice.SNPushMessageReceiver;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.notification.receiver.NotifyReceiver;
import com.mivaro.mobile.msd.base.splash.ui.InitialActivity;
import com.mivaro.mobile.msd.common.utils.MultiProcessSharedPrefsUtil;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import org.json.JSONObject;

public class PushReceiver extends SNPushMessageReceiver {

    private final static String TAG = "PushReceiver";
    private static final String CATEGORY = "category";
    private static final String USER_DATA = "userData";
    private static final String IS_GENERAL_PUSH = "isGeneralPushMessage";
    private static final String IS_YUNXIN_MSG = "isMsgFromYunxin";
    private static final String YUNXIN_PACKAGE_NAME = "com.mivaro.mobile.yunxin";
    private static final String YUNXIN_PLUGIN_CLASS = "com.mivaro.mobile.yunxin.service.ChatService";
    private static final String TYPE = "type";
    // 获取dynamic load plugin姓名
    private String YUNXIN_PLUGIN = "libcom_suning_ebuy_yunxin.apk";
    @Override
    public void onCommandResult(Context context, PushCommandMessage message) {
        super.onCommandResult(context, message);
        SuningLog.i(TAG, "receive Command msg: " + message);
        // 0 logs success; 30611 is logged as a repeated register call rather than a failure; every
        // other code logs the command and the SDK's message.
        int resultCode = message.getResultCode();
        if (resultCode == 0) {
            SuningLog.i(TAG, "Call Success");
        } else if (resultCode == 30611) {
            SuningLog.i(TAG, "Register Call has been called before");
        } else {
            String cmd = message.getCommand();
            SuningLog.i(TAG, cmd + " Call Fail: " + message.getResultMsg());
        }
    }

    @Override
    public boolean ignoreAllPushMessage() {
        // Inverts the stored push switch: a missing or true value lets messages through, false
        // drops all of them.
        if (MultiProcessSharedPrefsUtil.getBooleanValue("push_msg_select_whole", true)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onReceiveMessage(Context context, PushMessage message) {
        super.onReceiveMessage(context, message);
        SuningLog.i(TAG, "onReceiveMessage msg: " + message);
        // 判断消息是否为空
        if (null == message) {
            SuningLog.w(TAG, "onReceiveMessage receive empty message");
            return;
        }
        // Empty content returns without parsing; JSON errors are caught below and only logged.
        if (TextUtils.isEmpty(message.getContent())) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            String userData = jsonObject.optString(USER_DATA);
            String category = jsonObject.optString(CATEGORY);
            SuningLog.i(TAG, "onReceiveMessage, userData = " + userData + CATEGORY + " = " + category);
            // Only category "0" starts the chat service; other categories are logged and nothing
            // else happens.
            if ("0".equals(category)) {//0 云信消息
                SuningLog.i(TAG, "onReceiveMessage need start ChatService");
                // 加载动态加载插件
                DLPluginManager dlPluginManager = DLPluginManager.getInstance(context);
                // The apk is loaded on every such message, before startPluginService is asked to
                // resolve the plugin package and class.
                loadYunxinApk(context, YUNXIN_PLUGIN);
                DLIntent dlIntent = new DLIntent();
                dlIntent.putExtra("MessageSource", "MiPush");
                dlIntent.putExtra(USER_DATA, userData);
                dlIntent.setPluginPackage(YUNXIN_PACKAGE_NAME);
                dlIntent.setPluginClass(YUNXIN_PLUGIN_CLASS);
                dlPluginManager.startPluginService(context, dlIntent);
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "onReceiveMessage, occurred exception");
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, PushMessage message) {
        super.onNotificationMessageArrived(context, message);
        SuningLog.i(TAG, "onNotificationMessageArrived, receive notification msg: " + message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, PushMessage message) {
        super.onNotificationMessageClicked(context, message);
        SuningLog.i(TAG, "onNotificationMessageClicked, receive notification msg: " + message);
        SuningLog.i(TAG, "onNotificationMessageClicked, need start NewsListActivity");
        // 判断消息是否为空
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            String userData = jsonObject.optString(USER_DATA);
            String category = jsonObject.optString(CATEGORY);
            SuningLog.i(TAG, "onNotificationMessageClicked, userData = " + userData + "");
            // Without userData the click launches nothing.
            if (!TextUtils.isEmpty(userData)) {
                Intent entryRouterIntent = new Intent(context, InitialActivity.class);
                entryRouterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is needed because this context need not be an Activity; CLEAR_TOP
                // removes activities above an existing InitialActivity instead of stacking
                // another.
                entryRouterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                entryRouterIntent.putExtra(IS_YUNXIN_MSG, true);
                // The general-push flag is true only for category "0".
                entryRouterIntent.putExtra(IS_GENERAL_PUSH, "0".equals(category));
                entryRouterIntent.putExtra(USER_DATA, userData);
                entryRouterIntent.putExtra(TYPE, "0");
                context.startActivity(entryRouterIntent);
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "onNotificationMessageClicked, occurred exception");
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, PushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        SuningLog.i(TAG, "receive PassThrough msg: " + message);
    }

    @Override
    public void onStartPushService(Context context) {
        super.onStartPushService(context);
    }

    @Override
    protected int showNotification(Context context, PushMessage pushMessage, Intent
            pushServiceIntent) {
        SuningLog.i(TAG, "showNotification, receive PushMessage: " + pushMessage);
        // Returns the id the notification was posted under, or 0 when nothing was posted.
        return showYunxinNotification(context, pushMessage, pushServiceIntent);
    }

    private int showYunxinNotification(final Context context, PushMessage pushMessage, Intent pushServiceIntent) {
        SuningLog.i(TAG, "showYunxinNotification receive push message");
        // Any missing input or empty content posts nothing and returns 0.
        if (null == context || pushMessage == null || pushServiceIntent == null
                || TextUtils.isEmpty(pushMessage.getContent())) {
            SuningLog.w(TAG, "showYunxinNotification params error!");
            return 0;
        }
        // Honours the same stored switch as ignoreAllPushMessage.
        if (!MultiProcessSharedPrefsUtil.getBooleanValue("push_msg_select_whole", true)) {
            SuningLog.i(TAG, "showYunxinNotification unreceive push message");
            return 0;
        }
        // Icon ids come from the plugin manager; a non-positive large id leaves the notification
        // without a large icon.
        int smallIconResId = DLPluginManager.getSmallNotifDrawableId();
        int largeIconResId = DLPluginManager.getLargeNotifDrawableId();
        Bitmap largeIcon = getLargeNoticeIcon(context, largeIconResId);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent type = new Intent();
        type.putExtra(IS_YUNXIN_MSG, true);
        // Explicit component, so a tap opens InitialActivity in this package regardless of intent
        // filters.
        type.setClassName("com.mivaro.mobile.msd", "com.mivaro.mobile.msd.base.splash.ui.InitialActivity");
        type.putExtra(IS_GENERAL_PUSH, "0".equals(getCategoryData(pushMessage.getContent())));
        type.putExtra(USER_DATA, getUserData(pushMessage.getContent()));
        type.putExtra(TYPE, "0");
        type.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the hash of the message id, or the notify id when there is no
        // message id, so messages with different ids normally get separate PendingIntents;
        // FLAG_UPDATE_CURRENT makes a repeat of the same code replace the stored extras with this
        // message's.
        PendingIntent intent = PendingIntent.getActivity(context,
                TextUtils.isEmpty(pushMessage.getMessageId())?pushMessage.getNotifyId():pushMessage.getMessageId().hashCode(), type, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = context.getResources().getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat
                .Builder(context)
                .setContentTitle(title)
                .setContentText(pushMessage.getDescription())
                .setTicker(pushMessage.getDescription())
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setSmallIcon(smallIconResId)
                .setWhen(System.currentTimeMillis());
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        Notification notification = builder.build();
        // Sound and vibration depend on the device settings service, the ringer mode and whether
        // the silent period is active.
        setNotificationVoiceAndVibrate(context, notification, NotifyReceiver.isInSilentPeriod(context));
        // Posting under the SDK's notify id means a later message with the same id replaces this
        // notification.
        nm.notify(pushMessage.getNotifyId(), notification);
        return pushMessage.getNotifyId();
    }

    /**
     * 设置通知的声音和震动.
     *
     * @param notification notification
     * @param isInSilent   是否在静音时间段
     */
    private void setNotificationVoiceAndVibrate(Context context, Notification notification, boolean isInSilent) {
        if (context == null || notification == null) {
            SuningLog.w(TAG, "_fun#setNoificationVoiceAndVibrate:params error");
            return;
        }
        boolean voiceNotice;
        boolean vibrateNotice;
        DeviceInfoService deviceInfoService = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
        // Without the settings service the notification keeps the default flags it was built with.
        if (deviceInfoService == null) {
            SuningLog.w(TAG, "_fun#setNoificationVoiceAndVibrate:device info service null");
            return;
        }
        voiceNotice = deviceInfoService.isVoiceEnabled();
        vibrateNotice = deviceInfoService.isVibrateEnabled();
        SuningLog.i(TAG, "_fun#setNoificationVoiceAndVibrate:voiceNotice = " + voiceNotice + ",vibrateNotice = "
                + vibrateNotice);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:audio manager is null");
            return;
        }
        // Voice off or in the silent period: vibrate only, and only when the ringer is in vibrate
        // or normal mode and vibration is enabled. Otherwise vibrate mode gives vibration, and
        // normal mode gives all defaults or only sound depending on vibration. Silent ringer mode
        // leaves defaults unchanged in both branches. E.g. voice on, normal ringer, vibration off
        // gives DEFAULT_SOUND.
        if (!voiceNotice || isInSilent) {
            if ((audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
                    || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) && vibrateNotice) {
                // Assignment replaces any earlier defaults rather than adding to them.
                notification.defaults = Notification.DEFAULT_VIBRATE;
            }
        } else {
            if (audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrateNotice) {
                notification.defaults = Notification.DEFAULT_VIBRATE;
            }

            if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (vibrateNotice) {
                    notification.defaults = Notification.DEFAULT_ALL;
                } else {
                    notification.defaults = Notification.DEFAULT_SOUND;
                }
            }
        }
    }

    /**
     * Returns an empty string when the content is not valid JSON or lacks the key, so the extra
     * put from it is never null.
     */
    private String getUserData(String pushMessage) {
        String userData = "";
        try {
            JSONObject jsonObject = new JSONObject(pushMessage);
            userData = jsonObject.optString(USER_DATA);
            SuningLog.i(TAG, "getUserData, userData = " + userData);
        } catch (Exception e) {
            SuningLog.w(TAG, "getUserData occurred exception");
        }
        return userData;
    }

    /**
     * Same pattern for category; the caller compares the result with "0".
     */
    private String getCategoryData(String pushMessage) {
        String category = "";
        try {
            JSONObject jsonObject = new JSONObject(pushMessage);
            category = jsonObject.optString(CATEGORY);
            SuningLog.i(TAG, "getCategoryData, category = " + category);
        } catch (Exception e) {
            SuningLog.w(TAG, "getCategoryData occurred exception");
        }
        return category;
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap, with RGB_565 for opaque
     * drawables and ARGB_8888 otherwise so alpha is kept. Returns null for a non-positive id, or
     * when createBitmap throws, e.g. for a drawable with no intrinsic size (-1).
     */
    private Bitmap getLargeNoticeIcon(Context context, int largeIconResId) {
        Bitmap largeNoteIconBitmap = null;
        if (largeIconResId > 0) {
            try {
                Drawable largeNoteIconDrawable = context.getResources().getDrawable(largeIconResId);
                int bitmapWidth = largeNoteIconDrawable.getIntrinsicWidth();
                int bitmapHeight = largeNoteIconDrawable.getIntrinsicHeight();
                largeNoteIconBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, largeNoteIconDrawable.getOpacity
                        () != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(largeNoteIconBitmap);
                // Bounds must match the bitmap, or draw would use whatever bounds the drawable
                // already had.
                largeNoteIconDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
                largeNoteIconDrawable.draw(canvas);
            } catch (Exception e) {
                SuningLog.w(TAG, "getLargeNoticeIcon occurred exception");
            }
        } else {
            SuningLog.w(TAG, "getLargeNoticeIcon drawable id invalid");
        }
        return largeNoteIconBitmap;
    }

    /**
     * Resolves the plugin's file name to a path through soToApk, then loads that apk into the
     * plugin manager.
     */
    public void loadYunxinApk(Context context, String apkSoFileName) {
        DLPluginManager.getInstance(context).loadApk(getYunxinApkPath(context, apkSoFileName));
    }

    public String getYunxinApkPath(Context context, String apkSoFileName) {
        return DLPluginManager.getInstance(context).soToApk(context, apkSoFileName);
    }

}
