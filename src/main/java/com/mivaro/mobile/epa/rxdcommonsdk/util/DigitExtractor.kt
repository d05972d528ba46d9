/*
 * Reduces a string to its ASCII digits 0-9 alone, so "Tel: 138-00" becomes "13800"; null and empty
 * input come back unchanged.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util

import java.util.regex.Pattern

object DigitExtractor {

    /** 非数字正则表达式 */
    private var nonDigitPattern = "[^0-9]"

    /**
     * 从字符串中提取数字
     * @param str 字符串
     * @return 数字
     */
    fun extractDigits(str: String?): String? {
        if (str == null || str.isEmpty()) {
            return str
        } else {
            try {
                // The pattern is compiled on each call, and replaceAll drops every character
                // outside 0-9, full-width digits included.
                var digits: String? = Pattern.compile(nonDigitPattern).matcher(str).replaceAll("")
                var start = 0
                var end = digits!!.length - 1
                var startTrim = false
                // Trims characters at or below ' ' from both ends, as String.trim() does: start
                // moves right first, then end moves left.
                while (start <= end) {
                    val match = digits!![if ((!startTrim)) start else end] <= ' '
                    if (!startTrim) {
                        if (!match) {
                            startTrim = true
                        } else {
                            start++
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        end--
                    }
                }
                digits = digits!!.subSequence(start, end + 1).toString()
                return digits
            } catch (e: Exception) {
                // Any exception returns the original input.
                return str
            }

        }
    }
}
