package com.mivaro.mobile.epa.rxdcommonsdk.constants

/**
 * Patterns that input fields are checked against (the ...Pattern() functions) or filtered with
 * (the characters a name or an address may not hold).
 */
object TextFormatKeys {

    /** Characters a relative's name may not hold: all but Chinese, letters and "·". */
    val nameFilterPattern = "[^\u4e00-\u9fa5a-zA-Z·]"

    /** Characters a company or address field may not hold: all but Chinese, letters, digits, spaces and "-#()（）". */
    val pattern = "[^\u4e00-\u9fa5a-zA-Z0-9 \\-#()（）]"

    fun idCardPattern(): String {
        return "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$"
    }

    fun mobilePattern(): String {
        return "^1[3-9]\\d{9}$"
    }

    fun emailPattern(): String {
        return "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$"
    }

    fun bankCardPattern(): String {
        return "^\\d{12,19}$"
    }
}
