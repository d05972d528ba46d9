/*
 * Dismiss listener that calls destory() on the ImageLoader it was given at construction and then
 * logs it, so the loader is released every time the dialog closes.
 */
package com.mivaro.mobile.msd.common.utils;

import android.content.DialogInterface;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 
 *
 * @see 图片加载监听
 */
final class ImageLoaderReleaseListener implements DialogInterface.OnDismissListener {
	private final ImageLoader imageLoader;

	ImageLoaderReleaseListener(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		imageLoader.destory();
		SuningLog.i(this, "imageloader has been destroied");
	}
}
