/*
 * The switch table's only value column, stored as text.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$SWITCH {
    public static final String SWITCH_VALUE = "switchValue";
}
