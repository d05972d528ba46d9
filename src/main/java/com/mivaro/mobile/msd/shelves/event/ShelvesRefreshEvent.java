/*
 * Refresh event for the shelves screens that adds nothing to its base event class.
 */
package com.mivaro.mobile.msd.shelves.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ShelvesRefreshEvent extends SuningEvent {
}
