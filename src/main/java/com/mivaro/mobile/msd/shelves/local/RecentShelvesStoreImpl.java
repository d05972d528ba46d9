/*
 * Exposes the recent-shelves store as one lazily built instance that forwards both calls to a
 * single RecentlyShelvesDataDao, whose synchronized methods keep its cache consistent across
 * threads.
 */
package com.mivaro.mobile.msd.shelves.local;

import android.content.Context;

import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesDataDao;

import java.util.List;

public class RecentShelvesStoreImpl implements RecentShelvesStore {

    private static final String TAG = RecentShelvesStoreImpl.class.getSimpleName();

    /**
     * volatile, together with the second null check inside the lock, means only one instance is
     * built even when threads race on first use.
     */
    private static volatile RecentShelvesStoreImpl instance;

    public static RecentShelvesStoreImpl getInstance() {
        if (instance == null) {
            synchronized (RecentShelvesStoreImpl.class) {
                if (instance == null) {
                    instance = new RecentShelvesStoreImpl();
                }
            }
        }
        return instance;
    }

    private RecentlyShelvesDataDao dao;

    private RecentShelvesStoreImpl() {
        dao = new RecentlyShelvesDataDao();
        instance = this;
    }

    @Override
    public List<RecentlyShelvesData> queryRecentShelves() {
        return dao.queryData();
    }

    @Override
    public void addRecentShelf(RecentlyShelvesData recentlyShelvesData) {
        dao.addData(recentlyShelvesData);
    }

    @Override
    public void init(Context context) {

    }
}
