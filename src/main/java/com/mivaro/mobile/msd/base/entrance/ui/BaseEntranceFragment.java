package com.mivaro.mobile.msd.base.entrance.ui;

/**
 * The fragment of one of the main entrance tabs (home, category, cart, my store).
 */
public class BaseEntranceFragment extends SuningTabFragment {
}
