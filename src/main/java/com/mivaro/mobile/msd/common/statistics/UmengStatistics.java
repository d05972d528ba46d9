/*
 * Forwards the app's statistics calls to the MobclickAgent analytics library. Activity and
 * fragment lifecycle hooks report the page title from IPagerStatistics, cut at its first hyphen,
 * when page statistics are enabled. Custom events reach onCustomEvent as Bundles that
 * ClickStatistics posts and AbstractStatistics routes. Login and logout UserEvents are forwarded,
 * a login first querying the user info for its customer number. Each page hook catches every
 * Exception and only prints it, so such an exception never reaches the caller.
 */
package com.mivaro.mobile.msd.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.core.AbstractStatistics;
import com.mivaro.mobile.msd.common.utils.ChannelUtil;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计实现类
 */
public class UmengStatistics extends AbstractStatistics {

    private String logTag = "UMStatisticsImpl";

    @Override
    public void init(Application application) {
        // The channel ID read by ChannelUtil is handed to MobclickAgent together with the app key.
        String channelId = ChannelUtil.getChannelID(application.getApplicationContext());
        MobclickAgent.a(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.a(new MobclickAgent.a(application.getApplicationContext(), "YOUR_UMENG_APP_KEY", channelId));
        // The app's log switch, SuningLog.logEnabled, is passed on here.
        MobclickAgent.b(SuningLog.logEnabled);
        MobclickAgent.a(false);
    }

    @Override
    public void pagerOnResume(Activity activity, IPagerStatistics pagerStatistics) {
        try {
            // A null pagerStatistics throws inside the try and is only printed.
            if (activity != null && pagerStatistics.isPagerStatisticsEnable()) {
                String title = pagerStatistics.getPagerStatistics();
                // With no title, only the activity is reported; the log line notes that the page
                // name then comes from the fragment hooks.
                if (TextUtils.isEmpty(title)) {
                    MobclickAgent.b(activity);
                    SuningLog.d(logTag, activity.getClass().getSimpleName() + " pagerOnResume title from fragment");
                } else {
                    // index > 0 keeps a title that starts with a hyphen whole: "Home-Banner"
                    // becomes "Home", while "-Home" stays as is.
                    int index = title.indexOf("-");
                    if (index > 0) {
                        title = title.substring(0, index);
                    }
                    MobclickAgent.a(title);
                    MobclickAgent.b(activity);
                    SuningLog.d(logTag, activity.getClass().getSimpleName() + " pagerOnResume " + title + " from activity");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pagerOnPause(Activity activity, IPagerStatistics pagerStatistics) {
        try {
            if (activity != null && pagerStatistics.isPagerStatisticsEnable()) {
                String title = pagerStatistics.getPagerStatistics();
                // Mirrors pagerOnResume, so a resumed title is paused under the same cut title.
                if (TextUtils.isEmpty(title)) {
                    MobclickAgent.a(activity);
                    SuningLog.d(logTag, activity.getClass().getSimpleName() + " pagerOnPause title from fragment");
                } else {
                    int index = title.indexOf("-");
                    if (index > 0) {
                        title = title.substring(0, index);
                    }
                    MobclickAgent.b(title);
                    MobclickAgent.a(activity);
                    SuningLog.d(logTag, activity.getClass().getSimpleName() + " pagerOnPause " + title + " from activity");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentResume(Fragment fragment, IPagerStatistics pagerStatistics) {
        try {
            if (fragment != null && pagerStatistics.isPagerStatisticsEnable()) {
                String title = pagerStatistics.getPagerStatistics();
                // An empty title reports nothing, leaving the page to the activity hooks.
                if (!TextUtils.isEmpty(title)) {
                    int index = title.indexOf("-");
                    if (index > 0) {
                        title = title.substring(0, index);
                    }
                    MobclickAgent.a(title);
                    SuningLog.d(logTag, fragment.getClass().getSimpleName() + " pagerOnResume " + title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no null check of its own and reports nothing when page statistics are disabled. A null
     * fragment or pagerStatistics ends in the catch block.
     */
    @Override
    public void onFragmentPause(Fragment fragment, IPagerStatistics pagerStatistics) {
        try {
            String title = pagerStatistics.getPagerStatistics();
            if (pagerStatistics.isPagerStatisticsEnable() && !TextUtils.isEmpty(title)) {
                // Cuts the title at the first "-": "A-B-C" becomes "A".
                int index = title.indexOf("-");
                if (index > 0) {
                    title = title.substring(0, index);
                }
                MobclickAgent.b(title);
                SuningLog.d(logTag, fragment.getClass().getSimpleName() + " pagerOnPause " + title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCustomEvent(Object obj) {
        // Anything but a Bundle is ignored.
        if (obj != null && obj instanceof Bundle) {
            Bundle bundle = (Bundle) obj;
            // The keys match those written by ClickStatistics.sendCustomEvent, including the
            // spelling valus.
            String eventName = bundle.getString("eventname");
            String arNames = bundle.getString("names");
            String arValus = bundle.getString("valus");
            // Only the values go into the map; the names only decide whether the values are sent.
            Map<String, String> umValues = buildExtParams(arNames, arValus);
            MobclickAgent.a(SuningApplication.getInstance().getApplicationContext(), eventName, umValues);
            SuningLog.d(logTag, " customEvent eventName: " + eventName + ", umValues: " + umValues);
        }
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        SuningLog.d(logTag, " onSuningEvent event: " + (event == null ? "" : event.getEventType()));
        // Event types other than login and logout are ignored.
        if (UserEvent.TYPE_LOGIN == event.getEventType()) {
            loginProfile();
        } else if (UserEvent.TYPE_LOGOUT == event.getEventType()) {
            SuningLog.d(logTag, " onSuningEvent onProfileSignOff");
            MobclickAgent.a();
        }

    }

    /**
     * App exit is received, but nothing is reported.
     */
    @Override
    public void onSuningEvent(ExitAppEvent event) {

    }

    private void loginProfile() {
        // The profile is passed on only after the query succeeds; a failed query reports nothing.
        SuningApplication.getInstance().getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                SuningLog.d(logTag, " onSuningEvent onProfileSignIn");
                MobclickAgent.c(userInfo.custNum);
            }

            @Override
            public void onQueryFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Example: names "a" and values "1" give {extParams=1}; if either is null or empty, the map
     * stays empty and is still sent.
     */
    private Map<String, String> buildExtParams(String arNames, String arValus) {
        Map<String, String> umValues = new HashMap<>();
        if (!TextUtils.isEmpty(arNames) && !TextUtils.isEmpty(arValus)) {
            umValues.put("extParams", arValus);
        }
        return umValues;
    }
}
