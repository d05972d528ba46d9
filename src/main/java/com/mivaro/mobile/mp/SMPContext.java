package com.mivaro.mobile.mp;

import com.facebook.react.bridge.ReactContext;
import com.mivaro.mobile.mp.sloader.SMPInfo;

import java.util.Map;
import java.util.WeakHashMap;

/** Which mini program runs in each React context. */
public class SMPContext {

    private static final Map<ReactContext, SMPInfo> INFOS = new WeakHashMap<ReactContext, SMPInfo>();

    /** Records the mini program that the React context runs. */
    public static synchronized void setSMPInfo(ReactContext context, SMPInfo info) {
        INFOS.put(context, info);
    }

    /** The mini program that the React context runs, or null before one was loaded into it. */
    public static synchronized SMPInfo getSMPInfo(ReactContext context) {
        return INFOS.get(context);
    }

    /** The id of the mini program that the React context runs, or "" before one was loaded. */
    public static String getCurrentAppId(ReactContext context) {
        SMPInfo info = getSMPInfo(context);
        return info == null || info.getAppId() == null ? "" : info.getAppId();
    }
}
