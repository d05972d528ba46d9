/*
 * A SuningEvent subtype that adds no fields or behavior of its own.
 */
package com.mivaro.mobile.msd.selfshopping.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class SelfShoppingEvent extends SuningEvent {
}
