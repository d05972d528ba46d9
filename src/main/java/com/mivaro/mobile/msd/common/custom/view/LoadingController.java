package com.mivaro.mobile.msd.common.custom.view;

import android.app.FragmentManager;

/**
 * The loading dialog of a screen, shown and hidden as its requests start and end.
 */
public final class LoadingController {

    private LoadingController() {
    }

    /** Told when back is pressed while the loading dialog shows. */
    public interface LoadingBackListener {
        void onBackPressed();
    }

    /** Keeps one LoadingDialog and shows it at most once at a time. */
    public static class LoadingControllerBuilder {

        private final LoadingDialog loadingDialog = new LoadingDialog();
        private LoadingBackListener backListener;

        public LoadingControllerBuilder() {
            loadingDialog.setBackListener(new BackListener() {
                @Override
                public void onBack() {
                    if (backListener != null) {
                        backListener.onBackPressed();
                    }
                }
            });
        }

        public LoadingControllerBuilder setOnBackListener(LoadingBackListener listener) {
            this.backListener = listener;
            return this;
        }

        public LoadingDialog getLoadingDialog() {
            return loadingDialog;
        }

        public void show(FragmentManager fragmentManager) {
            if (!loadingDialog.isAdded() && fragmentManager.findFragmentByTag(loadingDialog.getDialogName()) == null) {
                loadingDialog.show(fragmentManager, loadingDialog.getDialogName());
                // added at once, so a second show or a dismiss before the next frame sees it
                fragmentManager.executePendingTransactions();
            }
        }

        public void dismiss() {
            if (loadingDialog.isAdded()) {
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }
}
