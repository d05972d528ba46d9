package com.mivaro.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * A fragment that runs network tasks: with a loading view, results to onNetResult while the
 * fragment is attached, and a toast instead of the task when there is no network.
 */
public abstract class BaseNetFragment extends Fragment {

    private ProgressDialog mLoadingDialog;

    public final void executeNetTask(SuningJsonTask task) {
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
        } else if (task != null) {
            task.setOnResultListener(mResultListener);
            task.setLifecycleCallbacks(mLifecycleCallbacks);
            task.execute();
        }
    }

    private final SuningNetTask.OnResultListener mResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (isAdded() && task instanceof SuningJsonTask) {
                onNetResult((SuningJsonTask) task, result);
            }
        }
    };

    private final SuningNetTask.LifecycleCallbacks mLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {
        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                showLoadingView(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            hideLoadingView();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() != 2) {
                hideLoadingView();
            }
        }
    };

    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void showLoadingView(boolean cancelable) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setMessage(activity.getText(R.string.snbase_loading));
        }
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showNetworkErrorToast() {
        Context context = getActivity();
        if (context != null) {
            ToastUtil.showMessage(context, R.string.snbase_network_withoutnet);
        }
    }

    public boolean isNetworkAvailable() {
        Activity activity = getActivity();
        if (activity != null && activity.getApplication() instanceof SNApplication) {
            NetConnectService service = ((SNApplication) activity.getApplication()).getNetConnectService();
            return service == null || service.isNetworkAvailable();
        }
        return true;
    }

    public boolean isLogin() {
        Activity activity = getActivity();
        if (activity != null && activity.getApplication() instanceof SNApplication) {
            UserService service = ((SNApplication) activity.getApplication()).getUserService();
            return service != null && service.isLogin();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        hideLoadingView();
        super.onDestroy();
    }
}
