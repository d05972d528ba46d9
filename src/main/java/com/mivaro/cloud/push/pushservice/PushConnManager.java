package com.mivaro.cloud.push.pushservice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.mivaro.cloud.push.pushservice.jsonmsgprotocol.DeviceMessage;
import com.mivaro.cloud.push.pushservice.util.LogUtil;
import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;

/**
 * Owns the push socket: gets a token, starts a PushThread, sends heartbeats after the handshake,
 * and reconnects with a growing delay when the connection fails or a reply does not come in time.
 */
public final class PushConnManager {

    private static final String TAG = "PushConnManager";
    private static final long SEND_TIMEOUT = 30 * 1000L;
    private static final long CONNECT_TIMEOUT = 20 * 1000L;
    private static final long MAX_RETRY_DELAY = 10 * 60 * 1000L;

    private static final PushConnManager instance = new PushConnManager();

    private Context context;
    private Handler handler;
    private PushThread pushThread;
    private volatile boolean connecting = false;
    private volatile boolean connected = false;
    private volatile boolean handshakeSuc = false;
    private volatile int retryTimes = 0;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "no answer in time, the connection counts as failed");
            handleException();
        }
    };

    private final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            if (!TokenRequestManager.getInstance().requestTokenIfNeeded()) {
                connecting = false;
                handleException();
                return;
            }
            synchronized (PushConnManager.this) {
                if (!connecting) {
                    return;
                }
                pushThread = new PushThread(PushConnManager.this);
                pushThread.start();
            }
        }
    };

    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (connected && handshakeSuc) {
                sendMsg(DeviceMessage.getMessage(DeviceMessage.Type.HB));
                handler.postDelayed(this, PushSettings.getAlarmTimeout() * 1000L);
            }
        }
    };

    private PushConnManager() {
    }

    public static PushConnManager getInstance() {
        return instance;
    }

    synchronized void init(Context appContext) {
        if (context == null) {
            context = appContext;
            HandlerThread thread = new HandlerThread("PushService-Conn");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceID() {
        return PushEnvironment.getInstance().getDeviceId();
    }

    /**
     * Connects unless a connection is up or being made.
     */
    public synchronized void start() {
        if (connecting || connected || handler == null) {
            return;
        }
        connecting = true;
        handler.removeCallbacks(connectTask);
        handler.post(connectTask);
    }

    public synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (pushThread != null) {
            pushThread.setQuitFlag();
            pushThread = null;
        }
        connecting = false;
        connected = false;
        handshakeSuc = false;
    }

    public void sendMsg(DeviceMessage msg) {
        PushThread thread = pushThread;
        if (msg != null && thread != null) {
            thread.queueMsg(msg);
        }
    }

    /**
     * Drops the connection and, while push is on, connects again after 5 s, 10 s, 20 s ... up to
     * 10 minutes.
     */
    public synchronized void handleException() {
        if (pushThread != null) {
            pushThread.setQuitFlag();
            pushThread = null;
        }
        connected = false;
        connecting = false;
        handshakeSuc = false;
        if (handler == null || !PushSwitchPrefs.getSavedPushSwitch(context)) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        long delay = Math.min(5000L << Math.min(retryTimes, 16), MAX_RETRY_DELAY);
        retryTimes++;
        LogUtil.i(TAG, "reconnecting in " + delay + " ms");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, delay);
    }

    public void removeSendTimeoutRunnable() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    public void scheduleSendTimeoutRunnable() {
        if (handler != null) {
            handler.postDelayed(timeoutTask, SEND_TIMEOUT);
        }
    }

    public void scheduleNodeIpConnTimeoutRunnable() {
        if (handler != null) {
            handler.postDelayed(timeoutTask, CONNECT_TIMEOUT);
        }
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * After a successful handshake heartbeats go out every PushSettings.getAlarmTimeout() seconds.
     */
    public void setHandshakeSuc(boolean handshakeSuc) {
        this.handshakeSuc = handshakeSuc;
        if (handler != null) {
            handler.removeCallbacks(heartbeatTask);
            if (handshakeSuc) {
                handler.postDelayed(heartbeatTask, PushSettings.getAlarmTimeout() * 1000L);
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }
}
