package com.mivaro.mobile.msd.base.entrance.ui;

/**
 * A fragment shown in a tab: told when it comes into view and when it leaves it (resume and
 * pause, or shown and hidden), under each of the names its subclasses use.
 */
public class SuningTabFragment extends BaseTabFragment {

    private boolean visible;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visible) {
            onVisibleChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            onVisibleChanged(!hidden);
        }
    }

    /** The fragment came into view (true) or left it (false). */
    public void onVisibleChanged(boolean isVisible) {
        visible = isVisible;
        if (isVisible) {
            onShow();
            onPageShow();
            onVisible();
        } else {
            onHide();
            onPageHide();
        }
    }

    public boolean isPageVisible() {
        return visible;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    public void onVisible() {
    }

    /** The chosen address has no store: tells the user so. */
    protected void showNotStorageId() {
        showNotStorageDialog();
    }

    protected void showNotStorageDialog() {
        showAddressNoService();
    }
}
