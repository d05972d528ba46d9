package com.mivaro.mobile.msd.service;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's page router (route "/app/pageRouter"): opens a page by its link, by its page code with
 * up to three parameters, or a mini program's route; and shares a mini program card.
 */
public interface IPageRouter extends IProvider {

    /** Opens the page a link names (an H5 page, or an app page by its snstoreTypeCode). */
    void routePage(String source, String url);

    /** Opens the page of a page code (100001 the home, 100005 an H5 page, 200005 a goods detail...). */
    void routePage(String source, int pageCode);

    void routePage(String source, int pageCode, String param1, String param2, String param3);

    /** Opens a route of the store's mini program. */
    void routerSMP(Context context, String route, String extra);

    /**
     * Shares a mini program card: its title, description, fallback page, path and program name, the
     * default picture, a picture url or the picture itself, the program type ("2" a preview), where
     * the share comes from, the channels offered ("2,3"), and extras for the share page.
     */
    void shareMiniProgram(String title, String description, String webpageUrl, String path, String userName,
                          int defaultImageRes, String imageUrl, byte[] thumbData, String miniProgramType,
                          String shareFrom, String shareWays, Bundle extras);
}
