/*
 * Shows a remote image in an ImageView through the shared Volley ImageLoader, setting an optional
 * default image first and replacing it when the bitmap arrives.
 */
package com.mivaro.epa_plugin.assets.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.cache.BitmapCache;

public class ImageHelper {

	/**
	 * 加载图片
	 * 
	 * @param iv
	 *            ImageView用来显示图片
	 * @param url
	 *            图片的url
	 * @param defRes
	 *            默认图片资源id
	 */
	public static void loadImage(final ImageView iv, final String url, final int defRes) {

		// A null or empty url returns at once, leaving the view as it was.
		if (TextUtils.isEmpty(url))
			return;

		BitmapCache cache = null;

		try {
			if (cache != null) {
				Bitmap b = cache.get(url);
				if (b != null) {
					iv.setImageBitmap(b);
					return;
				}
			}
		} catch (OutOfMemoryError err) {
		}

		// Pass -1 to skip the placeholder; any other value is used as a drawable resource id.
		if (defRes != -1) {
			iv.setImageResource(defRes);
		}

		ImageLoader mImageLoader = RequestQueueHolder.getRequestController().getImageLoader();

		mImageLoader.get(url, new ImageLoader.ImageListener() {

			// Errors are ignored, so the view keeps the placeholder or its previous image.
			@Override
			public void onErrorResponse(VolleyError e) {
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer imageContainer,
					boolean b) {
				Bitmap bmp = imageContainer.getBitmap();
				// ImageLoader may call onResponse first with no bitmap while the load is still in
				// progress, hence the null check.
				if (bmp != null) {
					iv.setImageBitmap(bmp);
					if (cache != null) {
						cache.put(url, bmp);
					}
				}
			}
		});

	}
}
