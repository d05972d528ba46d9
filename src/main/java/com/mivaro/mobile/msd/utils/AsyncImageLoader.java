/*
 * Loads bitmaps for image URLs. Each public load method first checks a memory cache owned by the
 * caller (a HashMap of soft references or an LruCache) and returns a usable hit at once; otherwise
 * it queues a task on a fixed thread pool and returns null. Downloads go through
 * loadNetImageAndSaveIfNeed, which buffers the whole response, starts a thread to write the bytes
 * into the cache directory, decodes the bitmap and reports the outcome to the request's onResult.
 * File names in that directory come from the URL via getImageName. After recycleBitmap shuts the
 * pool down, the load methods return null without queuing anything.
 */
package com.mivaro.mobile.msd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.mivaro.mobile.msd.utils.cache.ImageLoadedParams;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片，并可缓存到SD卡
 */
public class AsyncImageLoader{
	
	private static final String TAG = "AsyncImageLoader";
	
	private ExecutorService executorService;
	private static final int MSG_LOAD_SUCCESS = 0;
    private static final int MSG_LOAD_FAIL = 1;
	
	//创建目录
	static{
		// Runs once when the class loads, so the cache directory exists before any load or save;
		// if it can't be created, the failure is only logged.
		File FileDir = new File(Paths.networkCacheDirectory());
		if(!FileDir.exists()){
			boolean success = FileDir.mkdirs();
			if(!success){
				LogX.d(TAG, "creat cache dir fail.");
			}
		}
	}
	
	ImageLoadHandler mHandler;
	public AsyncImageLoader(){
		executorService = Executors.newFixedThreadPool(5);
		mHandler = new ImageLoadHandler(this);
	}
	
	//配置线程数
	public AsyncImageLoader(Context context,int threadNum){
		// Executors.newFixedThreadPool throws IllegalArgumentException when threadNum is zero or
		// negative.
		executorService = Executors.newFixedThreadPool(threadNum);
		mHandler = new ImageLoadHandler(this);
	}
	
	public AsyncImageLoader(Context context){
		this(context, 5);
	}
	
	public void setBitmapCompressFormat(Bitmap.CompressFormat format){
	}
	
	public static void clearSDCardCache(){
		// Each call starts a new thread, so the caller is not blocked while the cache is cleared.
		Thread clearThread = new Thread(new ClearSdCacheTask());
		clearThread.start();
	}
	
	public static enum CacheType{
		/**仅仅缓存在内存中**/
		ONLY_MEMORY,
		/**全部缓存在SD卡(本程序产生的缓存空间)中**/
		MEMORY_SDCARD
	}
	
	CacheType mCacheType = CacheType.MEMORY_SDCARD;
	
	public void setBitmapCacheType(CacheType cacheType){
		this.mCacheType = cacheType;
	}
	
	/**
	 * 图片使用系统自动加收的放的方式
	 * @param dumpHide<br>
	 * 			图片不显示是否内存中回收<br>
	 * @param mycacheMap<br>
	 * 			自定义的图片内存缓存容器<br>
	 * @param imageUrl<br>
	 * 			图片标识url<br>
	 * @param listener<br>
	 * 			图片加载监听器<br>
	 * */
	public synchronized Bitmap loadDrawableCache(final boolean dumpHide,
			HashMap<String,SoftReference<Bitmap>> mycacheMap,
			String imageUrl,final ImageLoadListener listener) {
		Bitmap mBitmap = null;
		// An empty or null URL returns null without queuing a task; testing "".equals first also
		// avoids a NullPointerException.
		if("".equals(imageUrl) || imageUrl == null){
			return mBitmap;
		}
		//取内存缓存
		if(mycacheMap != null && mycacheMap.size() > 0){
			SoftReference<Bitmap> softReference;
			// The lookup locks the map, as recycleBitmap does while it recycles and clears it.
			synchronized (mycacheMap) {
				softReference = mycacheMap.get(imageUrl);
			}
			// A soft reference the GC has cleared, or a bitmap that fails isBitmapAvailable, falls
			// through to a fresh load.
			if(softReference != null && softReference.get() != null){
				mBitmap = softReference.get();
				if(isBitmapAvailable(mBitmap)){
					return mBitmap;
				}
			}
		}
		//网络加载
		if(executorService.isShutdown()){
			return null;
		}
		MapCacheLoadTask mCacheLoadTask = new MapCacheLoadTask(this,listener,imageUrl,dumpHide,mycacheMap);
		executorService.execute(mCacheLoadTask);
		// Null here only means a task was queued; callers can't tell it apart from the empty-URL
		// case.
		return null;
		
	}

