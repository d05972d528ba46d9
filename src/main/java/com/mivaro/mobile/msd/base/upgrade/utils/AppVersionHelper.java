package com.mivaro.mobile.msd.base.upgrade.utils;

/**
 * The version helper under the package name the settings screens import:
 * {@link com.mivaro.mobile.msd.base.upgrade.util.AppVersionHelper}.
 */
public class AppVersionHelper extends com.mivaro.mobile.msd.base.upgrade.util.AppVersionHelper {
}
