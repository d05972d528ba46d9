/*
 * Shows and updates one download-progress notification, driven by Intents whose
 * "notification_operation" extra picks the step: 0 posts the notification, 1 pushes a progress
 * bundle, 2 cancels it. Steps 1 and 2 become Messages on ProgressHandler, so view updates and
 * cancellation run in queue order. Every notify and cancel call uses id 0, so each post replaces
 * the one before. The static isRunning flag is set when the notification is posted and cleared
 * when it is cancelled. Progress is used only once a notification exists, so step 0 must come
 * before step 1.
 */
package com.mivaro.mobile.msd.host.version.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.mivaro.mobile.msd.R;

import java.math.BigDecimal;

public class NotificationProgressService extends Service {

    Context context;
    NotificationManager notificationManager;
    Notification notification;
    public static boolean isRunning = false;

    /**
     * Created with the service itself, so queued messages 1 (progress) and 2 (cancel) are applied
     * to this instance in ProgressHandler.handleMessage.
     */
    private Handler handler = new ProgressHandler(this);

    public NotificationProgressService() {
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done here rather than in the constructor because getSystemService needs the base
        // context, which is attached only after construction.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing extra reads as 0, which starts a new notification.
                int id = bundle.getInt("notification_operation");
                handleOperation(id, bundle);
            }
        }
    }

    /**
     * Ids other than 0, 1 and 2 fall through the switch and are ignored.
     */
    public void handleOperation(int id, Bundle bundle) {
        switch (id) {
            case 0:
                isRunning = true;
                showNotification();
                // Both calls post under id 0, so the second notification (spread_icon) replaces
                // the first and is the one kept in the field.
                showProgressNotification();
                break;
            case 1:
                // Progress that arrives before step 0, or after a cancel, is dropped because
                // notification is null at that point.
                if (notification != null) {
                    sendProgress(bundle);
                }
                break;
            case 2:
                isRunning = false;
                // Cancellation is queued rather than done directly, so it runs after any progress
                // messages already waiting in the handler.
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
                break;
        }
    }

    /**
     * Receives the service as obj; what 1 redraws the progress views and what 2 cancels the
     * notification.
     */
    public class ProgressHandler extends EBuyHandler<NotificationProgressService> {

        public ProgressHandler(NotificationProgressService obj) {
            super(obj);
        }


        @Override
        public void handleMessage(Message msg, NotificationProgressService obj) {

            switch (msg.what) {
                case 2:
                    obj.cancelNotification();
                    break;
                case 1:
                    // Checked again here because a cancel handled earlier in the queue sets
                    // notification to null.
                    if (obj.notification != null) {
                        Bundle bundle = msg.getData();
                        // Byte counts become megabyte text, e.g. 5242880 of 10485760 bytes shows
                        // as 5.00M/10.00M.
                        String downLoadedStr = obj.formatMegabytes(bundle.getInt(IntentConstant.BUNDLE_DOWNLOADLENTH));
                        String totalStr = obj.formatMegabytes(bundle.getInt(IntentConstant.BUNDLE_TOTALLENTH));
                        obj.notification.contentView.setImageViewResource(R.id.notificationImageView, R.mipmap.spread_icon);
                        obj.notification.contentView.setTextViewText(R.id.notificationPercent, downLoadedStr + "M/" + totalStr + "M");
                        // The total length is the bar maximum, the downloaded length is its
                        // progress, and BUNDLE_PERCENT is passed as the indeterminate flag.
                        obj.notification.contentView.setProgressBar(R.id.notificationProgress, bundle.getInt(IntentConstant.BUNDLE_TOTALLENTH), bundle.getInt(IntentConstant.BUNDLE_DOWNLOADLENTH), bundle.getBoolean(IntentConstant.BUNDLE_PERCENT));
                        // Posting again with id 0 pushes the changed RemoteViews to the
                        // notification already shown.
                        obj.notificationManager.notify(0, obj.notification);
                    }
                    break;
            }
        }
    }

    final String formatSize(int size) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    private void showNotification() {
        long when = System.currentTimeMillis();
        notification = new Notification(R.drawable.app_logo, context.getString(R.string.ebuy_updatemsg_main), when);
        // FLAG_ONGOING_EVENT stops the user from dismissing the notification while it is showing.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews rvInstall = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        notification.contentView = rvInstall;
        notification.contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.notify(0, notification);
    }

    private void showProgressNotification() {
        long when = System.currentTimeMillis();
        notification = new Notification(R.mipmap.spread_icon, context.getString(R.string.ebuy_updatemsg_main), when);
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews rvInstall = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        notification.contentView = rvInstall;
        notification.contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.notify(0, notification);
    }

    /**
     * Clearing the field makes later progress messages be ignored until step 0 posts a new
     * notification.
     */
    final void cancelNotification() {
        notificationManager.cancel(0);
        notification = null;
    }

    public void sendProgress(Bundle bundle) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private String formatMegabytes(int size) {
        // Divides by 1048576 bytes per megabyte and rounds half up to two decimals, e.g. 1572864
        // gives 1.50.
        BigDecimal temp = new BigDecimal(size / 1048576.0);
        temp = temp.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(temp);
    }

}
