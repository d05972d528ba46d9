/*
 * Stores bitmaps under a key in an optional memory cache and an optional disk cache, but reads
 * them back only from disk.
 */
package com.mivaro.epa_plugin.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap的缓存
 *
 * */
public class BitmapCache {

	private static final Bitmap.CompressFormat	DEFAULT_FORMAT			= Bitmap.CompressFormat.PNG;

	//内存缓存
	private LruCache<String, Bitmap>	memoryCache;

	//磁盘缓存
	private DiskLruCache				diskCache;

	//缓存图像
	public void put(String memoryCacheKey, Bitmap bitmap) {

		// A null key or a null bitmap is ignored.
		if (memoryCacheKey == null || bitmap == null) {
			return;
		}

		// An existing key is not overwritten in either cache, so a new bitmap under an old key is
		// dropped.
		if (memoryCache != null && memoryCache.get(memoryCacheKey) == null) {
			memoryCache.put(memoryCacheKey, bitmap);
		}

		if (diskCache != null && !diskCache.hasCached(memoryCacheKey)) {
			diskCache.put(memoryCacheKey, bitmap);
		}
	}

	//从磁盘缓存获取图像
	public Bitmap get(String memoryCacheKey) {
		if (diskCache != null ) {
				return diskCache.getBitmap(memoryCacheKey);
		}
		return null;
	}

}
