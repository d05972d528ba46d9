package com.mivaro.mobile.ebuy.snsdk.database;

/**
 * The database listener as some modules implement it: told of table creation and upgrades like
 * any {@link DatabaseListener}.
 */
public interface ModuleDatabaseListener extends DatabaseListener {
}
