package com.mivaro.mobile.msd.common.database;

import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.ebuy.snsdk.database.DatabaseListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.sxslist.dao.SXSSearchHistory;
import com.mivaro.mobile.msd.shelves.dao.RecentlyShelvesData;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.dao.CartData;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.dao.WMCartData;
import com.mivaro.ormlite.support.ConnectionSource;
import com.mivaro.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Creates the app's own tables in the shared database: the search history and the local carts of
 * the shop, the takeaway and the shelves, and the recently scanned shelves. An upgrade adds the tables that are missing and keeps
 * the rows of the others.
 */
public final class DatabaseWatcher implements DatabaseListener {

    private static final DatabaseWatcher INSTANCE = new DatabaseWatcher();

    private DatabaseWatcher() {
    }

    public static DatabaseWatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, SXSSearchHistory.class);
            TableUtils.createTableIfNotExists(connectionSource, CartData.class);
            TableUtils.createTableIfNotExists(connectionSource, WMCartData.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    com.mivaro.mobile.msd.shelves.cart.dao.CartData.class);
            TableUtils.createTableIfNotExists(connectionSource, RecentlyShelvesData.class);
        } catch (SQLException e) {
            SuningLog.e(this, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }
}
