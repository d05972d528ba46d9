/*
 * Handles the settings response. Only an HTTP 200 body is read as a string and passed to the
 * sample setting's update with false. The body is saved under the "setting" key in the preference
 * store only when update returns true, so a rejected body is never persisted, and other statuses
 * are ignored.
 */
package com.mivaro.statistics.transport;

import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.StatisticsService;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

final class SettingCallback implements ResponseCallback {
    final ServerConfig sender;

    SettingCallback(ServerConfig sender) {
        this.sender = sender;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            String settingData = EntityUtils
                    .toString(httpResponse.getEntity());
            LogUtil2.info("设置初始化：" + settingData);
            if (StatisticsService.getInstance().getSampleSetting()
                    .update(settingData, false)) {
                StatisticsService.getInstance().getPreferenceStore().put("setting", settingData);
            }
        }
    }
}
