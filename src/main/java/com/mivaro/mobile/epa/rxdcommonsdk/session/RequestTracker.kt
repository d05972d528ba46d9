/*
 * Accumulates request timestamps keyed by string in a private map. addTimestamps merges the given
 * entries in, and a later value for an existing key overwrites the earlier one.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.session

/**
 * Request Tracker
 *
 */
object RequestTracker {

    val requestTag = "sendReq"
    // 响应事件,按类型定义
    private const val volleyErrorKey = "rspVolleyError"
    private const val succeededKey = "rspSucceeded"
    private const val failedKey = "rspFailed"

    // 请求时间戳容器
    private val requestTimestamps: MutableMap<String, Long> = hashMapOf()

    // 默认Value值
    private var defaultValue: String = ""

    /**
     * 添加时间戳
     */
    fun addTimestamps(value: MutableMap<String, Long>) {
        // An empty map is skipped, since merging it would add nothing.
        if (!value.isEmpty()) {
            requestTimestamps.putAll(value)
        }
    }


}
