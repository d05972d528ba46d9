package com.mivaro.mobile.msd.display.channel.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A channel page's handler on the main thread; it holds the page weakly, so a message left in the
 * queue doesn't keep a closed page.
 */
public class MainHandler extends Handler {

    private final WeakReference<BaseChannelActivity> pageRef;

    public MainHandler(BaseChannelActivity page) {
        super(Looper.getMainLooper());
        pageRef = new WeakReference<>(page);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseChannelActivity page = pageRef.get();
        if (page != null && !page.isFinishing()) {
            page.handleMessage(msg);
        }
    }
}
