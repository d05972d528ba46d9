package com.mivaro.mobile.epa.rxdcommonsdk.util2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a photo before it is uploaded.
 */
object ImageCompressUtil {

    /**
     * Decodes the image scaled down to fit maxWidth by maxHeight, then writes it as JPEG, lowering
     * the quality until the file is at most maxSizeMb. Returns the new file (beside the original,
     * "_compressed.jpg"), or null when the image cannot be read or written.
     */
    fun compressImage(file: File?, maxWidth: Int, maxHeight: Int, maxSizeMb: Int): File? {
        if (file == null || !file.exists()) {
            return null
        }
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= maxWidth || bounds.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, options) ?: return null
        val target = File(file.parentFile, file.nameWithoutExtension + "_compressed.jpg")
        var quality = 90
        try {
            do {
                FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                quality -= 10
            } while (FileSizeUtil.getFileSizeMb(target) > maxSizeMb && quality > 10)
        } catch (e: Exception) {
            return null
        } finally {
            bitmap.recycle()
        }
        return target
    }
}
