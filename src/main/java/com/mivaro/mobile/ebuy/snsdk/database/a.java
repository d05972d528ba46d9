package com.mivaro.mobile.ebuy.snsdk.database;

/**
 * The database listener under its short name, as some modules implement it: told of table
 * creation and upgrades like any {@link DatabaseListener}.
 */
public interface a extends DatabaseListener {
}
