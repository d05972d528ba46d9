package com.mivaro.mobile.ebuy.member.login.util;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.service.ebuy.service.switchs.task.SwitchConfigTask;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;

import org.json.JSONObject;

/**
 * Helpers of the login module for the host app.
 */
public final class LoginUtils {

    /** the switch-config key of the login screens' configuration */
    public static final String KEY_LOGIN_CMS = "LoginCMS";

    private LoginUtils() {
    }

    /**
     * Fetches the login screens' configuration and caches it (SwitchConfigManager, under
     * KEY_LOGIN_CMS) for the next time they open.
     */
    public static void requestLoginCmsSwitch() {
        SwitchConfigTask task = new SwitchConfigTask(KEY_LOGIN_CMS);
        task.setLoadingType(0);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess() && result.getData() instanceof JSONObject
                        && LoginEnvironment.getApplication() != null) {
                    SwitchConfigManager manager = SwitchConfigManager.getInstance(LoginEnvironment.getApplication());
                    manager.putString(KEY_LOGIN_CMS, result.getData().toString());
                    manager.saveSwitchConfigPreference();
                }
            }
        });
        task.execute();
    }
}
