package com.mivaro.mobile.msd.interestpoint.view;

/**
 * The address change page, as its presenter sees it.
 */
public interface ReceiveAddrChangeView {
}
