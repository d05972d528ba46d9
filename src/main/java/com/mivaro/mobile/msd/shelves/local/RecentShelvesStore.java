/*
 * Declares the recent-shelves store: read the visit list or add one visit; it is also a router
 * initializer.
 */
package com.mivaro.mobile.msd.shelves.local;

import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;

import java.util.List;

public interface RecentShelvesStore extends RouterInitializer {

    List<RecentlyShelvesData> queryRecentShelves();

    void addRecentShelf(RecentlyShelvesData recentlyShelvesData);

}
