package com.mivaro.mobile.epa.rxdcommonsdk.util

import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import java.util.HashMap

/**
 * Reports go to StatisticsProcessorUtil under the IPCC identifier and SNmobile4 app key. Every
 * report sends one map containing all seven keys.
 */
object StatisticsReporter {
    /**
     * 返回标志
     */
    private var productTag = "Rxd"

    /**
     * 统计闭环 action 
     */
    private var defaultType = "1"

    /**
     * 统计闭环 action
     */
    private val typeTwo = "2"

    /**
     * 统计闭环 action
     */
    private val typeThree = "3"

    /**
     * 统计闭环 key
     */
    private var statusKey = "estatus"

    /**
     * 统计闭环 key
     */
    private var moduleKey = "emodule"

    /**
     * 统计闭环 key
     */
    private var costKey = "ecost"

    /**
     * 统计闭环 key
     */
    private var ifKey = "eif"

    /**
     * 统计闭环 key
     */
    private var errCodeKey = "eerrcode"

    /**
     * 统计闭环 key
     */
    private var errDetailKey = "eerrdetail"

    /**
     * 统计闭环 key
     */
    private var routerIpKey = "erouterip"

    /**
     * 统计 IPCC
     */
    private var statIdentifier = "IPCC"

    /**
     * 统计应用 SNmobile4
     */
    private var statAppKey = "SNmobile4"

    fun getProductTag(): String {
        return productTag
    }

    /**
     * 上报模块
     * @param eModule 模块名称
     */
    fun reportModule(eModule: String) {
        // A module-only report sends status "1", zero cost and empty strings for the other fields.
        reportCustomData(defaultType, eModule, 0L, "", "", "", "")
    }

    /**
     * 上报闭环信息
     * @param status   状态
     * @param module   模块
     * @param cost     消耗
     * @param errCode  错误码
     * @param errDetail 错误细节
     * @param ip        ip
     */
    private fun reportCustomData(status: String?, module: String?, cost: Long,
                                 eif: String, errCode: String?, errDetail: String?, ip: String?) {
        // Nullable values are stored as-is, since HashMap accepts null values. Keys keep their
        // e-prefixed names.
        val paramsMap = HashMap<String, Any?>()
        paramsMap[statusKey] = status
        paramsMap[moduleKey] = module
        paramsMap[costKey] = cost
        paramsMap[ifKey] = eif
        paramsMap[errCodeKey] = errCode
        paramsMap[errDetailKey] = errDetail
        paramsMap[routerIpKey] = ip
        StatisticsProcessorUtil.setCustomData(statIdentifier, statAppKey, paramsMap, true)
    }
}
