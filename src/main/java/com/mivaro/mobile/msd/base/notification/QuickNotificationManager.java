/*
 * Lazily created singleton that builds and posts the persistent quick-entry notification. It uses
 * a custom layout with up to four shortcut items, each with a name, a picture loaded in the
 * background and a click action. showBigNotification builds the Notification and its RemoteViews,
 * then notifyQuickIn posts it under notificationId, and each finished picture load calls renotify
 * to post it again with the new bitmap. clearNotification cancels all the app's notifications,
 * drops the builder and the singleton, and stores "nf_quick_in" as false; notifyQuickIn stores
 * true, and NotifyService reads that flag when it starts.
 */
package com.mivaro.mobile.msd.base.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.notification.model.QuickManuVos;
import com.mivaro.mobile.msd.base.notification.receiver.NotificationBroadcastReceiver;
import com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity;
import com.mivaro.mobile.msd.base.splash.ui.InitialActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷通知类
 */

public class QuickNotificationManager {
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Rebuilt by each showBigNotification call; this is the object that notifyQuickIn and renotify
     * post, with the custom layout attached through contentView.
     */
    private Notification notification;
    private PendingIntent contentIntent;
    /**
     * Public and set to null by clearNotification, after which getInstance creates a new manager
     * whose fields start empty.
     */
    public static QuickNotificationManager instance;
    /**
     * Every post and repost uses this one id, so a new post replaces the shown notification
     * instead of adding a second one.
     */
    public static int notificationId = 3;
    /**
     * Chooses the pending intent an item click fires: true sends a broadcast to
     * NotificationBroadcastReceiver, false opens NotificationRouterActivity directly. It is
     * private and never changed here, so broadcasts are used.
     */
    private boolean clickViaBroadcast = true;

    public static QuickNotificationManager getInstance() {
        if (instance == null) {
            instance = new QuickNotificationManager();
        }
        return instance;
    }

