/*
 * Keeps one process-wide RiskManager and initialises RiskInfoHelper with AppState values before
 * that instance is published. getOrCreate is the entry point and uses double-checked locking on
 * the class over a volatile field, so concurrent first callers build it only once. getInstance
 * returns null until then. setInstance can replace or clear the instance, and after clearing, the
 * next getOrCreate initialises again.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util

import android.content.Context
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoHelper
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.AppState

class RiskManager private constructor(context: Context) {
    /**
     * 工厂函数，构造对象
     */
    companion object Factory {

        /**
         * Volatile makes a write from setInstance visible to the unlocked first check in other
         * threads.
         */
        @Volatile
        private var obj: RiskManager? = null

        /**
         * 获取对象
         * @return 对象
         */
        fun getInstance(): RiskManager? {
            return obj
        }

        /**
         * 设置对象
         * @param instance 对象
         */
        fun setInstance(instance: RiskManager?) {
            obj = instance
        }

        /**
         * 获取风控管理器对象，并判断是否初始化
         * @param context Context对象
         * @return 对象
         */
        fun getOrCreate(context: Context): RiskManager {
            if (RiskManager.getInstance() == null) {
                synchronized(RiskManager::class) {
                    if (RiskManager.getInstance() == null) {
                        val instance = RiskManager(context)
                        // Init runs before setInstance, so no caller gets an instance before
                        // RiskInfoHelper.init has run. If init throws, obj stays null and the next
                        // call retries.
                        initRiskInfo(context)
                        RiskManager.setInstance(instance)
                    }
                }
            }
            return RiskManager.getInstance()!!
        }

        /**
         * 初始化风控参数
         */
        private fun initRiskInfo(context: Context) {
            RiskInfoHelper.init(
                    AppState.appCode,
                    SourceConfig.SourceType.fromString(AppState.sourceType.toString()),
                    AppState.cityCode,
                    "",
                    context,
                    AppState.channelCode
            )

        }
    }
}
