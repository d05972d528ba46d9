package com.mivaro.service.ebuy.service.statistics;

import android.app.Fragment;

/**
 * The page-analytics back end: also pages that are fragments, orders, sign-ups, searches and
 * advert sources.
 */
public interface ISAStatistics extends IStatistics {

    void pagerOnResume(Fragment fragment, IPagerStatistics pagerInfo);

    void pagerOnPause(Fragment fragment, IPagerStatistics pagerInfo);

    void order(Object data);

    void register(Object data);

    void search(Object data);

    void advertSource(Object data);
}
