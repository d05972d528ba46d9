/*
 * Image view that clips its drawing to a path with rounded corners or to a circle before the image
 * is drawn. onLayout caches the view's width and height. onDraw builds a Path from those cached
 * sizes, the radius mClipPathRound and the shape selector mRoundType, clips the canvas to it, and
 * then lets the superclass draw the image inside the clip. In circle mode onMeasure also forces a
 * square size. Each override first calls PatchProxy.proxy and returns at once when the result
 * reports the call as supported.
 */
package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClipPathRoundImageView extends AppCompatImageView {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set in onLayout and read by onDraw. They stay 0 until the first layout, and onDraw's size
	 * check then skips clipping.
	 */
	private float width, height;
	/**
	 * mClipPathRound is the corner radius in pixels, or the circle radius in MODE_CIRCLE, and 0
	 * turns clipping off. mRoundType holds one of the constants below. The default -1
	 * (CLIP_PATH_COMMON) matches no branch in onDraw, so the image draws unclipped.
	 */
	private int mClipPathRound, mRoundType = -1;
	public static final int CLIP_PATH_ROUND = 0;
	public static final int CLIP_PATH_TOP_ROUND = 1;
	public static final int CLIP_PATH_BOTTOM_ROUND = 2;
	public static final int CLIP_PATH_LEFT_TOP_ROUND = 3;
	public static final int CLIP_PATH_RIGHT_TOP_ROUND = 4;
	public static final int CLIP_PATH_RIGHT_BOTTOM_ROUND = 5;
	public static final int CLIP_PATH_LEFT_BOTTOM_ROUND = 6;
	public static final int MODE_CIRCLE = 7;

	public static final int CLIP_PATH_COMMON = -1;

	public ClipPathRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mClipPathRound = 0;

	}

	public void setRoundType(int roundType) {
		this.mRoundType = roundType;
	}

	public void setClipPathRound(int clipPathRound) {
		this.mClipPathRound = clipPathRound;
	}

	/**
	 * Runs the constructor chain first, which sets the radius to 0, and then overwrites both
	 * fields with the given values.
	 */
	public ClipPathRoundImageView(Context context, int clipPathRound, int roundType) {
		this(context);
		this.mClipPathRound = clipPathRound;
		this.mRoundType = roundType;
	}

	public ClipPathRoundImageView(Context context) {
		this(context, null);
	}

	public ClipPathRoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (PatchProxy.proxy(new Object[]{new Byte(changed?(byte)1:(byte)0),new Integer(left),new Integer(top),new Integer(right),new Integer(bottom)}, this, changeQuickRedirect, false, 85928, new Class[]{boolean.class,int.class,int.class,int.class,int.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onLayout(changed, left, top, right, bottom);
		// The clip path is built from these cached values, so a new size only affects clipping
		// after a layout pass.
		width = getWidth();
		height = getHeight();

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 85929, new Class[]{int.class,int.class}, Void.TYPE).isSupported) {
			return;
		}
		// 7 is MODE_CIRCLE. The view is made square using the smaller measured side, e.g. 300x200
		// becomes 200x200, so a centred circle can fit.
		if(mRoundType == 7) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int measureWidth = getMeasuredHeight();
			int measureHeight = getMeasuredWidth();
			int chooseSize = Math.min(measureWidth, measureHeight);
			setMeasuredDimension(chooseSize, chooseSize);
		}else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {

		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 85930, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
			return;
		}
		// Clipping needs API 18 or later, a positive radius, and both sides larger than the
		// radius; otherwise the image draws as a plain rectangle. With radius 20, a 100x30 view is
		// clipped but a 100x15 view is not.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && mClipPathRound > 0 && width > mClipPathRound && height > mClipPathRound) {
			if (mRoundType == CLIP_PATH_LEFT_BOTTOM_ROUND) {
				// 画左下角圆角
				Path path = new Path();
				// The path runs clockwise from the top-left corner along square edges. Only the
				// bottom-left corner is replaced by a quadratic curve whose control point is that
				// corner.
				path.moveTo(0, 0);
				path.lineTo(width, 0);
				path.lineTo(width, height);
				path.lineTo(mClipPathRound, height);
				path.quadTo(0, height, 0, height - mClipPathRound);
				path.lineTo(0, 0);
				canvas.clipPath(path);
				// Turns on anti-aliasing and bitmap filtering for the drawing that follows on this
				// canvas; each branch below sets the same filter.
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			} else if (mRoundType == CLIP_PATH_RIGHT_BOTTOM_ROUND) {
				// 画右下角圆角
				Path path = new Path();
				path.moveTo(0, 0);
				path.lineTo(width, 0);
				path.lineTo(width, height - mClipPathRound);
				// The curve goes from radius above the corner to radius left of it, with the
				// corner (width, height) as control point, which approximates a rounded corner.
				path.quadTo(width, height, width - mClipPathRound, height);
				path.lineTo(0, height);
				path.lineTo(0, 0);
				canvas.clipPath(path);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			} else if (mRoundType == CLIP_PATH_TOP_ROUND) {
				// 画上圆角
				// 画左上角圆角
				Path path = new Path();
				// Starts radius pixels right of the top-left corner so the path can close with the
				// top-left curve back at this point.
				path.moveTo(mClipPathRound, 0);
				path.lineTo(width - mClipPathRound, 0);
				// 画右上角圆角
				path.quadTo(width, 0, width, mClipPathRound);

				path.lineTo(width, height);
				path.lineTo(0, height);
				path.lineTo(0, mClipPathRound);
				// 画左上角圆角
				path.quadTo(0, 0, mClipPathRound, 0);
				canvas.clipPath(path);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			} else if (mRoundType == CLIP_PATH_ROUND) {
				// 画圆角
				// 画左上角圆角
				Path path = new Path();
				// All four corners are cut by quadratic curves. On a 200x100 view with radius 10,
				// the straight top edge runs from x 10 to x 190.
				path.moveTo(mClipPathRound, 0);
				path.lineTo(width - mClipPathRound, 0);
				// 画右上角圆角
				path.quadTo(width, 0, width, mClipPathRound);

				// 画右下角圆角
				path.lineTo(width, height - mClipPathRound);
				path.quadTo(width, height, width - mClipPathRound, height);
				// 画左下角圆角
				path.lineTo(mClipPathRound, height);
				path.quadTo(0, height, 0, height - mClipPathRound);

				path.lineTo(0, mClipPathRound);
				path.quadTo(0, 0, mClipPathRound, 0);
				canvas.clipPath(path);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			} else if (mRoundType == CLIP_PATH_BOTTOM_ROUND) {
				// 画下圆角
				Path path = new Path();
				path.moveTo(0, 0);
				path.lineTo(width, 0);
				path.lineTo(width, height - mClipPathRound);
				path.quadTo(width, height, width - mClipPathRound, height);
				path.lineTo(mClipPathRound, height);
				path.quadTo(0, height, 0, height - mClipPathRound);
				path.lineTo(0, 0);
				canvas.clipPath(path);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			} else if (mRoundType == CLIP_PATH_LEFT_TOP_ROUND) {
				// 画左上角圆角
				Path path = new Path();
				path.moveTo(mClipPathRound, 0);
				path.lineTo(width, 0);
				path.lineTo(width, height);
				path.lineTo(0, height);
				path.lineTo(0, mClipPathRound);
				path.quadTo(0, 0, mClipPathRound, 0);
				canvas.clipPath(path);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			} else if (mRoundType == CLIP_PATH_RIGHT_TOP_ROUND) {
				// 画右上角圆角
				Path path = new Path();
				path.moveTo(0, 0);
				path.lineTo(width - mClipPathRound, 0);
				path.quadTo(width, 0, width, mClipPathRound);
				path.lineTo(width, height);
				path.lineTo(0, height);
				path.lineTo(0, 0);
				canvas.clipPath(path);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			}else if (mRoundType == MODE_CIRCLE) {
				Path path = new Path();
				// The circle is centred in the view with radius mClipPathRound, not half the side.
				// On a 200x200 view, radius 100 touches all four edges, while a smaller radius
				// leaves a margin.
				path.addCircle(width / 2f, height / 2f, mClipPathRound, Path.Direction.CW);
				canvas.clipPath(path);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			}
		}

		// The superclass draws after the clip is set, so only the part of the image inside the
		// path appears.
		super.onDraw(canvas);
	}
}
