package com.mivaro.mobile.epa.rxdcommonsdk.util2

import java.io.File

/**
 * File sizes, in megabytes.
 */
object FileSizeUtil {

    /** The size of the file in MB (1024 * 1024 bytes); 0 for a missing file. */
    fun getFileSizeMb(file: File?): Double {
        if (file == null || !file.exists()) {
            return 0.0
        }
        return file.length() / (1024.0 * 1024.0)
    }
}
