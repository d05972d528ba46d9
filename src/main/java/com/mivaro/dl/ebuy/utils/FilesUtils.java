/*
 * Provides file helpers for the app's external-storage cache and images: creating and emptying the
 * cache directory tree, measuring its size as a K/M/G label, mapping file and media-store URIs to
 * absolute paths, checking image files and writing a Bitmap to disk. The size is summed into the
 * static mCacheMeasure by the recursive getCacheMeasure, and formatCacheMeasure resets that sum
 * after reading it, so overlapping calls would add into the same total. Deleting and measuring
 * both walk the tree depth-first through listFiles.
 */
package com.mivaro.dl.ebuy.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.mivaro.mobile.sdk.logger.LogX;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件路径工具
 * 
 */
public class FilesUtils {

	/**
	 * Resolved once when the class loads, so it reflects the external storage root at that moment.
	 */
	public static final String CACHE_DRECTORY = Paths.networkCacheDirectory();
	private static final String CACHE_MEASURE_FORMATE = "0.0";
	/**
	 * 1024 bytes is one K.
	 */
	private static final int CACHESIZE0 = 1024;
	/**
	 * 1024 × 1024 = 1048576 bytes, one M.
	 */
	private static final int CACHESIZE1 = CACHESIZE0 * CACHESIZE0;
	/**
	 * 1024 × 1024 × 1024 = 1073741824 bytes, one G, which still fits in an int.
	 */
	private static final int CACHESIZE2 = CACHESIZE0 * CACHESIZE0
			* CACHESIZE0;
	/**
	 * Running byte total written by getCacheMeasure; it is only meaningful between the measuring
	 * step and the reset inside formatCacheMeasure.
	 */
	private static double mCacheMeasure = 0;
	private static final String SDCARD = "/sdcard";
	private static final String SDCARD_MNT = "/mnt/sdcard";

	/**
	 * 创建缓存所需要的文件夹
	 * 
	 */
	public static void createCacheDir() {
		// mkdirs also creates any missing parent directories; a failure is only logged.
		final File _file = new File(Paths.networkCacheDirectory());
		if (!_file.exists()) {
			if (!_file.mkdirs()) {
				LogX.e("make file dir fail", "");
			}
		} else if (_file.isDirectory()) {
		}
	}

	/**
	 * 清除指定目录下的所有缓存文件
	 * 
	 */
	public static void deleteCacheFiles(String dir) {
		final File _dir = new File(dir);
		// listFiles returns null when the directory does not exist or is not a directory, so
		// nothing is deleted in that case.
		final File[] _file = _dir.listFiles();
		if (_file != null) {
			for (int i = 0; i < _file.length; i++) {
				// An empty subdirectory is deleted here. A non-empty one is recursed into, and
				// that call removes the subdirectory once it is empty, because its path differs
				// from CACHE_DRECTORY.
				if (_file[i].isDirectory()) {
					if (_file[i].listFiles().length == 0) {
						if (!_file[i].delete()) {
							LogX.e("file delete fail", "file delete fail");
						}
					} else {
						deleteCacheFiles(_file[i].getAbsolutePath());
					}
				} else {
					_file[i].delete();
				}
			}
			// The root cache directory itself is kept even when empty; any other directory left
			// with no entries is removed.
			if (!(_dir.getAbsolutePath()).equals(CACHE_DRECTORY)
					&& _dir.listFiles().length == 0) {
				if (!_dir.delete()) {
					LogX.e("file delete fail", "file delete fail");
				}
			}
		}
	}

	/**
	 * 将mCacheMeasure 转换为显示内容
	 * 
	 * @return
	 */
	public static String formatCacheMeasure(String dirPath) {
		final DecimalFormat st = new DecimalFormat(CACHE_MEASURE_FORMATE); // 此格式，小数点一位

		getCacheMeasure(dirPath); // 设置cacheMeasure

		String _cache;
		// An empty or missing directory gives null rather than "0.0K".
		if (mCacheMeasure == 0.0) {
			_cache = null;
			mCacheMeasure = 0.0f;
		} else if (mCacheMeasure < CACHESIZE1) {
			// Example: 1536 bytes is below 1048576, so 1536 / 1024 = 1.5 formats as "1.5K";
			// 5242880 bytes falls in the next branch and gives "5.0M".
			_cache = st.format(mCacheMeasure / CACHESIZE0) + "K";
		} else if (mCacheMeasure < CACHESIZE2) {
			_cache = st.format(mCacheMeasure / CACHESIZE1) + "M";
		} else {
			_cache = st.format(mCacheMeasure / CACHESIZE2) + "G";
		}
		// Reset so the next call starts from zero.
		mCacheMeasure = 0.0f;
		return _cache;
	}

