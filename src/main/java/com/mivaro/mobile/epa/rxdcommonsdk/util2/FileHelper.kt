/*
 * Provides file and string utilities: one reads a whole file into a byte array, and the other
 * strips every regex match from a string.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util2

import com.mivaro.mobile.epa.kits.utils.LogUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * 文件操作
 *
 */
object FileHelper {
    /**
     * Copies the file in 1000-byte chunks into a growing buffer. It returns null if the file can't
     * be opened or a read fails, and an empty array for an empty file.
     */
    fun readFileBytes(file: File): ByteArray? {
        var imageBytes: ByteArray? = null
        try {
            val inputStream = FileInputStream(file)
            val outputStream = ByteArrayOutputStream(1000)
            val b = ByteArray(1000)
            var n: Int
            n = inputStream.read(b)
            // read returns -1 at end of stream, and the last chunk may be shorter than 1000 bytes,
            // so only n bytes are copied each time.
            while (-1 != n) {
                outputStream.write(b, 0, n)
                n = inputStream.read(b)
            }
            inputStream.close()
            outputStream.close()
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // collected bytes.
            imageBytes = outputStream.toByteArray()
        } catch (e: FileNotFoundException) {
            LogUtils.logException(e)
        } catch (e: IOException) {
            LogUtils.logException(e)
        }

        return imageBytes
    }

    /**
     * 删除匹配正则的内容
     *
     */
    @Throws(PatternSyntaxException::class)
    fun removePattern(inputStr: String, pattern: String): String {
        var finalInputStr = inputStr
        // Each match is replaced with "", so the pattern "\\s" turns "a b c" into "abc". An
        // invalid pattern throws PatternSyntaxException from compile.
        finalInputStr = Pattern.compile(pattern).matcher(finalInputStr).replaceAll("")
        return finalInputStr
    }
}
