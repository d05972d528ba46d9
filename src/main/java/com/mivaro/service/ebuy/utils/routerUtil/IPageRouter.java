package com.mivaro.service.ebuy.utils.routerUtil;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;

/**
 * Opens the page that an advert/page code, a push or a link names.
 */
public interface IPageRouter extends EventBusSubscriber {

    void setPageRouterListener(PageRouterListener listener);

    void route(int sourceType, String adTypeCode, String adId);

    void route(int sourceType, int adTypeCode, String adId);

    void route(int sourceType, String adTypeCode, String adId, Bundle bundle);

    void route(int sourceType, int adTypeCode, String adId, Bundle bundle);

    void startHome();

    void startWebView(Intent intent);

    void getDirectionActivity(int sourceType, String parameter);

    void getDirectionActivity(String parameter);

    void homeBtnForward(String parameter, String first);

    void homeBtnForward(String parameter, String first, String second);

    void homeBtnForward(String parameter);
}
