/*
 * OkHttp interceptor that gives each outgoing request a Referer header pointing at the current
 * mini program's page frame. The header is built from the app id and version held for the React
 * context, and a Referer the caller already set is kept.
 */
package com.mivaro.mobile.mp.snmodule.network;

import com.facebook.react.bridge.ReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.sloader.SMPInfo;
import com.mivaro.mobile.mp.util.SMPLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 如果header不存在则新增对应的信息
 */
public final class RefererInterceptor implements Interceptor {
    /**
     * The context is read on every request rather than cached, so the referer follows whatever
     * mini-program info the context holds at send time.
     */
    private ReactContext context;

    private static final String REFERER_HEADER_NAME = "Referer";

    public static ChangeQuickRedirect changeQuickRedirect;

    public RefererInterceptor(ReactContext context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 17661,
                new Class[]{Interceptor.Chain.class}, Response.class);
        if (redirect.isSupported) {
            return (Response) redirect.result;
        }
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // A copy of the request is built and the header is only filled when it is missing, so a
        // Referer set by the caller stays unchanged.
        if (request.header(REFERER_HEADER_NAME) == null) {
            builder.header(REFERER_HEADER_NAME, getRefererValue());
        }
        return chain.proceed(builder.build());
    }

    /**
     * http://miniprogram.example/{appId}/{version}/page-frame.html
     */
    private String getRefererValue() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17662, new Class[0],
                String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        try {
            SMPInfo smpInfo = SMPContext.getSMPInfo(context);
            // App id and version come from the current mini-program info; for example, id abc and
            // version 1.2 give a path ending in /abc/1.2/page-frame.html.
            return "http://miniprogram.example/" + smpInfo.getAppId() + "/" + smpInfo.getVersion()
                    + "/page-frame.html";
        } catch (Exception e) {
            // Any failure, including a null info object, is logged and answered with a fixed
            // placeholder referer that uses testid and version -1.
            SMPLog.e("RefererInterceptor", e.toString());
            return "http://miniprogram.example/testid/-1/page-frame.html";
        }
    }
}
