package com.mivaro.mobile.common.data;

/** What happened to the delivery address (POI), as told to the screens by {@link SuningEvent}. */
public enum PoiAction {
    /** The address changed, so the store that serves it must be found again. */
    POI_CHANGED_NEED_FIND_STORE
}
