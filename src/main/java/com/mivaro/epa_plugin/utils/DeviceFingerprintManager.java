/*
 * Starts the risk module's device fingerprint once per process and feeds it the session token and
 * location. initDeviceFingerprint returns at once if the module is unavailable or setup has
 * already run. Otherwise it sets the token on both RiskInfoHelper and PayKernelApplication, pushes
 * location, then calls init with the default channel code and version "2.8.2".
 */
package com.mivaro.epa_plugin.utils;

import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.config.ChannelCodes;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoHelper;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

public class DeviceFingerprintManager {
    /**
     * Set before the setup steps, so later calls return at once even if a step below throws.
     */
    private static boolean initialized = false;

    public static String getRiskToken() {
        return RiskInfoHelper.getToken();
    }

    // 初始化设备指纹，只执行一次
    public static void initDeviceFingerprint() {
        if (RiskInfoHelper.isAvailable() && !initialized) {
            initialized = true;
            ConfigNetwork.getInstance();
            RiskInfoHelper.setToken(EPAFusionState.getToken());
            PayKernelApplication.setDfpToken(EPAFusionState.getToken());
            Logger.info("DeviceFpManager " + EPAFusionState.getToken());
            // Location is pushed before RiskInfoHelper.init runs.
            reportLocation();
            RiskInfoHelper.init(ChannelCodes.getDefaultCode(), SourceConfig.SourceType.SN_ANDROID,
                    "2.8.2", "", EPAFusionState.getContext());
        }
    }

    // 上报位置信息
    public static void reportLocation() {
        // Coordinates come from RiskInfoHelper, while province and city come from PluginHelper.
        RiskInfoHelper.setLocationInfo(RiskInfoHelper.getLongitude(), RiskInfoHelper.getLatitude(),
                PluginHelper.getProvince(), PluginHelper.getCity());
        Logger.info("setLocationinfo " + PluginHelper.getLongitude() + " " + PluginHelper.getLatitude() + " "
                + PluginHelper.getProvince() + " " + PluginHelper.getCity());
    }
}