	/**
	 * Adds the byte length of every regular file under dir to mCacheMeasure, recursing into each
	 * subdirectory.
	 */
	private static void getCacheMeasure(String dir) {
		final File _dir = new File(dir);
		File[] _file = _dir.listFiles();
		if (_file != null) {
			for (int i = 0; i < _file.length; i++) {
				if (_file[i].isDirectory()) {
					getCacheMeasure(_file[i].getAbsolutePath());
				} else {
					mCacheMeasure += _file[i].length();
				}
			}
		}
	}

	/**
	 * 通过相对路径的uri去寻找它的绝对路径
	 * 
	 * @param mUri
	 *            形如：file:///sdcard/tencent/dsfsadfasdfsa.jpg
	 * @return 寻找到的绝对路径，若没有找到，则返回null
	 */
	public static String getAbsolutePathFromNoStandardUri(Uri mUri) {
		String filePath = null;

		// Decoding first lets percent-escaped characters match the prefixes and appear literally
		// in the returned path.
		final String mUriString = Uri.decode(mUri.toString());

		final String pre1 = "file://" + SDCARD + File.separator; // 防止 /sdcard符号连接到/mnt/sdcard导致无法判断path
		final String pre2 = "file://" + SDCARD_MNT + File.separator; // 防止
																		// /mnt/sdcard符号连接到/sdcard导致无法判断path

		if (mUriString.startsWith(pre1)) {
			filePath = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + mUriString.substring(pre1.length());
		} else if (mUriString.startsWith(pre2)) {
			filePath = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + mUriString.substring(pre2.length());
		}
		return filePath;
	}

	/**
	 * 通过uri获取文件的绝对路径
	 * 
	 * @param uri
	 */
	public static String getAbsoluteImagePathAPIabove19(Uri uri,
			Context context) {
		String filePath = null;
		// 如果是4.4以上的版本,这样获取的截取方法不一样
		String wholeID = "";
		// 得到图片id字符串
		String TempPhotoPath = uri.getPath().toString();
		// 如果字符串里面包含：这个东西,把：后面的东西截取出来
		if (TempPhotoPath.contains(":")) {
			// Example: "/document/image:42" gives id "42" from after the last colon;
			// "/external/images/media/42" has no colon and gives "42" from the last segment.
			wholeID = TempPhotoPath.substring(TempPhotoPath.lastIndexOf(":") + 1);
		} else {
			wholeID = TempPhotoPath.substring(TempPhotoPath.lastIndexOf("/") + 1);
		}
		String id = wholeID;
		// 查找条件
		String selection = MediaStore.Images.Media._ID + " = ?";
		// 按图片id查询媒体库中的记录
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				null, selection, new String[] { id }, null);
		// Reads the DATA column of the first matching row; when no row matches, the result stays
		// null.
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            //getString (int columnIndex)：以字符串的形式返回当前游标所指向的列的值  
			filePath = cursor.getString(columnIndex);
		}
		cursor.close();
		return filePath;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean isExsitPic(String filePath) {
		boolean isExsit = false;
		final File file = new File(filePath);
		// A zero-length file is treated as missing and is deleted.
		if (file.exists()) {
			if(file.length()==0){
				if(!file.delete()){
					LogX.e("isExists","文件删除失败");
				}
			}else{
				isExsit = true;
			}
		}
		return isExsit;
	}

	/**
	 * @return true有sdcard false无sdcard
	 */
	public static boolean isExistSdCard() {
		boolean isExist = false;
		final String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			isExist = true;
		}
		return isExist;
	}

	public static void saveMyBitmap(String path, Bitmap bitmap,
			boolean isNeedExsitSdcard, Bitmap.CompressFormat format)
			throws IOException {
		if (bitmap != null) {
			// When the caller requires external storage and none is mounted, the method returns
			// without writing.
			if (isNeedExsitSdcard && !isExistSdCard()) {
				return;
			}
			FileOutputStream fOut = null;
			final String _finalPath = path.trim();
			final File file = new File(_finalPath);
			// Any existing file is removed and missing parent directories are created before a
			// fresh empty file is made; each step that fails throws IOException.
			if (file.exists()) {
				if (!file.delete()) {
					throw new IOException("delete dir fail.");
				}
			}
			if (!file.getParentFile().exists()) {
				if (!file.getParentFile().mkdirs()) {
					throw new IOException("make parent dir fail.");
				}
			}
			if (!file.createNewFile()) {
				throw new IOException("make new dir fail.");
			}
			try {
				fOut = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				LogX.e("FileNotFoundException", e.getMessage());
			}
			// Quality 75 applies to lossy formats such as JPEG; lossless formats like PNG ignore
			// it.
			bitmap.compress(format, 75, fOut);
			if (fOut != null) {
				try {
					fOut.flush();
					fOut.close();
				} catch (IOException e) {
					LogX.e("IOException", e.getMessage());
					// Flush or close errors are logged and then passed on to the caller.
					throw e;
				}
			}
		}

	}
}
