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
        /** Set by show: the dialog's add is committed later, so isAdded stays false until then. */
        private boolean showing;

        public LoadingControllerBuilder() {
            loadingDialog.setBackListener(new BackListener() {
                @Override
                public void onBack() {
                    if (backListener != null) {
                        backListener.onBackPressed();
                    }
                }
            });
            loadingDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialog) {
                    showing = false;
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
            if (!showing && !loadingDialog.isAdded() && fragmentManager.findFragmentByTag(loadingDialog.getDialogName()) == null) {
                showing = true;
                loadingDialog.show(fragmentManager, loadingDialog.getDialogName());
            }
        }

        public void dismiss() {
            if (showing || loadingDialog.isAdded()) {
                showing = false;
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }
}