	public synchronized Bitmap loadSDFileDrawableCache(final boolean dumpHide,
                                                       HashMap<String, SoftReference<Bitmap>> mycacheMap, String imageUrl, int color, int reqWidth, final ImageLoadListener listener) {
		Bitmap mBitmap = null;
		if("".equals(imageUrl) || imageUrl == null){
			return mBitmap;
		}
		//取内存缓存
		if(mycacheMap != null && mycacheMap.size() > 0){
			SoftReference<Bitmap> softReference;
			synchronized (mycacheMap) {
				softReference = mycacheMap.get(imageUrl);
			}
			if(softReference != null && softReference.get() != null){
				mBitmap = softReference.get();
				if(isBitmapAvailable(mBitmap)){
					return mBitmap;
				}
			}
		}
		//网络加载
		if(executorService.isShutdown()){
			return null;
		}
		SdFileLoadTask mCacheLoadTask = new SdFileLoadTask(this, listener, imageUrl, dumpHide, color, reqWidth, mycacheMap);
		executorService.execute(mCacheLoadTask);
		return null;
		
	}

	public Bitmap getBitmapFromSd(String filePath, int color, int reqWidth) {
		Bitmap bitmap = null;
		try {

			final BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass fills outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);// 测量读去尺寸
			// computeSampleSize sets inSampleSize and turns inJustDecodeBounds back off, so the
			// second decodeFile call returns real pixels.
			computeSampleSize(options, color, reqWidth);
			bitmap = BitmapFactory.decodeFile(filePath, options);

		} catch (Exception e) {
			// An exception also yields null, the same as an undecodable file.
			bitmap = null;// 解析的图片如果格式不对,返回null
			LogX.e("Exception", e.getMessage());
		}

