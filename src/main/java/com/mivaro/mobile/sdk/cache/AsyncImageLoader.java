/*
 * Loads bitmaps by URL through three layers: a caller-owned map of soft references, an image file
 * in the network cache directory, and an HTTP download. loadBitmap answers from the map at once,
 * or returns null and queues a LoadTask on a fixed thread pool. That task reads the disk file
 * unless told to override it; otherwise loadImage downloads the image, saves the bytes and decodes
 * them. Every finished load goes through ImageRequest.onResult, which fills the map and posts the
 * callback to the main thread. cacheType is shared by all these steps and read from worker
 * threads.
 */
package com.mivaro.mobile.sdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.sdk.utils.Paths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
	CacheType cacheType= CacheType.MEMORY_SDCARD;
	private ExecutorService executor;
	ResultDispatcher dispatcher;//分发
	//创建缓存目录
	static{
		File cacheDir = new File(Paths.networkCacheDirectory());
		if (!cacheDir.exists()) {
			boolean b = cacheDir.mkdirs();
			if(b==false){//创建缓存文件夹
				LogX.d("AsyncImageLoader","creat cache dir fail.");
			}
		}
	}

	public AsyncImageLoader(){
		executor= Executors.newFixedThreadPool(5);
		dispatcher=new ResultDispatcher(this);
	}

	public AsyncImageLoader(Context context, int threadsNum) {
		executor = Executors.newFixedThreadPool(threadsNum);
		dispatcher=new ResultDispatcher(this);
	}

	public AsyncImageLoader(Context context) {
		this(context,5);
	}

	public void setCacheType(CacheType cacheType) {
		this.cacheType = cacheType;
	}

	/**
	 * Returns a bitmap only on a memory hit; otherwise it returns null and the image arrives later
	 * through imageCallback. A null or empty URL returns null and never calls back. After
	 * recycleBitmaps has shut the pool, nothing is queued and no callback comes.
	 */
	public synchronized  Bitmap loadBitmap(boolean override,HashMap<String, SoftReference<Bitmap>> imageCache,
                                           String imageUrl, LoadCallback imageCallback) {
		Bitmap bitmap=null;
		if (imageUrl == null || "".equals(imageUrl)) {
			return null;
		}
		boolean isMethodSet = (cacheType == CacheType.ONLY_SDCARD);
		if (!isMethodSet&&imageCache!=null) {
			SoftReference<Bitmap> softReference = null;
			synchronized (imageCache) {
				if (imageCache.size() > 0) {
					// 先从内存缓存中获取
					softReference = imageCache.get(imageUrl);
				}
			}
			if (softReference != null) {
				bitmap = softReference.get();
				// A cached entry that was cleared, recycled or fails the pixel test is ignored,
				// and the image is loaded again.
				if(isValidBitmap(bitmap)){
					return bitmap;
				}
			}
		}
		if (executor.isShutdown()) {
			bitmap=null;
		} else {
			// 内存中没有可用的图片，交给线程池异步加载
			executor.execute(new LoadTask(this, imageCallback, imageUrl,override,imageCache));
			bitmap=null;
		}
		return bitmap;
	}

	/**
	 * Samples five pixels: the four corners and the centre. For a 10x6 bitmap these are (0,0),
	 * (0,5), (9,0), (9,5) and (5,3). If all five read 0, the bitmap counts as empty and is
	 * rejected, as is a null or recycled one.
	 */
	private boolean isValidBitmap(Bitmap bitmap){
		if(bitmap!=null&& !bitmap.isRecycled()){
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			if (width > 0 && height > 0 && (bitmap.getPixel(0, 0) != 0 || bitmap.getPixel(0, height - 1) != 0
					|| bitmap.getPixel(width - 1, 0) != 0 || bitmap.getPixel(width - 1, height - 1) != 0
					|| bitmap.getPixel(width >> 1, height >> 1) != 0)){
				return true;
			}else if (width > 0 && height > 0) {
				LogX.e("AsyncImageLoader", "five test pixel all zero.");
			}
		}
		return false;
	}
	
	/**
	 * 获取图片url对应的缓存文件路径
	 * @param url 图片url
	 * @return 缓存文件路径
	 * */
	public static final String getCachePath(String url) {
		return Paths.networkCacheDirectory() + File.separator
				+ buildCacheFileName(url);
	}
	
	//根据图片url生成缓存文件名
	public static final String buildCacheFileName(String imageUrl) {
		String[] tmp = imageUrl.trim().split("/");
		int paramNum = tmp.length;
		String fileNameBuf;
		if (paramNum > 4) {
			fileNameBuf = new StringBuffer(tmp[paramNum - 3]).append("_")
					.append(tmp[paramNum - 2]).append("_")
					.append(tmp[paramNum - 1]).toString();
		} else if (paramNum > 3) {
			fileNameBuf = new StringBuffer(tmp[paramNum - 2]).append("_")
					.append(tmp[paramNum - 1]).toString();
		} else {
			fileNameBuf = imageUrl;
			LogX.e("AsyncImageLoader", "非法的url:" + imageUrl);
		}
		fileNameBuf = fileNameBuf.toLowerCase(Locale.ENGLISH);
		// 把查询参数移到文件名前面
		int index = fileNameBuf.indexOf("?");
		if (index > 0) {
			String temp = fileNameBuf.substring(index + 1);
			fileNameBuf = new StringBuffer(temp).append("_")
					.append(fileNameBuf.substring(0, index)).toString();
		}

		// 截去图片格式后缀及其后的内容
		int end = -1;
		// .jpg is looked for first, and the cut is made at its first occurrence, so anything after
		// it is dropped. A name with neither suffix is kept whole.
		if (fileNameBuf.contains(".jpg")) {
			end = fileNameBuf.indexOf(".jpg");
		}  else if(fileNameBuf.contains(".png")){
			end = fileNameBuf.indexOf(".png");
		} else {
			LogX.e("AsyncImageLoader", "非法的文件名:" + fileNameBuf);
		}
		if (end > 0) {
			fileNameBuf = fileNameBuf.substring(0, end);
		}
		return fileNameBuf;
	}
	
	/**
	 * 加载图片到内存
	 */
	private Bitmap loadImage(ImageRequest imageRequest) {
		Bitmap BitmapCache = null;
		InputStream inputStream = null;//文件流
		String imageUrl = imageRequest.imageUrl;
		// -1 and -2 stay in the LoadResult when no response code was read or when the body was not
		// fully read.
		int responseCode = -1;
		String errorDescption = "";
		long costTime = -2;
		try {
			URL url = HttpUrlConnectionUtils.buildURL(imageUrl);
			long startTime = System.currentTimeMillis();
			HttpURLConnection connection = HttpUrlConnectionUtils.openConnection(url);
			LogX.d("AsyncImageLoader","create connetion");
			connection.setDoInput(true);
			connection.connect();
			// 响应码为200 代表正常返回
			responseCode = connection.getResponseCode();
			// Only 200 counts as success. Other codes call onResult with null and return null.
			if (responseCode == 200) {
				inputStream = connection.getInputStream();
				ByteArrayOutputStream outputImage = new ByteArrayOutputStream();
				//读取缓冲区
				byte[] buffer = new byte[8196];
				int count;
				while ((count = inputStream.read(buffer)) != -1) {
					outputImage.write(buffer, 0, count);
				}
				outputImage.flush();
				outputImage.close();
				long endTime = System.currentTimeMillis();
				costTime = endTime - startTime;
				
				byte[] data = outputImage.toByteArray();
                // The bytes are written before decoding, so data that BitmapFactory can't decode
                // still gets cached. On the next load, decodeFile fails the validity check and the
                // image is downloaded again.
                saveToDisk(data,imageUrl);
				BitmapCache = BitmapFactory.decodeByteArray(data, 0, data.length);
			} else {
				LogX.e("AsyncImageLoader",imageUrl+", responseCode : " +responseCode);
				// 响应异常时回调空结果后返回
				imageRequest.onResult(BitmapCache,new LoadResult(costTime,responseCode,errorDescption));
				return BitmapCache;
			}
		} catch (IOException e) {
			errorDescption = e.getMessage();
			LogX.e("AsyncImageLoader", imageUrl + "<load fail>" + errorDescption);
		} catch (Exception e) {
			errorDescption = e.getMessage();
			LogX.e("AsyncImageLoader", errorDescption);
		} catch (OutOfMemoryError e){
			errorDescption = e.getMessage();
			LogX.e("AsyncImageLoader", "catch OutOfMemory.");
			System.gc();
		} catch (NoClassDefFoundError e) {
			errorDescption = e.getMessage();
			LogX.e("AsyncImageLoader", errorDescption);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogX.e("AsyncImageLoader", e.getMessage());
				}
			}
		}
		// Reached on success and after every caught failure. The non-200 branch returns earlier,
		// so onResult runs once per download.
		imageRequest.onResult(BitmapCache,new LoadResult(costTime,responseCode,errorDescption));
		return BitmapCache;
	}

    private void saveToDisk(final byte[] data, final String imageUrl) {
        // Each save gets its own new thread instead of a pool worker, so the download task does
        // not wait for the file write.
        new Thread(new SaveTask(this, imageUrl, data)).start();
    }


	/*
	 * 回收缓存中的图片并关闭线程池
	 */
	public synchronized void recycleBitmaps(HashMap<String, SoftReference<Bitmap>> imageCache) {
		if (imageCache != null) {
			synchronized (imageCache) {
			int recycleNum = imageCache.size();
			Set<String> mapSet = imageCache.keySet();
			Iterator<String> iter = mapSet.iterator();
			Bitmap bitmap = null;
			while (iter.hasNext()) {
				String key = iter.next();
				SoftReference<Bitmap> refer = imageCache.get(key);
				if (refer != null) {
					bitmap = refer.get();
				}
				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
				}
			}
			imageCache.clear();
			LogX.i("AsyncImageLoader","success, recycle bitmap num : " + recycleNum );
			}
		}
		executor.shutdown();
	}

	/**
	 * 缓存的设置，可以只设置内存缓存,sd卡缓存,及内存加sd卡
	 */
	public enum CacheType {
		/**
		 * ONLY_MEMORY skips the disk read in LoadTask and the disk write in SaveTask. ONLY_SDCARD
		 * skips the map lookup in loadBitmap and the map store in onResult.
		 */
		ONLY_MEMORY, ONLY_SDCARD, MEMORY_SDCARD
	}


	/** Told on the main thread when an image has been loaded, or has failed (bitmap null). */
	public interface LoadCallback {
		void imageLoaded(Bitmap bitmap, String imageUrl, LoadResult result);
	}

	/** How a download went: time taken (-2 when it did not finish), http code and error text. */
	public static class LoadResult {
		public final long costTime;
		public final int responseCode;
		public final String errorDescription;

		public LoadResult(long costTime, int responseCode, String errorDescription) {
			this.costTime = costTime;
			this.responseCode = responseCode;
			this.errorDescription = errorDescription;
		}
	}

	/** One image to load and where its result goes. */
	static class ImageRequest {
		final AsyncImageLoader loader;
		final LoadCallback callback;
		final String imageUrl;
		final HashMap<String, SoftReference<Bitmap>> imageCache;

		ImageRequest(AsyncImageLoader loader, LoadCallback callback, String imageUrl,
				HashMap<String, SoftReference<Bitmap>> imageCache) {
			this.loader = loader;
			this.callback = callback;
			this.imageUrl = imageUrl;
			this.imageCache = imageCache;
		}

		void onResult(Bitmap bitmap, LoadResult result) {
			// The map is filled before the callback is posted, so a later loadBitmap for the same
			// URL can hit memory.
			if (bitmap != null && imageCache != null && loader.cacheType != CacheType.ONLY_SDCARD) {
				synchronized (imageCache) {
					imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
				}
			}
			loader.dispatcher.dispatch(callback, bitmap, imageUrl, result);
		}
	}

	/** Hands results to the callbacks on the main thread. */
	static class ResultDispatcher extends android.os.Handler {
		final AsyncImageLoader loader;

		ResultDispatcher(AsyncImageLoader loader) {
			super(android.os.Looper.getMainLooper());
			this.loader = loader;
		}

		void dispatch(final LoadCallback callback, final Bitmap bitmap, final String imageUrl,
				final LoadResult result) {
			if (callback == null) {
				return;
			}
			post(new Runnable() {
				@Override
				public void run() {
					callback.imageLoaded(bitmap, imageUrl, result);
				}
			});
		}
	}

	/** Loads one image: from the card cache unless told to override it, else from the network. */
	static class LoadTask implements Runnable {
		final AsyncImageLoader loader;
		final LoadCallback callback;
		final String imageUrl;
		final boolean override;
		final HashMap<String, SoftReference<Bitmap>> imageCache;

		LoadTask(AsyncImageLoader loader, LoadCallback callback, String imageUrl, boolean override,
				HashMap<String, SoftReference<Bitmap>> imageCache) {
			this.loader = loader;
			this.callback = callback;
			this.imageUrl = imageUrl;
			this.override = override;
			this.imageCache = imageCache;
		}

		@Override
		public void run() {
			ImageRequest request = new ImageRequest(loader, callback, imageUrl, imageCache);
			// A disk hit is reported as code 200 with cost 0, so a caller can't tell it from a
			// download by the code alone.
			if (!override && loader.cacheType != CacheType.ONLY_MEMORY) {
				File file = new File(getCachePath(imageUrl));
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					if (loader.isValidBitmap(bitmap)) {
						request.onResult(bitmap, new LoadResult(0, 200, ""));
						return;
					}
				}
			}
			loader.loadImage(request);
		}
	}

	/** Writes a downloaded image to the card cache. */
	static class SaveTask implements Runnable {
		final AsyncImageLoader loader;
		final String imageUrl;
		final byte[] data;

		SaveTask(AsyncImageLoader loader, String imageUrl, byte[] data) {
			this.loader = loader;
			this.imageUrl = imageUrl;
			this.data = data;
		}

		@Override
		public void run() {
			if (loader.cacheType == CacheType.ONLY_MEMORY || data == null) {
				return;
			}
			java.io.FileOutputStream out = null;
			try {
				// FileOutputStream replaces any existing file of that name, and two URLs that
				// build the same file name share one cache file.
				out = new java.io.FileOutputStream(getCachePath(imageUrl));
				out.write(data);
			} catch (IOException e) {
				LogX.e("AsyncImageLoader", "save fail: " + e.getMessage());
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						LogX.e("AsyncImageLoader", e.getMessage());
					}
				}
			}
		}
	}
}
