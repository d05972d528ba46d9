package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;
import android.app.Application;

import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;

/**
 * One statistics back end. Data arguments are Bundles with the keys each event names.
 */
public interface IStatistics extends EventBusSubscriber {

    void init(Application app);

    void pagerOnResume(Activity activity, IPagerStatistics pagerInfo);

    void pagerOnPause(Activity activity, IPagerStatistics pagerInfo);

    void login(Object data);

    void loginOut(Object data);

    void location(Object data);

    void customEvent(Object data);
}
