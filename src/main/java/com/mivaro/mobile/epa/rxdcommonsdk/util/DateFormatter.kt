package com.mivaro.mobile.epa.rxdcommonsdk.util

import com.mivaro.mobile.epa.kits.utils.LogUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * SimpleDateFormat holds mutable parse state, so each shared instance here should be used from one
 * thread at a time.
 */
object DateFormatter {
    /** 格式 yyyy-MM-dd  */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /** 格式 yyyy-MM-dd HH:mm:ss  */
    private var dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /** 格式 yyyy-MM-dd HH:mm:ss.S  */
    private var dateTimeMillisFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")

    /** 格式 yyyyMMdd  */
    private var compactDateFormat = SimpleDateFormat("yyyyMMdd")

    /** 格式 HH:mm  */
    private var hourMinuteFormat = SimpleDateFormat("HH:mm")

    /**
     * yyyyMMddHHmmss
     */
    private var compactDateTimeFormat = SimpleDateFormat("yyyyMMddHHmmss")

    /** 格式 yyyy-MM-dd HH:mm  */
    private var dateHourMinuteFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /** 格式 yyyy-MM-dd-HH-mm-ss  */
    private var dashedDateTimeFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")

    /** 格式 mm:ss  */
    private var minuteSecondFormat = SimpleDateFormat("mm:ss")

    /** 格式 yyyyMMddhhmmssSSS  */
    private var millisCompactFormat = SimpleDateFormat("yyyyMMddhhmmssSSS")

    /** 格式 MM-dd  */
    private var monthDayFormat = SimpleDateFormat("MM-dd")

    /** server to server rfc822 format pattern  */
    private var rfc822Format = SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss z", Locale.US)

    /** server to server rfc850 format pattern  */
    private var rfc850Format = SimpleDateFormat(
            "EEE, dd-MMM-yy HH:mm:ss z", Locale.US)
    private val chineseDateFormat = SimpleDateFormat("yyyy年MM月dd日")

    /**
     * 日期格式化（yyyy年MM月dd日）
     */
    fun formatChineseDate(dateStr: String): String {
        var str = try {
            // Input must begin with yyyy-MM-dd and is rewritten as yyyy年MM月dd日 with the same
            // digits. Parsing is lenient by default, so month 13 rolls into January of the next
            // year.
            chineseDateFormat.format(dateFormat.parse(dateStr))
        } catch (e: Exception) {
            // A parse failure is logged and yields an empty string instead of throwing.
            LogUtils.logException(e)
            ""
        }
        return str
    }
}
