/*
 * Binds the banner image: each onBind starts an asynchronous load of the first banner's picture,
 * and BannerImageLoadListener places the loaded bitmap into the bound view.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.view.View;

import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.BindCallback;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.BindContext;

import java.util.List;

class BannerImageBinder implements BindCallback {
    final HomeTabFragment fragment;
    final List<HomeModelContent> banners;

    BannerImageBinder(HomeTabFragment fragment, List<HomeModelContent> banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public void onBind(View view, BindContext bindContext) {
        // Only index 0 is read, so an empty list throws here; the URL is the configured image base
        // followed by the item's relative picture path.
        String imgUrl = UrlConfig.imageBaseUrl + banners.get(0).getPicUrl();
        fragment.imageLoader.loadImage(imgUrl, new BannerImageLoadListener(this, view));
    }
}
