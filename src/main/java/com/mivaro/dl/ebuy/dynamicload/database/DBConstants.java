/*
 * Database file name, which the helper's constructor passes to its superclass.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants {
    // 数据库名
    public static final String DB_NAME = "SUNINGEBUY.DB";
}
