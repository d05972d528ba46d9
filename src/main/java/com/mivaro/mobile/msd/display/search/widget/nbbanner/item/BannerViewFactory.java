package com.mivaro.mobile.msd.display.search.widget.nbbanner.item;

import com.mivaro.mobile.msd.display.search.banner.SearchBannerItemView;

/**
 * Makes the view of each banner page (which: its place).
 */
public interface BannerViewFactory {
    SearchBannerItemView createItemView(int which);
}
