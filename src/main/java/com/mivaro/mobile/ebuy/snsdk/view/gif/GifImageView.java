package com.mivaro.mobile.ebuy.snsdk.view.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that plays a GIF given as bytes: setBytes, then startAnimation / stopAnimation.
 * While stopped it shows the first frame.
 */
public class GifImageView extends ImageView {

    private static final int FRAME_DELAY_MILLIS = 16;
    private static final int DEFAULT_DURATION_MILLIS = 1000;

    private Movie mMovie;
    private boolean mAnimating;
    private long mStartMillis;
    private BitmapTransform mTransform;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (mAnimating) {
                invalidate();
                postDelayed(this, FRAME_DELAY_MILLIS);
            }
        }
    };

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The GIF to play. The first frame shows at once.
     */
    public void setBytes(byte[] bytes) {
        stopAnimation();
        mMovie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
        Bitmap first = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (first != null && mTransform != null) {
            first = mTransform.transform(first);
        }
        setImageBitmap(first);
    }

    /**
     * A change applied to the first frame (setBytes).
     */
    public void setBitmapTransform(BitmapTransform transform) {
        mTransform = transform;
    }

    public void startAnimation() {
        if (mMovie == null || mAnimating) {
            return;
        }
        mAnimating = true;
        mStartMillis = SystemClock.uptimeMillis();
        post(mNextFrame);
    }

    public void stopAnimation() {
        mAnimating = false;
        removeCallbacks(mNextFrame);
        invalidate();
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mAnimating || mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        int duration = mMovie.duration() > 0 ? mMovie.duration() : DEFAULT_DURATION_MILLIS;
        mMovie.setTime((int) ((SystemClock.uptimeMillis() - mStartMillis) % duration));
        float scale = Math.min((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        canvas.save();
        canvas.translate((getWidth() - mMovie.width() * scale) / 2f, (getHeight() - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimating) {
            removeCallbacks(mNextFrame);
            post(mNextFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mNextFrame);
    }
}
