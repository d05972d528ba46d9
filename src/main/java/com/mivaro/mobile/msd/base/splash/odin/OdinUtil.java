/*
 * Static helpers that clear or read the locally stored unique identifier through the odin library,
 * each passing the application instance as the context.
 */
package com.mivaro.mobile.msd.base.splash.odin;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.odin.Odin;
import com.mivaro.odin.utils.DataUtil;

public class OdinUtil {

	/**
	 * 清除唯一标识数据
	 */
	public static void clearOdin() {
		Odin.clearOdin(SuningApplication.getInstance());
	}

	/**
	 * 获取唯一标识编码
	 */
	public static String getLocalOdin() {
		return DataUtil.getLocalOdin(SuningApplication.getInstance());
	}
}
