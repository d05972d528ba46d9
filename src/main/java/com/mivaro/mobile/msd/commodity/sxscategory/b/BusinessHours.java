package com.mivaro.mobile.msd.commodity.sxscategory.b;

import android.content.Context;

/**
 * The cached category and store-state data: whether the current store is open and its hours, and
 * the timestamps that decide when categories and store state are fetched again.
 */
public interface BusinessHours {

    /** Zeroes the category timestamps, so the categories are fetched again. */
    void resetCategoryTime();

    /** Zeroes the store-state timestamp, so the next update fetches the state again. */
    void resetBusinessTime();

    /** Fetches the store state when it is older than its cache time or the store changed. */
    void updateBusinessState(Context context);

    /** Replaces the cached categories with empty ones. */
    void clearCategoryCache();

    boolean isBusinessOpen();

    String getBusinessStartTime();

    String getBusinessEndTime();

    void saveBusinessState(boolean open, String time, String store, String start, String end);

    /** Same as isBusinessOpen. */
    default boolean isOpen() {
        return isBusinessOpen();
    }

    /** Same as getBusinessStartTime. */
    default String getStartTime() {
        return getBusinessStartTime();
    }

    /** Same as getBusinessEndTime. */
    default String getEndTime() {
        return getBusinessEndTime();
    }

    /** Same as clearCategoryCache. */
    default void clear() {
        clearCategoryCache();
    }

    /** Zeroes both the category and the store-state timestamps. */
    default void reset() {
        resetCategoryTime();
        resetBusinessTime();
    }

    /** Same as updateBusinessState. */
    default void refresh(Context context) {
        updateBusinessState(context);
    }
}
