/*
 * Puts images from AsyncImageLoader into views, either as the image bitmap or as the background,
 * and keeps bitmaps in one map of soft references keyed by URL. Each load method tags the view
 * with its URL under mLoadingImageId and asks the loader for a bitmap. If one comes back it is
 * shown at once; otherwise a placeholder is shown. The method also passes a listener that shows
 * the later result only if the view's tag still holds the same URL. getimageSoftMap and
 * loadImageFromCache read the same map, and destory hands it back to the loader.
 */
package com.mivaro.mobile.msd.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.dl.ebuy.utils.ImageUtils;
import com.mivaro.mobile.msd.utils.AsyncImageLoader;
import com.mivaro.mobile.msd.utils.AsyncImageLoader.CacheType;
import com.mivaro.mobile.msd.utils.ImageLoadListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader {
    
    private AsyncImageLoader asyncImageLoader;
    /**
     * One map is passed to the loader by every load call and by destory. Soft references let the
     * garbage collector drop bitmaps under memory pressure, so an entry can remain while its
     * reference is already cleared.
     */
    private HashMap<String, SoftReference<Bitmap>> imageSoftMap = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Serves both as the default placeholder resource and as the key for View.setTag. A keyed tag
     * must be an id from the app's resources, or View.setTag throws.
     */
    int mLoadingImageId;

    public ImageLoader(Context context) {
        // The fixed resource id becomes both the placeholder and the tag key.
        this(context, 2130903087);
    }

    public ImageLoader(Context context, int loadingArrowImageId) {
        asyncImageLoader = new AsyncImageLoader(context);
        mLoadingImageId = loadingArrowImageId;
    }
    
    
    public void setBitmapCompressFormat(Bitmap.CompressFormat format) {
        asyncImageLoader.setBitmapCompressFormat(format);
    }
    
    /**
     * 设置缓存模式
     * @param type
     */
    public void setBitmapCacheType(CacheType type) {
        asyncImageLoader.setBitmapCacheType(type);
    }
    
    public void loadImage(String imageUrl, ImageView imageView) {
        // The tag key id doubles as the placeholder resource here.
        loadImage(imageUrl, imageView, mLoadingImageId);
    }

    public void loadImage(final String url, final ImageView view, final int defaultResource) {
        loadImage(url, view, defaultResource, null);
    }
    
    /**
     * A null view or an empty or null url makes the call do nothing: no tag is set, no placeholder
     * is shown and no listener is registered.
     */
    public void loadImage(final String url, final ImageView view, final int defaultResource, final OnLoadCompleteListener listener) {
        if (view != null && !TextUtils.isEmpty(url)){
            // 第一次显示的时候放入url做为tag，图片下载回来后需要判断是不是最新的url
            view.setTag(mLoadingImageId, url);
            // True lets the loader use its cache. A non-null return is treated as an immediate
            // hit, and the listener is kept for a result that arrives later.
            Bitmap cachedBitmap = asyncImageLoader.loadDrawableCache(true, imageSoftMap, url, new ImageLoadListener() {                
                @Override
                public void onLoadCompleted(Bitmap b, String imageUrl, ImageLoadedParams params) {
                    // The tag is read at callback time so that view recycling is caught. Example:
                    // a list row is retagged from url A to url B before A's bitmap arrives. Then o
                    // equals B, A's result is dropped, and it cannot overwrite B.
                    Object o = view.getTag(mLoadingImageId);
                    // 同一张图片这时o==null或者==imageUrl表明没有重用，直接show
                    if (o == null || o.equals(url)) {
                        // 如果传进来了LoadCompleteListener回调，则不处理默认图片显示，全权交给listener
                        if (listener != null) {
                            // With a listener, the callback receives even a null bitmap, so the
                            // listener must handle failed loads itself.
                            listener.onLoadComplete(b, view, url, params);
                        } else {
                            // 没有显示原因有捕获异常或者异步线程还没有执行完
                            if(null != b){
                                view.setImageBitmap(b);
                            }
                        }
                    }
                }
            });
            if (cachedBitmap != null) {
                //从缓存加载图片成功    
                if (listener != null) {
                    // An immediate hit is reported as DURATION_MEMORY, which is 0, so a listener
                    // can tell it apart from a timed load.
                    listener.onLoadComplete(cachedBitmap, view, url, new ImageLoadedParams(ImageLoadedParams.DURATION_MEMORY));
                } else {
                    // Without a listener, a hit is shown directly and no placeholder is set.
                    view.setImageBitmap(cachedBitmap);                    
                }
            } else if (defaultResource > 0){
                //默认图显示
                view.setImageResource(defaultResource);
            }
        }
    }
    
    /**
     * Follows the same flow as the resource variant, but takes a bitmap placeholder and has no
     * listener. A null defaultBitmap leaves whatever the view showed before.
     */
    public void loadImage(final String url, final ImageView view, final Bitmap defaultBitmap) {
        if (view != null && !TextUtils.isEmpty(url)){
            // 第一次显示的时候放入url做为tag，图片下载回来后需要判断是不是最新的url
            view.setTag(mLoadingImageId, url);
            Bitmap cachedBitmap = asyncImageLoader.loadDrawableCache(true, imageSoftMap, url, new ImageLoadListener() {                
                @Override
                public void onLoadCompleted(Bitmap b, String imageUrl, ImageLoadedParams params) {
                    Object o = view.getTag(mLoadingImageId);
                    // 同一张图片这时o==null或者==imageUrl表明没有重用，直接show
                    if (o == null || o.equals(url)) {
                        // 没有显示原因有捕获异常或者异步线程还没有执行完
                        if(null != b){
                            view.setImageBitmap(b);
                        }
                    }
                }
            });
            if (cachedBitmap != null) {
                //从缓存加载图片成功     
                view.setImageBitmap(cachedBitmap);                    
            } else if (defaultBitmap != null) {
                //默认图显示
                view.setImageBitmap(defaultBitmap);
            }
        }
    }
    
    /**
     * canCache goes straight to the loader in place of the fixed true; that is the only difference
     * from the bitmap-placeholder variant.
     */
    public void loadImage(final String url, final ImageView view, final Bitmap defaultBitmap, boolean canCache) {
        if (view != null && !TextUtils.isEmpty(url)){
            // 第一次显示的时候放入url做为tag，图片下载回来后需要判断是不是最新的url
            view.setTag(mLoadingImageId, url);
            Bitmap cachedBitmap = asyncImageLoader.loadDrawableCache(canCache, imageSoftMap, url, new ImageLoadListener() {                
                @Override
                public void onLoadCompleted(Bitmap b, String imageUrl, ImageLoadedParams params) {
                    Object o = view.getTag(mLoadingImageId);
                    // 同一张图片这时o==null或者==imageUrl表明没有重用，直接show
                    if (o == null || o.equals(url)) {
                        // 没有显示原因有捕获异常或者异步线程还没有执行完
                        if(null != b){
                            view.setImageBitmap(b);
                        }
                    }
                }
            });
            if (cachedBitmap != null) {
                //从缓存加载图片成功     
                view.setImageBitmap(cachedBitmap);                    
            } else if (defaultBitmap != null) {
                //默认图显示
                view.setImageBitmap(defaultBitmap);
            }
        }
    }
    
    /**
     * Sets the result as the view's background and wraps each bitmap, cached or late, in a new
     * BitmapDrawable. As in loadImage, a defaultResource of 0 or less means no placeholder.
     */
    public void loadImageBackground(final String url, final View imageView, int defaultResource) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        // The view is tagged before the loader call, so a callback fired during that call already
        // sees this url and passes the check.
        imageView.setTag(mLoadingImageId, url);
        Bitmap cachedBitmap = asyncImageLoader.loadDrawableCache(true, imageSoftMap, url, new ImageLoadListener() {
            @Override
            public void onLoadCompleted(Bitmap b, String imageUrl, ImageLoadedParams params) {
                Object o = imageView.getTag(mLoadingImageId);
                if (o == null || o.equals(url)) {
                    if(null != b){
                        imageView.setBackgroundDrawable(new BitmapDrawable(b));
                    }
                }
            }
        });
        if (cachedBitmap != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(cachedBitmap));
        } else if (defaultResource > 0) {
            imageView.setBackgroundResource(defaultResource);
        }

    }
    
    /**
     * Has the same body as the View overload. A ViewGroup is also a View, so calls with a
     * ViewGroup argument bind here as the more specific match.
     */
    public void loadImageBackground(final String url, final ViewGroup imageView, int defaultResource) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        imageView.setTag(mLoadingImageId, url);
        Bitmap cachedBitmap = asyncImageLoader.loadDrawableCache(true, imageSoftMap, url, new ImageLoadListener() {
            @Override
            public void onLoadCompleted(Bitmap b, String imageUrl, ImageLoadedParams params) {
                Object o = imageView.getTag(mLoadingImageId);
                if (o == null || o.equals(url)) {
                    if(null != b){
                        imageView.setBackgroundDrawable(new BitmapDrawable(b));
                    }
                }
            }
        });
        if (cachedBitmap != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(cachedBitmap));
        } else if (defaultResource > 0) {
            imageView.setBackgroundResource(defaultResource);
        }

    }
    
    /**
     * Uses loadSDFileDrawableCache instead of loadDrawableCache and passes isDown, height and
     * width through unchanged. Tagging, the stale-result check and the placeholder rules match
     * loadImage.
     */
    public void loadImageFromSD(
    		boolean isDown,
    		final String url, 
    		final ImageView imageView,
    		int defaultResource,
    		int height, 
    		int width,
    		final OnLoadCompleteListener listener) {
    	if (imageView == null || TextUtils.isEmpty(url)) {
    		return;
    	}
    	
    	imageView.setTag(mLoadingImageId, url);
    	Bitmap cachedBitmap = asyncImageLoader.loadSDFileDrawableCache(isDown, imageSoftMap, url, height, width, new ImageLoadListener() {                
    		@Override
    		public void onLoadCompleted(Bitmap b, String imageUrl, ImageLoadedParams params) {
    			Object o = imageView.getTag(mLoadingImageId);
    			if (o == null || o.equals(url)) {
    				if (listener != null) {
    					// As in loadImage, a listener receives every result that passes the tag
    					// check, null bitmaps included.
    					listener.onLoadComplete(b, imageView, url, params);
    				} else if (b != null) {
    					imageView.setImageBitmap(b);
                    }
    			}
    		}
    	});
    	
    	if (cachedBitmap != null) {
    		if (listener != null) {
                // An immediate hit is reported as DURATION_MEMORY here as well.
                listener.onLoadComplete(cachedBitmap, imageView, url, new ImageLoadedParams(ImageLoadedParams.DURATION_MEMORY));
    		} else {
    			imageView.setImageBitmap(cachedBitmap);                    
    		}
    	} else if (defaultResource > 0) {
    		imageView.setImageResource(defaultResource);
    	}
    }
    
    
    /**
     * 加载圆角图
     * 
     * @param url
     * @param view
     * @param defaultBitmap
     * @param roundPx
     * @param roundPy
     */
    public void loadRoundImage(final String url, final ImageView view,final Bitmap defaultBitmap, final float roundPx, final  float roundPy) {
        if (view != null && !TextUtils.isEmpty(url)){
            // 第一次显示的时候放入url做为tag，图片下载回来后需要判断是不是最新的url
            view.setTag(mLoadingImageId, url);
            Bitmap cachedBitmap = asyncImageLoader.loadDrawableCache(true, imageSoftMap, url, new ImageLoadListener() {                
                @Override
                public void onLoadCompleted(Bitmap b, String imageUrl, ImageLoadedParams params) {
                    Object o = view.getTag(mLoadingImageId);
                    // 同一张图片这时o==null或者==imageUrl表明没有重用，直接show
                    if (o == null || o.equals(url)) {
                     // 没有显示原因有捕获异常或者异步线程还没有执行完
                        if(null != b){
                            // Corners are rounded at display time, so the same radii apply to the
                            // late result, the cached hit and the placeholder.
                            view.setImageBitmap(ImageUtils.getRoundedCornerBitmap(b,roundPx,roundPy));
                        }
                    }
                }
            });
            if (cachedBitmap != null) {
                //从缓存加载图片成功                     
                view.setImageBitmap(ImageUtils.getRoundedCornerBitmap(cachedBitmap,roundPx,roundPy));                    
            } else if (defaultBitmap != null) {
                //默认图显示
                view.setImageBitmap(ImageUtils.getRoundedCornerBitmap(defaultBitmap,roundPx,roundPy));
            }
        }
    }
    
    public SoftReference<Bitmap> getimageSoftMap(String bitmapUrl) {
        // Returns null when the url has no entry. A returned reference can still give null from
        // get() once the collector has cleared it.
        return imageSoftMap.get(bitmapUrl);
    }
    
    
    /**
     * 释放掉Bitmap的内存
     */
    public  void destory(){
        // Hands the whole soft map to the loader. The field keeps the same map, so later load
        // calls keep passing it.
        asyncImageLoader.recycleBitmap(imageSoftMap);
    }
    
    /**
     * 从软引用map中取得图片
     * @param url
     * @return Bitmap
     */
    public Bitmap loadImageFromCache(String url){
        // Passes a null listener, so the caller gets only an immediate hit or null and is never
        // told of a later result.
        return asyncImageLoader.loadDrawableCache(true, imageSoftMap, url, null);
    }
    
    /**
     * Receives the bitmap, the target view, the requested url and the load details. The view is
     * typed as View, so one listener type serves both the ImageView overloads.
     */
    public static interface OnLoadCompleteListener {
        public void onLoadComplete(Bitmap bitmap, View view, String url, ImageLoadedParams params);
    }
}
