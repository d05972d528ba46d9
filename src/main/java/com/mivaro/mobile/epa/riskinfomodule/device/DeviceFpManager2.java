/*
 * Wraps the device-fingerprint SDK behind one lazily built instance that initializes the SDK,
 * fetches a token and keeps it fresh. The constructor calls DeviceFp.init, and its success
 * callback stores the SDK handle and calls getToken, which starts the first fetch. getToken
 * returns the cached token at once and starts an asynchronous fetch when the token is empty or
 * four hours old. A foreground fetch notifies the one-shot TokenListener and starts a timer that
 * refetches in the background every 3.8 hours. tokenFetching, set under the instance lock, stops
 * getToken from starting a second fetch while one is in flight.
 */
package com.mivaro.mobile.epa.riskinfomodule.device;

import android.text.TextUtils;

import com.mivaro.fpinterface.DeviceFp;
import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.fpinterface.FpInitCallback;
import com.mivaro.fpinterface.FpTokenCallback;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备指纹获取交互管理类
 *
 */
public class DeviceFpManager2 {
    private DeviceFpInter deviceFpInter;
    private String token;
    private boolean tokenFetching;
    private static DeviceFpManager2 instance;
    private Timer refreshTimer;
    private TimerTask tokenRefreshTask;
    private Date lastTokenTime;
    /**
     * 13,680,000 ms is 3.8 hours, which is 720,000 ms (12 minutes) short of tokenValidity, so a
     * background refresh normally lands before getToken would see the token as expired.
     */
    private final long refreshInterval = 13680000L;
    /**
     * 14,400,000 ms is 4 hours, measured against lastTokenTime in server-synced time.
     */
    private final long tokenValidity = 14400000L;
    private TokenListener tokenListener;


    private DeviceFpManager2(String deviceMode) {
        AppInfo.setDeviceModel(deviceMode);
        token = "";
        initFp(deviceMode);
    }


    /**
     * Only the first call's deviceMode is used; later calls return the existing instance and
     * ignore the argument.
     */
    public static DeviceFpManager2 getInstance(String deviceMode) {
        if (instance == null) {
            synchronized (DeviceFpManager2.class) {
                if (instance == null) {
                    instance = new DeviceFpManager2(deviceMode);
                }
            }
        }
        return instance;
    }

    /**
     * 获取设备指纹
     */
    private synchronized void fetchToken(final boolean isBackground) {
        if (deviceFpInter == null) {
            return;
        }
        tokenFetching = true;
        // isBackground decides whether the listener is told and whether the refresh timer is
        // scheduled when the result arrives.
        deviceFpInter.getToken(new FpTokenCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("getToken", "onSuccess:" + s);
                token = s;
                // Stamping with server-synced time keeps the stamp on the same clock that
                // isTokenExpired compares against.
                lastTokenTime = SyncServerTimeUtil.getSyncServerTime();
                if (!isBackground) {
                    if (tokenListener != null) {
                        tokenListener.onSuccess(token);
                        // The listener is cleared after one delivery, so a caller must set it
                        // again to hear about a later foreground fetch.
                        tokenListener = null;
                    }
                    // Background fetches come from the periodic timer itself, so only foreground
                    // fetches schedule it.
                    scheduleRefresh();
                }
                tokenFetching = false;
            }

            @Override
            public void onFail(String s) {
                tokenFetching = false;
                LogUtils.i("getToken", "onFail:" + s);
                // A failed fetch keeps the old token and lastTokenTime, so the next getToken
                // retries while the token is still empty or expired.
                if (!isBackground && tokenListener != null) {
                    tokenListener.onFail(s);
                    tokenListener = null;
                }

            }
        });
    }

    /**
     * 获取设备指纹环境模式
     */
    private DeviceFp.ENV getFpEnv() {
        // Starts at PRD so any net type not listed below also maps to production.
        DeviceFp.ENV env = DeviceFp.ENV.PRD;
        switch (Environment_Config.mNetType) {
            case PRD:
                env = DeviceFp.ENV.PRD;
                break;
            case PRE:
            case PREJB:
                env = DeviceFp.ENV.PRE;
                break;
            case SIT:
                env = DeviceFp.ENV.SIT;
                break;
            case PREXG:
                env = DeviceFp.ENV.PREN;
                break;
            default:
                break;
        }
        return env;
    }

    private void initFp(String deviceMode) {
        DeviceFp.init(EpaKitsApplication.getInstance(), new FpInitCallback() {
            @Override
            public void onSuccess(DeviceFpInter deviceFp) {
                deviceFpInter = deviceFp;
                getToken();
            }

            @Override
            public void onFail(String s) {
                LogUtils.i("init", "onFail:" + s);
                // Init failure reaches the listener once, and getToken keeps returning "" because
                // deviceFpInter stays null.
                if (tokenListener != null) {
                    tokenListener.onFail(s);
                    tokenListener = null;
                }
            }
        }, deviceMode, getFpEnv(), null);
    }

    /**
     * 开启定时刷新设备指纹token
     */
    private void scheduleRefresh() {
        // After cancelRefresh both fields are null, so a new task and a new timer are built here.
        // A TimerTask can be scheduled only once, and a cancelled Timer accepts no more tasks.
        if (tokenRefreshTask == null) {
            tokenRefreshTask = new TimerTask() {
                @Override
                public void run() {
                    fetchToken(true);
                }
            };
        }
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        // The first run comes one refreshInterval after the foreground fetch, then every
        // refreshInterval: at 3.8 h, 7.6 h, 11.4 h and so on.
        refreshTimer.schedule(tokenRefreshTask, refreshInterval, refreshInterval);
    }

    /**
     * 停止刷新设备指纹token
     */
    private void cancelRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (tokenRefreshTask != null) {
            tokenRefreshTask.cancel();
            tokenRefreshTask = null;
        }
    }

    private boolean isTokenExpired() {
        long now = SyncServerTimeUtil.getSyncServerTime().getTime();
        // With no successful fetch yet, lastTokenTime is null and the token counts as expired. A
        // token stamped at t ms is expired once now reaches t + 14,400,000.
        return lastTokenTime == null || now - lastTokenTime.getTime() >= tokenValidity;
    }


    public String getToken() {
        if (deviceFpInter == null) {
            return "";
        } else {
            // The current token is returned even while a fetch is starting, so the caller may get
            // "" or a stale value and should use the listener to receive the new one.
            if (TextUtils.isEmpty(token) || isTokenExpired()) {
                synchronized (this) {
                    if (!tokenFetching) {
                        tokenFetching = true;
                        // Stops the periodic timer before a foreground fetch, whose success
                        // reschedules it with a fresh task.
                        cancelRefresh();
                        fetchToken(false);
                    }
                }
            }
            return token;
        }
    }

    /**
     * 设置设备指纹异步获取设备指纹回调监听
     */
    public void setTokenListener(TokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public interface TokenListener {
        void onSuccess(String deviceToken);

        void onFail(String error);
    }
}
