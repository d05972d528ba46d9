/*
 * Bridges the app's statistics hooks to StatisticsAgent. init configures and starts the agent with
 * the channel, debug flag and URL type, then seeds source and location. Page resume and pause map
 * to onFragmentPageStart, onPageStart and onPageEnd, but only when the page's IPagerStatistics
 * reports statistics enabled, and any exception from the agent is logged instead of propagated.
 * Business hooks such as login, order, register, search, custom events, advert source and location
 * read string fields from a Bundle by fixed keys and pass them through. A login UserEvent triggers
 * a user-info query whose success feeds login, and a logout UserEvent calls loginOut.
 */
package com.mivaro.mobile.msd.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.utils.ChannelUtil;
import com.mivaro.sastatistics.StatisticsAgent;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.AbstractSAStatistics;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

/**
 * SA statistics implementation.
 */
public class SAStatisticsImpl extends AbstractSAStatistics {

    String tag = SAStatisticsImpl.class.getSimpleName();

    @Override
    public void init(Application app) {
        String channelId = ChannelUtil.getChannelID(app.getApplicationContext());
        // The literal comparison yields 1 or 0 for urlType, the same rule the Cloudytrace
        // implementation uses; a null urlEnv gives 0.
        int urlsitOrPrd = "".equalsIgnoreCase(UrlConfig.urlEnv) ? 1 : 0;
        // Channel, enable flag, debug and URL type are all set on the config chain before
        // start(app) runs.
        StatisticsAgent.config().channel(channelId).enabled(false).debug(SuningLog.logEnabled).urlType(urlsitOrPrd).start(app);
        StatisticsAgent.setSource("");
        // Location starts as six placeholder literals; location(Object) replaces them once real
        // province, city, district, street, latitude and longitude values arrive.
        StatisticsAgent.setLocation("", "", "", "", "", "");

    }

    @Override
    public void pagerOnResume(Fragment fragment, IPagerStatistics pagerInfo) {
        if (fragment != null && pagerInfo.isPagerStatisticsEnable()) {
            try {
                StatisticsAgent.onFragmentPageStart(fragment, pagerInfo.getPagerStatistics());
                SuningLog.d(this, "pagerOnResume fragment " + pagerInfo.getPagerStatistics());
            } catch (Exception error) {
                SuningLog.e(tag, error);
            }
        }
    }

    @Override
    public void pagerOnResume(Activity activity, IPagerStatistics pagerInfo) {
        if (activity != null && pagerInfo.isPagerStatisticsEnable()) {
            try {
                StatisticsAgent.onPageStart(activity, pagerInfo.getPagerStatistics());
                SuningLog.d(this, "pagerOnResume activity " + pagerInfo.getPagerStatistics());
            } catch (Exception error) {
                SuningLog.e(tag, error);
            }
        }
    }

    @Override
    public void pagerOnPause(Fragment fragment, IPagerStatistics pagerInfo) {
        if (fragment != null) {
            // Unlike the resume path, the end is reported through onPageEnd with the fragment's
            // host activity and the fragment's page name, not through a fragment-specific call.
            Activity activity = fragment.getActivity();
            if (pagerInfo.isPagerStatisticsEnable()) {
                String pagerName = pagerInfo.getPagerStatistics();
                if (activity instanceof SuningActivity) {
                }
                try {
                    StatisticsAgent.onPageEnd(activity, pagerName);
                    SuningLog.d(this, "pagerOnPause fragment " + pagerName);
                } catch (Exception error) {
                    SuningLog.e(tag, error);
                }
            }
        }
    }

    @Override
    public void pagerOnPause(Activity activity, IPagerStatistics pagerInfo) {
        if (activity != null && pagerInfo.isPagerStatisticsEnable()) {
            String pagerName = pagerInfo.getPagerStatistics();
            if (activity instanceof SuningActivity) {
            }
            try {
                StatisticsAgent.onPageEnd(activity, pagerName);
                SuningLog.d(this, "pagerOnPause activity " + pagerName);
            } catch (Exception error) {
                SuningLog.e(tag, error);
            }
        }
    }

    @Override
    public void login(Object data) {
        if (data != null && data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            // Both values come from the Bundle built in queryAndLogin or from other callers; an
            // absent key passes null to the agent.
            StatisticsAgent.setLoginName(bundleData.getString("loginName"));
            StatisticsAgent.setMembershipNumber(bundleData.getString("membershipNumber"));
        }
    }

    @Override
    public void loginOut(Object data) {
        // The data argument is ignored, so onSuningEvent can call this with null.
        StatisticsAgent.onLogout();
    }

    @Override
    public void order(Object data) {
        if (data != null && data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            StatisticsAgent.onOrder(bundleData.getString("order"), bundleData.getString("orderDetail"));
        }

    }

    @Override
    public void register(Object data) {
        if (data != null && data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            StatisticsAgent.onRegister(bundleData.getString("registration"));
        }
    }

    @Override
    public void search(Object data) {
        if (data != null && data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            // Only keyword, result and search type come from the Bundle; the four trailing
            // arguments are fixed literals.
            StatisticsAgent.onSearch(bundleData.getString("keyWord"), bundleData.getString("result"), bundleData.getString("searchType"), "", "", "", "");
        }
    }

    @Override
    public void customEvent(Object data) {
        if (data != null && data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            String event = bundleData.getString("eventname");
            String names = bundleData.getString("names");
            // The values are read from the key valus, as spelled here; a caller storing them under
            // any other key sends null.
            String values = bundleData.getString("valus");
            StatisticsAgent.onCustomEvent(event, names, values);
            SuningLog.d(tag, " customEvent event: " + event + " names: " + names + " values: " + values);
        }
    }

    @Override
    public void advertSource(Object data) {
        if (data != null && data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            StatisticsAgent.setAdvertSource(bundleData.getString("utm_source"), bundleData.getString("utm_medium"), bundleData.getString("utm_content"), bundleData.getString("utm_campaign"), bundleData.getString(""));
        }
    }

    @Override
    public void location(Object data) {
        if (data != null && data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            StatisticsAgent.setLocation(bundleData.getString("province"), bundleData.getString("city_list"), bundleData.getString("district"), bundleData.getString("street"), bundleData.getString("latitude"), bundleData.getString("longitude"));
        }
    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {
        // Only the login and logout event types act; any other type falls through without effect.
        // Login takes nothing from the event itself but queries the user service afresh.
        if (UserEvent.TYPE_LOGIN == userEvent.getEventType()) {
            queryAndLogin();
        } else if (UserEvent.TYPE_LOGOUT == userEvent.getEventType()) {
            SuningLog.d(tag, " onSuningEvent onProfileSignOff");
            loginOut(null);
        }

    }

    @Override
    public void onSuningEvent(ExitAppEvent exitAppEvent) {
    }



    private void queryAndLogin(){
        // login runs only from onQuerySuccess; onQueryFail does nothing, so a failed query leaves
        // the agent without a login name.
        SuningApplication.getInstance().getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {

            @Override
            public void onQuerySuccess(UserInfo newInfo) {
                SuningLog.d(tag, " onSuningEvent onProfileSignIn");
                Bundle data = new Bundle();
                // userName and custNum map to the loginName and membershipNumber keys that login
                // reads.
                data.putString("loginName", newInfo.userName);
                data.putString("membershipNumber", newInfo.custNum);
                login(data);
            }

            @Override
            public void onQueryFail(int errorCode, String msg) {

            }

        });
    }

}
