package com.mivaro.mobile.msd.display.channel.listener;

import com.mivaro.mobile.msd.service.trans.IShopcartListener;

/**
 * A channel page that follows the cart: its content and its total quantity.
 */
public interface CartChangeListener extends IShopcartListener.IOnShopcartChangeListener {
}
