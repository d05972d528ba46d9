/*
 * Checks user input: Chinese personal names by length and characters, and ID card, mobile, e-mail
 * and bank card numbers by whole-string match against patterns from TextFormatKeys. Every check
 * returns a Boolean and keeps no state, and each call compiles its pattern anew.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util

import com.mivaro.mobile.epa.rxdcommonsdk.constants.TextFormatKeys
import java.util.regex.Pattern

object TextValidator {

    /**
     * 特殊字符
     */
    private val specialChars = "`~!@#$%\\\\/\\^\\&*()_\\-+={}\\[\\]|,.;:?<> "

    /**
     * 密码最小位数
     */
    private val passwordMinLength = 6

    /**
     * 密码最大位数
     */
    private val passwordMaxLength = 8

    /**
     * 电话最大位数
     */
    private val maxPhoneLength = 10

    /**
     * 最大邮箱地址
     */
    private val maxEmailLength = 20

    /**
     * 最小姓名长度
     */
    private var minNameLength = 2
    /**
     * 最大姓名长度
     */
    private var maxNameLength = 21

    /**
     * 最小身份证位数
     */
    private val idCardLength = 18

    /**
     * 最小中文名字长度
     */
    private val minChineseNameLength = 4

    /**
     * 中文之·
     */
    private var middleDot = "·"

    fun containsChinese(src: String): Boolean {
        // True if any character lies in U+4E00 to U+9FA5. find() needs only one such character, so
        // "Li李" passes.
        val ps = Pattern.compile("[\u4e00-\u9fa5]")
        val ma = ps.matcher(src)
        return ma.find()
    }

    /**
     * 客户名称校验[2,21]
     *
     * @param name 待校验的姓名
     */
    fun isValidName(name: String): Boolean {
        // The bounds are 2 and 21 UTF-16 units, both inclusive.
        return isNameWithinLength(name, minNameLength, maxNameLength)
    }

    /**
     * 客户名称校验(在长度范围内)
     *
     * @param name 待校验的姓名
     */
    fun isNameWithinLength(name: String?, minLength: Int, maxLength: Int): Boolean {
        // Rejects null, lengths outside [minLength, maxLength] counted in UTF-16 units, and a name
        // that starts or ends with the middle dot.
        if (name == null
                || (name.length < minLength || name.length > maxLength)
                || name.startsWith(middleDot) || name.endsWith(middleDot))
            return false
        // Each character must be the middle dot or a CJK ideograph. "张·三" passes, while "张三A"
        // fails at 'A'. Latin letters, digits and spaces anywhere fail.
        for (i in 0 until name.length) {

            val c = name[i]
            val chinese = c == '·' || containsChinese(c.toString() + "")
            if (!chinese) {
                return false
            }
        }
        return true
    }

    /**
     * 身份证校验
     *
     * @param string 待校验的身份证
     */
    fun isIdCard(string: String): Boolean {
        // matches() requires the entire string to fit the pattern, unlike find() in
        // containsChinese, so extra leading or trailing text fails. The same holds for the three
        // checks below.
        val pattern = Pattern.compile(TextFormatKeys.idCardPattern())
        val matcher = pattern.matcher(string)
        return matcher.matches()
    }

    /**
     * 手机号校验
     */
    fun isMobile(number: String): Boolean {
        val pattern = Pattern.compile(TextFormatKeys.mobilePattern())
        val matcher = pattern.matcher(number)
        return matcher.matches()
    }

    /**
     * 邮箱校验
     */
    fun isEmail(number: String): Boolean {
        val pattern = Pattern.compile(TextFormatKeys.emailPattern())
        val matcher = pattern.matcher(number)
        return matcher.matches()
    }

    /**
     * 银行卡号校验
     */
    fun isBankCard(number: String):Boolean{
        val pattern = Pattern.compile(TextFormatKeys.bankCardPattern())
        val matcher = pattern.matcher(number)
        return matcher.matches()
    }
}
