/*
 * Feeds the Cloudytrace processor for the app. init reads a remote switch to decide whether HTTP,
 * HTTPS and WebView acceleration are on, then configures and starts the processor in one chain.
 * Page resume and pause calls are forwarded to the processor, after a dynamic-load activity is
 * swapped for the object in its that field. Custom data and the user id are read from Bundles by
 * fixed keys and passed on, while location, exit, logout and user events do nothing beyond, at
 * most, a debug log.
 */
package com.mivaro.mobile.msd.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.SuningDLBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.utils.ChannelUtil;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.AbstractCTStatistics;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

public class CloudytraceStatisticsImpl extends AbstractCTStatistics {

    private String tag = "SAStatisticsImpl";

    @Override
    public void init(Application app) {
        initCloudytrace2(app);
    }

    private void initCloudytrace2(Application app) {
        SwitchManager2 cloudTraceSwitch = SuningApplication.getInstance().getSwitchService();
        boolean isMaaStart = false;
        // Each link is checked, so a missing switch service, a missing switch entry or any isOpen
        // value other than "1" leaves acceleration off instead of throwing.
        if (cloudTraceSwitch != null && cloudTraceSwitch.getSwitchInfo("") != null && "1".equals(cloudTraceSwitch.getSwitchInfo("").getIsOpen())) {
            isMaaStart = true;
        }
        SuningLog.d(tag, "initCloudytrace() isMaaStart: " + isMaaStart);
        String channelId = ChannelUtil.getChannelID();
        // The result picks 1 or 0 for setUrlsitOrprd; the comparison ignores case and is false
        // when urlEnv is null.
        boolean isSit = "".equalsIgnoreCase(UrlConfig.urlEnv);
        // Each setter returns the builder, so all options are in place before start(app) runs; the
        // two static setters after it are applied once the processor has been started.
        CloudytraceStatisticsProcessor.setAppKey("")
                .setMAAKey("")
                .enableHttpAccelerate(isMaaStart)
                .enableHttpsAccelerate(isMaaStart)
                .setChannel(channelId)
                .enableLocation(true)
                .enableDebug(SuningLog.logEnabled)
                .enableCrash(true)
                .setUrlsitOrprd(isSit ? 1 : 0)
                .start(app);
        CloudytraceStatisticsProcessor.setCellPhoneType("android");
        CloudytraceStatisticsProcessor.setWebViewFaster(isMaaStart);
    }

    @Override
    public void pagerOnResume(Activity activity, IPagerStatistics pagerInfo) {
        if (activity != null) {
            if(activity instanceof SuningDLBaseActivity){
                // The processor is given the object in that instead of the wrapper; pagerOnPause
                // swaps the same way, so a resume and its pause name the same activity.
                activity = ((SuningDLBaseActivity) activity).that;
            }
            CloudytraceStatisticsProcessor.onResume(activity);
        }
    }

    @Override
    public void pagerOnPause(Activity activity, IPagerStatistics pagerInfo) {
        if (activity != null) {
            if(activity instanceof SuningDLBaseActivity){
                activity = ((SuningDLBaseActivity) activity).that;
            }
            CloudytraceStatisticsProcessor.onPause(activity);
        }
    }

    @Override
    public void customData(Object data) {
        if (data != null && data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            String type = bundleData.getString("type");
            String key = bundleData.getString("key");
            Object obj = bundleData.get("object");
            // Bundle.getString and get return null for absent keys, so missing entries reach
            // setCustomData as null.
            CloudytraceStatisticsProcessor.setCustomData(type, key, obj);
        }
    }

    @Override
    public void location(Object data) {
    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {
        SuningLog.d(tag, " onSuningEvent event: " + (userEvent == null ? "" : userEvent.toString()));
    }

    @Override
    public void onSuningEvent(ExitAppEvent exitAppEvent) {

    }

    @Override
    public void login(Object data) {
        String userId = null;
        if (data != null && data instanceof Bundle) {
            if (((Bundle) data).containsKey("userId")) {
                userId = ((Bundle) data).getString("userId");
            }
            // A Bundle without userId, or with an empty one, leaves whatever id the processor
            // already has.
            if(!TextUtils.isEmpty(userId)) {
                CloudytraceStatisticsProcessor.setUserId(userId);
            }
        }
    }

    @Override
    public void loginOut(Object data) {

    }
}
