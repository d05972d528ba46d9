package com.mivaro.service.ebuy.utils.routerUtil;

/**
 * Takes over when a route has no page of its own to open.
 */
public interface PageRouterListener {

    void startDefaultPage();
}
