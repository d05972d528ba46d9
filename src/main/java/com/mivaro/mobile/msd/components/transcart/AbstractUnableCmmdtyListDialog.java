package com.mivaro.mobile.msd.components.transcart;

import com.mivaro.mobile.msd.common.custom.view.AbstractDialogFragment;

/**
 * The checkout's dialog of goods that can't be had at a new address (route
 * "/transcart/cart2UnablePurchaseDialog"): it saves the address to the checkout and, when some goods
 * must go first, shows them and removes them on the user's word.
 */
public abstract class AbstractUnableCmmdtyListDialog extends AbstractDialogFragment {

    /** Saves the address (JSON) to the checkout; failures of kind 2 or 4 name goods to remove. */
    public abstract void saveCart2Address(String addressJson, OnCartResult callback);

    /** Told when the user removed the goods that the address can't have. */
    public abstract void setRemoveCallBack(OnCartResult callback);
}
