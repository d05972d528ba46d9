/*
 * Static helpers for bitmaps and view animations: decoding, rotating, cropping, scaling, grayscale
 * and JPEG conversion, plus MD5 hex digests. Image files on storage are found through a chain.
 * getArResHome picks the storage root, findCompletePackageDir finds the package folder under it,
 * findTemplateDir takes the first template subdirectory, and loadResourceBitmap decodes a file
 * from that template's res folder. createResourceDrawable and setResourceBackground build on
 * loadResourceBitmap. When a folder is missing, each step yields null or an empty string, and the
 * later steps then return null.
 */
package com.mivaro.gameplay.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageUtils2 {
	/**
	 * 解码方形的图片，解码后会根据最大的尺寸已经划出中间的方形图
	 * 
	 * @param data
	 *            图片数据
	 * @param rotation
	 *            旋转角度
	 * @param size
	 *            图片尺寸
	 * @param newheight
	 *            宽图缩放后的高度
	 */
	public static Bitmap decodeSquareThumbnail(byte[] data, int rotation, int size,int newheight) {
		// 只解析其尺寸大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the image size: no pixels are decoded, and outWidth and
		// outHeight are filled in.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);

		// 最大边长除以显示尺寸，得到采样率
		double sideLength = Math.max(options.outWidth, options.outHeight);
		// The sample rate is the longer side divided by size, rounded down and at least 1, and the
		// decoder lowers it further to a power of two. For example, 4000x3000 with size 500 gives
		// 8 and decodes to 500x375.
		int scale = (int) Math.floor(sideLength / size);
		options.inSampleSize = scale > 0 ? scale : 1;
		options.inJustDecodeBounds = false;
		// 用采样率解析图片
		Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0,
				data.length, options);

		// Rotation happens before cropping, so the branch below is chosen from the rotated
		// dimensions.
		Bitmap rotatedBitmap = rotateBitmap(decodedBitmap, rotation);

		int width = rotatedBitmap.getWidth();
		int height = rotatedBitmap.getHeight();

		// 按长宽中的小到压缩图片尺寸
		Bitmap scaleBitmap;
		Bitmap result;
		// Portrait: the width is scaled to size and the height in proportion, then a size-by-size
		// square is cut from the vertical middle. For example, 300x400 with size 150 scales to
		// 150x200 and is cropped from y 25.
		if (width < height) {
			// 按比例计算缩放后的边长
			height = (int) Math.floor(height * size / width);
			scaleBitmap = Bitmap.createScaledBitmap(rotatedBitmap, size, height, false);
			result = Bitmap.createBitmap(
					scaleBitmap,
					0,
					(height - size) / 2,
					size, size);
		} else {
			// 按比例计算缩放后的边长
			width = (int) Math.floor(width * newheight / height);
			// Landscape or square: the square's side is newheight, not size. For example, 500x375
			// with newheight 300 scales to 400x300 and is cropped to a 300 square from x 50.
			scaleBitmap = Bitmap.createScaledBitmap(rotatedBitmap, width, newheight,
					false);
			result = Bitmap.createBitmap(
					scaleBitmap,
					(width - newheight) / 2,
					0, newheight, newheight);

		}
		Logger.logInfo("" + result.getWidth(), "" + result.getHeight());
		if (result != null) {
			Logger.logInfo("" + result.getWidth(), "" + result.getHeight());
		}
		return result;
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float rotation) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// With a rotation matrix, the result is sized to the rotated bounds, so 90 degrees swaps
		// width and height; filtering smooths the resampled pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * 将图片转换为Jpeg数据，可用于预览图片数据转化成拍摄后的Jpeg图片数据
	 * 
	 * @param bitmap
	 *            图片
	 * @param isGray
	 *            是否是灰度图像
	 */
	public static byte[] toJpegBytes(Bitmap bitmap, boolean isGray) {
		// The bitmap compressed below is recycled before returning. With isGray, only the grey
		// copy is recycled and the caller's bitmap is untouched; otherwise the caller's own bitmap
		// is recycled and must not be used afterwards.
		if (isGray) {
			bitmap = toGrayscale(bitmap);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG quality is 80 out of 100.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		byte[] data = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException e) {
			Logger.logError("", e);
		}
		bitmap.recycle();
		return data;
	}

	/**
	 * 将图片转为灰度图像
	 * 
	 * @param bmpOriginal
	 *            图片
	 */
	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		// Draws the source through a zero-saturation colour matrix into a new RGB_565 bitmap of
		// the same size; that config has no alpha, so transparency is lost, and the source is left
		// as it was.
		int width, height;
		height = bmpOriginal.getHeight();
		width = bmpOriginal.getWidth();

		Bitmap bmpGrayscale = Bitmap
				.createBitmap(width, height, Config.RGB_565);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}

	/**
	 * 计算一数据的md5值
	 * 
	 * @param input
	 *            数据
	 */
	public static String md5Hex(final byte[] input) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			final byte[] resultByte = messageDigest.digest(input);
			final StringBuilder result = new StringBuilder(2 * resultByte.length);
			// Each byte is masked to the range 0 to 255 and padded to two hex digits, so 10
			// becomes 0a; a 16-byte MD5 digest therefore gives 32 characters.
			for (byte b : resultByte) {
				if ((b & 0xff) < 0x10) {
					result.append("0");
				}
				result.append(Integer.toHexString(b & 0xff));
			}
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			Logger.logError("", e);
		}
		// Reached only when MD5 is unavailable, in which case null is returned.
		return null;
	}

	/**
	 * 创建匀速无限旋转动画
	 * 
	 * @param fromDegrees
	 *            从某个角度
	 * @param toDegrees
	 *            转到角度
	 * @param duration
	 *            动画的持续时间
	 * @return RotateAnimation
	 */
	public static RotateAnimation createRotateAnimation(float fromDegrees,
			float toDegrees, int duration) {
		// The pivot is the view's own centre; with linear timing and infinite repeats, the view
		// turns at a constant speed of toDegrees minus fromDegrees per duration.
		RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator li = new LinearInterpolator();
		ra.setInterpolator(li);
		ra.setDuration(duration);
		// 重复次数
		ra.setRepeatCount(Animation.INFINITE);
		// 保持结束状态
		ra.setFillAfter(true);
		ra.setStartOffset(10);
		return ra;
	}

	public static AlphaAnimation createAlphaAnimation(float fromAlpha,
			float toAlpha, int duration) {
		AlphaAnimation aa = new AlphaAnimation(fromAlpha, toAlpha);
		aa.setDuration(duration);
		// A repeat count of 2 plays the fade three times in all, after which the final alpha is
		// held.
		aa.setRepeatCount(2);
		aa.setFillAfter(true);
		return aa;
	}

	/**
	 * 回收ImageView中显示的Bitmap
	 */
	public static void recycleImageViewBitmap(View view) {
		// The image is cleared before the bitmap is recycled so the view is never drawn with a
		// recycled bitmap. Views that are not ImageViews, drawables that are not bitmaps and
		// bitmaps already recycled are left alone.
		if (view != null && view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			Drawable drawable = iv.getDrawable();
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bd = (BitmapDrawable) drawable;
				Bitmap bm = bd.getBitmap();
				if (bm != null && !bm.isRecycled()) {
					iv.setImageBitmap(null);
					bm.recycle();
				}
			}
		}
	}

	public static Bitmap decodeRawResource(Context context, int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();

		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, and it has no alpha.
		opts.inPreferredConfig = Config.RGB_565;   
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inJustDecodeBounds = false;
		Resources r = context.getResources();
		InputStream is = r.openRawResource(resId);
		Bitmap bm = BitmapFactory.decodeStream(is, null, opts);
		try {
			is.close();
		} catch (IOException e) {
			Logger.logError("", e);
		}
		return bm;
	}

	public static int dpToPx(Context context, float dp) {
		float d = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; for example, 25 dp at density
		// 1.5 is 37.5, which gives 38 px.
		return (int) ((dp * d) + 0.5f);
	}

	public static boolean isEbuyApp(Context context) {
		// True only when this app's package name equals the fixed name; that result picks the
		// storage root and the folder layout used below.
		boolean isEbuy = TextUtils.equals("com.mivaro.mobile.ebuy",
				context.getPackageName());
		return isEbuy;
	}
	/**
	 * 返回dir/template下的第一个子目录，资源位于其res文件夹中
	 * 
	 * @param dir
	 *            包含template文件夹的目录
	 */
	public static String findTemplateDir(String dir) {
		// Returns the first directory among dir/template's entries, in whatever order listFiles
		// gives, skipping plain files. It returns null for an empty dir, a template folder that is
		// missing or cannot be listed, or one with no subdirectory.
		if (!TextUtils.isEmpty(dir)) {
			File ad = new File(dir + "/template");
			File[] result = ad.listFiles();
			if (result != null && result.length > 0) {
				for (File f : result) {
					if (f.isDirectory()) {
						return f.getAbsolutePath();
					}
				}
			}
		}
		return null;
	}
	
	public static Bitmap loadResourceBitmap(Context context, String url,
			String filename, String subpath) {
		// url is used as the activity name when looking up the package folder.
		String actDir = findCompletePackageDir(context, url);
		if (!TextUtils.isEmpty(actDir)) {
			String templateDir = findTemplateDir(actDir);
			if (!TextUtils.isEmpty(templateDir)) {
				// subpath is joined with no separator, so it must be empty or end in a slash, as
				// zhuanpan/ does in the activity.
				String path = templateDir + "/res/" + subpath + filename;
				if (!TextUtils.isEmpty(templateDir)) {
					return BitmapFactory.decodeFile(path);
				}
			}
		}
		return null;
	}

	/**
	 * For the matching package, looks in the activity_ folder named after actName and returns the
	 * first subdirectory whose name ends in _completepackage, or an empty string if the folder is
	 * missing or has none. For any other package it returns the storage root itself and ignores
	 * actName.
	 */
	public static String findCompletePackageDir(Context context, String actName) {

		String arres = "";
		if (isEbuyApp(context)) {
			String actDir = getArResHome(context) + "/activity_" + actName;
			File actDirFile = new File(actDir);
			if (actDirFile.exists() && actDirFile.isDirectory()) {
				File[] afs = actDirFile.listFiles();
				if (afs != null && afs.length > 0) {
					for (File subFile : afs) {
						if (subFile.isDirectory()) {
							// 返回第一个_completepackage目录
							String fineName = subFile.getName();
							if (fineName.endsWith("_completepackage")) {
								arres = subFile.getAbsolutePath();
								break;
							}
						}
					}
				}
			} else {
				return arres;
			}

		} else {
			arres = getArResHome(context);
		}

		return arres;
	}

	/**
	 * AR资源根目录，不存在时创建
	 */
	private static String getArResHome(Context context) {
		// The matching package uses an arres folder in its private data directory; any other
		// package uses an arstore2 folder on external storage.
		final String AR_RES_HOME = (isEbuyApp(context) ? ("/data/data/"
				+ context.getPackageName() + "/arres") : Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/arstore2");
		File arResFile = new File(AR_RES_HOME);
		if (!arResFile.exists()) {
			Logger.logDebug("", "AR_RES_HOME no exist, mkdirs");
			// The result of mkdirs is not checked; the existence check after it is only logged,
			// and the path is returned either way.
			arResFile.mkdirs();
		}
		Logger.logDebug("", "after mkdirs file exist = " + arResFile.exists());
		return AR_RES_HOME;
	}

	/**
	 * 创建图像
	 */
	public static BitmapDrawable createResourceDrawable(final Context context,
			String url, String filename) {
		BitmapDrawable bitblg = null;
		// Loads from the template's res folder itself, with an empty subpath, and wraps the bitmap
		// with the context's resources so their density applies; the result is null when the file
		// is not decoded.
		Bitmap bitmap = loadResourceBitmap(context, url, filename, "");
		if (bitmap != null) {
			bitblg = new BitmapDrawable(context.getResources(), bitmap);
		}
		return bitblg;
	}

	/**
	 * 加载资源并设置为背景
	 */
	public static boolean setResourceBackground(View parent, Context context,
			String url, String filename) {
		BitmapDrawable bitblg = ImageUtils2.createResourceDrawable(context, url,
				filename);
		// Returns false and leaves the background as it was when the file could not be loaded.
		// setBackground is used from API 16, and setBackgroundDrawable before that.
		if (bitblg != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				parent.setBackground(bitblg);
			else
				parent.setBackgroundDrawable(bitblg);
			return true;
		}
		return false;
	}

	/**
	 * 按指定的高度和宽度缩放bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap image, int toWidth, int toHeight) {
		Bitmap result = null;

		if (image != null) {
			int imgHeight = image.getHeight();
			int imgWidth = image.getWidth();
			Matrix m = new Matrix();
			// Each axis is scaled on its own, so the aspect ratio is not kept; for example, 120x60
			// scaled to 165x165 uses factors of 1.375 and 2.75. A null image yields null.
			m.postScale((float) toWidth / imgWidth, (float) toHeight
					/ imgHeight);

			result = Bitmap.createBitmap(image, 0, 0, imgWidth, imgHeight, m,
					false);
		}
		return result;
	}

}
