package com.mivaro.mobile.msd.base.entrance.ui;

/**
 * The fragment of one of the main entrance tabs (home, category, cart, my store).
 */
public class BaseEntranceFragment extends SuningTabFragment {

    /**
     * Whether the fragment used the back key itself (to close a layer of its own); the main screen
     * then does not go back. By default it does not.
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Loads the page's data again; a tab with data of its own does so. */
    public void refreshPage() {
    }
}