		return bitmap;
	}
	
	private void computeSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight){
		//源图片的尺寸
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;//默认为1
		// Example with a 1200x800 source: reqWidth 300 and reqHeight 0 gives floor(1200/300)=4;
		// with 500x300 both ratios are 2, and the smaller ratio keeps each side at or above its
		// requested size. BitmapFactory treats values below 1 as 1.
		if (height > reqHeight || width > reqWidth) {
			if (reqHeight == 0) {
				inSampleSize = (int) Math.floor((float) width / (float) reqWidth);
			}else if (reqWidth == 0) {
				inSampleSize = (int) Math.floor((float) height / (float) reqHeight);
			}else{
				final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
				final int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
				inSampleSize = Math.min(heightRatio, widthRatio);
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
	}

	
	/**
	 * 使用自定义的缓存容器来缓存图片<br>
	 * @param dumpHide<br>
	 * 			图片不显示是否内存中回收<br>
	 * @param lruCache<br>
	 * 			自定义的缓存图片的容器<br>
	 * @param imageUrl<br>
	 * 			图片标识url<br>
	 * @param listener<br>
	 * 			图片加载监听器<br>
	 * */
	public synchronized Bitmap loadLruDrawableCache(final boolean dumpHide,LruCache<String,Bitmap> lruCache,String imageUrl,final ImageLoadListener listener){
		Bitmap mBitmap = null;
		if("".equals(imageUrl) || imageUrl == null){
			return mBitmap;
		}
		//内存缓存查找
		if(lruCache != null){
			// LruCache.get returns null on a miss, which isBitmapAvailable rejects.
			mBitmap = lruCache.get(imageUrl);
			if(isBitmapAvailable(mBitmap)){
				return mBitmap;
			}
		}
		//网络加载
		if(executorService.isShutdown()){
			return null;
		}
		LruCacheLoadTask mLruCacheLoadTask = new LruCacheLoadTask(this,listener,imageUrl,dumpHide,lruCache);
		executorService.execute(mLruCacheLoadTask);
		return null;
	}
	
	/**
	 * 对一个Bitmap进行有效性检查
	 * 1. 该bitmap是否为null或已经被回收
	 * 2. 五个测试点(四角及中心)的像素值不全为0
	 */
	private boolean isBitmapAvailable(Bitmap bmp){
		// For a 100x50 bitmap, the samples are (0,0), (0,49), (99,0), (99,49) and (50,25); if all
		// five are 0, the bitmap counts as unusable and is loaded again.
		if(null == bmp || bmp.isRecycled()){
			return false;
		}
		int bmpW = bmp.getWidth();
		int bmpH = bmp.getHeight();
		if(bmpW <= 0 || bmpH <= 0){
			return false;
		}
		//五点测试
		if(bmp.getPixel(0, 0) != 0
				|| bmp.getPixel(0, bmpH - 1) != 0
				|| bmp.getPixel(bmpW - 1, 0) != 0
				|| bmp.getPixel(bmpW - 1, bmpH - 1) != 0
				|| bmp.getPixel(bmpW >> 1, bmpH >> 1) != 0
				){
			return true;
		}
		LogX.e(TAG, "five test pixel all zero.");
		return false;
	}
	
	
	
	//加载网络图片并保存到SD卡
	final Bitmap loadNetImageAndSaveIfNeed(ImageRequest request)
	{
		Bitmap bitmap = null;

		URL url = null;
		InputStream is = null;
		// These sentinels reach onResult unchanged when a failure happens before timing ends or
		// before a status code is read.
		long loadTime = -2;
		int returnCode = -1;
		String failMsg = "";
		String reqUrl = request.url;
		try
		{
			url = HttpUrlConnectionUtils.buildURL(reqUrl);
			
			long loadStart = System.currentTimeMillis();
			HttpURLConnection connection = HttpUrlConnectionUtils.openConnection(url);
			connection.setDoInput(true);
			connection.connect();
			//使用返回码判断
			returnCode = connection.getResponseCode();
			if(returnCode != HttpURLConnection.HTTP_OK){
				LogX.e(TAG, reqUrl+", responseCode : "+returnCode);
				// A status other than 200 reports a failure (null bitmap) to the request.
				request.onResult(bitmap, new ImageLoadedParams(loadTime, returnCode, failMsg));
				// Returning here keeps onResult from being called a second time at the end of the
				// method.
				return bitmap;
			}
			is = connection.getInputStream();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The whole body is held in memory, so a large image can raise the OutOfMemoryError
			// handled below.
			byte[] buff = new byte[8196];
			int readLen = -1;
			while((readLen = is.read(buff)) != -1)
			{
				bos.write(buff,0,readLen);
			}
			bos.flush();
			bos.close();
			loadTime = System.currentTimeMillis() - loadStart;
			byte[] data = bos.toByteArray();

			// The save runs on its own thread and the decode goes ahead whether or not it
			// succeeds; data is not written after this point.
			saveImageInSDCard(data,reqUrl);

			// decodeByteArray returns null for bytes it can't decode, so a 200 response can still
			// report a null bitmap.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}catch (IOException e)
		{
			failMsg = e.getMessage();
			LogX.e(TAG, reqUrl+"<load fail>" + failMsg);
		}catch (Exception e)
		{
			failMsg = e.getMessage();
			LogX.e(TAG, failMsg);
			bitmap = null;
		}catch (OutOfMemoryError e) {
			failMsg = e.getMessage();
			LogX.e(TAG, "catch OutOfMemory.");
			System.gc();
		}
		catch(NoClassDefFoundError e)
		{
			failMsg = e.getMessage();
			LogX.e(TAG, failMsg);
		}
		finally
		{
			if(is != null)
			{
				try
				{
					is.close();
				} catch (IOException e)
				{
					LogX.e(TAG, e.getMessage());
				}
			}

		}
		
		// Every handled outcome except the non-200 return reaches this single onResult call.
		request.onResult(bitmap, new ImageLoadedParams(loadTime, returnCode, failMsg));
		return bitmap;
	}
	
	private void saveImageInSDCard(byte[] data,String url){
		// Each save gets a new thread rather than a slot in the pool.
		Thread saveImageTask = new Thread(new SaveImageTask(this,url,data));
		saveImageTask.start();
	}
	
	/**
	 * 获得图片缓存加载路径
	 * @param url<br>
	 * 			图片地址<br>
	 * */
	public static final String getImagePath(String url){
		return Paths.networkCacheDirectory()+File.separator+getImageName(url);
	}
	
	/**
	 * 获得图片的保存文件名
	 * @param url<br>
	 * 			图片地址<br>
	 * */
	public static final String getImageName(String url){
		String[] names = url.trim().split("/");
		int namesLen = names.length;
		if(namesLen > 4){
			url = new StringBuffer(names[namesLen-3]).append("_").append(names[namesLen-2]).append("_").append(names[namesLen-1]).toString();
		}else if(namesLen > 3){
			url = new StringBuffer(names[namesLen-2]).append("_").append(names[namesLen-1]).toString();
		}else{
			LogX.e(TAG, "非法的url:"+url);
		}
		url = url.toLowerCase(Locale.ENGLISH);
		
		//取?标志后面的参数，预防参数中相同字符是一部分的异常情况
		int mao = url.indexOf("?");
		// A "?" at index 0 is left where it is.
		if(mao > 0){
			//参数字符串
			String canshuName = url.substring(mao+1);
			//地址字符串
			String dizi = url.substring(0,mao);
			url = new StringBuffer(canshuName).append("_").append(dizi).toString();
		}
		
		//特殊符号导致截取后的去掉.png即取不到文件名，无法在本地sd卡缓存
		int end = -1;
		// .jpg is checked before .png, and the cut happens at its first occurrence; if the
		// extension starts the name (end 0), the name is kept whole.
		if(url.contains(".jpg")){
			end = url.indexOf(".jpg");
		}else if(url.contains(".png")){
			end = url.indexOf(".png");
		}else{
			LogX.e(TAG, "非法的文件名:"+url);
		}
		
		return end > 0 ? url.substring(0, end) : url;
	}
	
	/**
	 * Locks both this loader and the map, recycles every bitmap still referenced, empties the map
	 * and stops the pool, so this loader can't queue any more loads.
	 */
	public synchronized void recycleBitmap(HashMap<String,SoftReference<Bitmap>> mycacheMap){
		if(mycacheMap != null){
			synchronized (mycacheMap) {
			int size = mycacheMap.size();
			Iterator<String> ite = mycacheMap.keySet().iterator();			
			while(ite.hasNext()){
				
				SoftReference<Bitmap> softRefer = mycacheMap.get(ite.next());
				Bitmap mbitmap = null;
				if(softRefer != null){
					mbitmap = softRefer.get();
				}
				if(mbitmap != null){
					mbitmap.recycle();   
					mbitmap = null;
				}
			}
	        
			// Clearing after recycling leaves no recycled bitmap reachable through the map.
			mycacheMap.clear();
			// The count is taken before clearing and includes entries whose soft reference had
			// already been cleared.
			LogX.i(TAG, "success, recycle bitmap num : "+size);
			}
		}
		// shutdown lets tasks already queued finish but rejects new ones.
		executorService.shutdown();
	
	}
	
}