    /**
     * quickManuVosList must be non-null even when context is null, because its toString is logged
     * before the context check. With a null context nothing is built, and any earlier notification
     * object is kept.
     */
    public void showBigNotification(final Context context, List<QuickManuVos> quickManuVosList) {
        SuningLog.d("NFManager", "---initBigNotification---quickManuVosList---" + quickManuVosList.toString());
        SuningLog.d("NFManager", "---initBigNotification---context---" + context);
        if (context != null) {
            // Caps the shown items at the layout's four slots; for example, a list of 6 gives
            // realSize 4, and a list of 2 gives 2, with slots 3 and 4 left as the layout defines
            // them.
            int quickITemNum = 4;
            int realSize = quickManuVosList.size();
            //定义快捷item数量
            if (realSize > quickITemNum) {
                realSize = quickITemNum;
            }
            SuningLog.d("NFManager", "---initBigNotification---packageName---" + context.getPackageName());
            Intent intent = new Intent(context, InitialActivity.class);
            List<PendingIntent> pendingActivities = new ArrayList<>();
            List<PendingIntent> pendingBroadcasts = new ArrayList<>();

            int requestCode = 101;
            int broadRequestCode = 401;
            // Pending intents are built for every item, even past the fourth, and only the first
            // realSize of each list are attached to slots.
            for (QuickManuVos quickManuVos : quickManuVosList) {
                //点击item后进行路由跳转
                Intent routerIntent = new Intent(context, NotificationRouterActivity.class);
                routerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //消息打开标识
                routerIntent.putExtra("NotificatonFlag", "NotificatonFlag");
                //快捷入口跳转指定的url
                routerIntent.putExtra("manuLink", quickManuVos.getManuLink());

                // Pre-increment gives request codes 102, 103 and so on per item. Intents that
                // differ only in extras count as the same PendingIntent, so without distinct codes
                // FLAG_UPDATE_CURRENT would overwrite earlier items' links.
                pendingActivities.add(PendingIntent.getActivity(context, ++requestCode, routerIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                Intent receIntent;
                //点击item后进行路由跳转
                receIntent = new Intent(context, NotificationBroadcastReceiver.class);
                receIntent.setAction("action_go_router");
                //消息打开标识
                receIntent.putExtra("NotificatonFlag", "NotificatonFlag");
                //快捷入口跳转指定的url
                receIntent.putExtra("manuLink", quickManuVos.getManuLink());
                // Broadcast codes run 402, 403 and so on, kept distinct for the same reason as the
                // activity codes and apart from their range.
                broadRequestCode += 1;
                SuningLog.d("NFManager", "---initBigNotification---broadRequestCode---" + broadRequestCode);
                pendingBroadcasts.add(PendingIntent.getBroadcast(context, broadRequestCode, receIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            // Fixed request codes for the notification-wide broadcasts, outside both per-item
            // ranges.
            int cancle = 201, delete = 202;

            Intent cacleIntent;
            cacleIntent = new Intent(context, NotificationBroadcastReceiver.class);
            cacleIntent.setAction("notification_cancelled");
            // Becomes the notification's delete intent, so NotificationBroadcastReceiver gets
            // "notification_cancelled" when the user swipes the notification away.
            PendingIntent cacle$pendingIntent = PendingIntent.getBroadcast(context, cancle, cacleIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent cacleDelete;
            cacleDelete = new Intent(context, NotificationBroadcastReceiver.class);
            cacleDelete.setAction("notification_deleted");
            PendingIntent.getBroadcast(context, delete, cacleDelete, PendingIntent.FLAG_UPDATE_CURRENT);

            int iUniqueId = 0;
            // Tapping the notification outside the item slots opens InitialActivity; request code
            // 0 and no flags mean an existing matching PendingIntent is reused unchanged.
            contentIntent = PendingIntent.getActivity(context, iUniqueId, intent, 0);
            String appName = context.getResources().getString(R.string.app_name);
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setContentTitle(appName).setTicker(appName);
            notificationBuilder.setNumber(0);
            notificationBuilder.setContentText("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.mipmap.nf_ic_alpha);
            } else {
                notificationBuilder.setSmallIcon(R.mipmap.icon);
            }
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));

            notificationBuilder.setContentIntent(contentIntent);
            notificationBuilder.setDeleteIntent(cacle$pendingIntent);
            // Built before the RemoteViews exist; the layout is attached afterwards by assigning
            // contentView directly in bindNotificationItems.
            notification = notificationBuilder.build();

            notificationBuilder.setSound(Uri.EMPTY);
            notificationBuilder.setVibrate(null);

            // A new RemoteViews on each call; its image slots start empty and are filled only when
            // the background picture loads finish.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_quick_in);
            bindNotificationItems(remoteViews, context, realSize, quickManuVosList, pendingActivities, pendingBroadcasts);
        }
    }

    //绑定通知各项
    private void bindNotificationItems(final RemoteViews remoteViews, final Context context, int realSize, List<QuickManuVos> quickManuVosList,
                                       List<PendingIntent> pendingActivities, List<PendingIntent> pendingBroadcasts) {
        // The four blocks differ only in index and view ids: show the slot, set the name, start
        // the picture load, and attach the click intent. The intent lists have one entry per list
        // item, so index realSize - 1 always exists.
        if (realSize >= 1) {
            final QuickManuVos quickManuVos = quickManuVosList.get(0);
            remoteViews.setViewVisibility(R.id.ll_item1, View.VISIBLE);
            remoteViews.setTextViewText(R.id.text1, quickManuVos.getManuName());
            // The load has no target view; the listener copies the bitmap into the shared
            // RemoteViews and reposts. The picture therefore appears only on that later notify,
            // and a null imageInfo leaves the slot blank without posting.
            Meteor.with(context).loadImage(quickManuVos.getManuPath(), (View) null, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if (imageInfo != null) {
                        remoteViews.setImageViewBitmap(R.id.img1, imageInfo.getBitmap());
                        renotify(context);
                    }
                }
            });
            if (clickViaBroadcast) {
                remoteViews.setOnClickPendingIntent(R.id.ll_item1, pendingBroadcasts.get(0));
            } else {
                remoteViews.setOnClickPendingIntent(R.id.ll_item1, pendingActivities.get(0));
            }
        }

        if (realSize >= 2) {
            final QuickManuVos quickManuVos = quickManuVosList.get(1);
            remoteViews.setViewVisibility(R.id.ll_item2, View.VISIBLE);
            remoteViews.setTextViewText(R.id.text2, quickManuVos.getManuName());
            Meteor.with(context).loadImage(quickManuVos.getManuPath(), (View) null, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if (imageInfo != null) {
                        remoteViews.setImageViewBitmap(R.id.img2, imageInfo.getBitmap());
                        renotify(context);
                    }
                }
            });
            if (clickViaBroadcast) {
                remoteViews.setOnClickPendingIntent(R.id.ll_item2, pendingBroadcasts.get(1));
            } else {
                remoteViews.setOnClickPendingIntent(R.id.ll_item2, pendingActivities.get(1));
            }
        }

        if (realSize >= 3) {
            final QuickManuVos quickManuVos = quickManuVosList.get(2);
            remoteViews.setViewVisibility(R.id.ll_item3, View.VISIBLE);
            remoteViews.setTextViewText(R.id.text3, quickManuVos.getManuName());
            Meteor.with(context).loadImage(quickManuVos.getManuPath(), (View) null, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if (imageInfo != null) {
                        remoteViews.setImageViewBitmap(R.id.img3, imageInfo.getBitmap());
                        renotify(context);
                    }
                }
            });
            if (clickViaBroadcast) {
                remoteViews.setOnClickPendingIntent(R.id.ll_item3, pendingBroadcasts.get(2));
            } else {
                remoteViews.setOnClickPendingIntent(R.id.ll_item3, pendingActivities.get(2));
            }
        }

        if (realSize >= 4) {
            final QuickManuVos quickManuVos = quickManuVosList.get(3);
            remoteViews.setViewVisibility(R.id.ll_item4, View.VISIBLE);
            remoteViews.setTextViewText(R.id.text4, quickManuVos.getManuName());
            Meteor.with(context).loadImage(quickManuVos.getManuPath(), (View) null, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if (imageInfo != null) {
                        remoteViews.setImageViewBitmap(R.id.img4, imageInfo.getBitmap());
                        renotify(context);
                    }
                }
            });
            if (clickViaBroadcast) {
                remoteViews.setOnClickPendingIntent(R.id.ll_item4, pendingBroadcasts.get(3));
            } else {
                remoteViews.setOnClickPendingIntent(R.id.ll_item4, pendingActivities.get(3));
            }
        }

        // Attached after every slot is set up; bitmaps that arrive later write into this same
        // RemoteViews object, which renotify posts again.
        notification.contentView = remoteViews;
    }

    //显示常驻通知
    public void notifyQuickIn(Context context) {
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts whatever showBigNotification last built on this instance, so that method must run
        // first on the same manager.
        notificationManager.notify(notificationId, notification);
        SuningLog.d("NFManager", "---nfNotify---new nf");
        // Marks the quick entry as on; NotifyService checks this flag in onCreate before loading
        // the list.
        SuningSP.getInstance().putPreferencesVal("nf_quick_in", true);
    }

    //触发renotify，界面更新
    void renotify(Context context) {
        // Posts again under the same id, so the shown notification picks up the updated
        // RemoteViews. A manager that has been cleared or replaced posts nothing.
        if (instance != this)
            return;
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }

    //清除消息
    public void clearNotification(Context context) {
        Log.d("NFManager", "---clear---context---" + context);
        Log.d("NFManager", "---clear---mNotificationManager---" + notificationManager);
        Log.d("NFManager", "---clear---mBuilder---" + notificationBuilder);
        if (context != null) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Cancels every notification this app has posted, not only the one under
            // notificationId.
            notificationManager.cancelAll();
            if (notificationBuilder != null) {
                // Only the builder is dropped; the built notification and its RemoteViews stay on
                // this object.
                notificationBuilder = null;
            }
            // With the singleton gone, the next getInstance builds a fresh manager, and image
            // callbacks still pending for this one fail renotify's instance check.
            instance = null;
            SuningSP.getInstance().putPreferencesVal("nf_quick_in", false);
            Log.d("NFManager", "---mNotificationManager---cancelAll");
        }
    }
}
