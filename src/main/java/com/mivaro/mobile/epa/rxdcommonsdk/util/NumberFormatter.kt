/*
 * Turns numeric strings into display text through BigDecimal: either a percent with exactly four
 * decimals or a whole number. Null, empty or unparsable input comes back as given, since each
 * catch is empty.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 数字格式化
 */
object NumberFormatter {
    /**
     * 返回百分比字符串
     *
     * @param str 数值
     * @return 百分比
     */
    fun formatPercent(str: String?): String? {
        var str = str
        if (str == null || str.isEmpty()) {
            return str
        } else {
            try {
                val big = BigDecimal(str)
                // Percent format uses the default locale and multiplies by 100, so "0.1234" gives
                // "12.3400%" in a US-style locale.
                val percent = NumberFormat.getPercentInstance()
                percent.maximumFractionDigits = 4
                percent.minimumFractionDigits = 4
                str = percent.format(big)
            } catch (e: Exception) {
            }

            return str
        }
    }

    /**
     * 返回整形字符串
     *
     * @param str 数值
     * @return 等值整形
     */
    fun formatInteger(str: String?): String? {
        var str = str
        if (str == null || str.isEmpty()) return str
        try {
            val big = BigDecimal(str)
            // "#0" drops the fraction with HALF_EVEN rounding: "2.5" gives "2" and "3.5" gives
            // "4".
            val format = DecimalFormat("#0")
            str = format.format(big)
        } catch (e: Exception) {
        }

        return str
    }
}
