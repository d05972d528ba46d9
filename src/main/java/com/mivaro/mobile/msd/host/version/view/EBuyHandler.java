package com.mivaro.mobile.msd.host.version.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly and hands each message to it while it lives.
 */
public abstract class EBuyHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public EBuyHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<T>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T obj = owner.get();
        if (obj != null) {
            handleMessage(msg, obj);
        }
    }

    public abstract void handleMessage(Message msg, T obj);
}
