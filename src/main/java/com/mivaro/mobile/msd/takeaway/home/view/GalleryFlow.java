/*
 * A Gallery that zooms and fades its children by how far each lies from the horizontal centre,
 * giving a cover-flow look. onSizeChanged records that centre. Because every constructor enables
 * static transformations, the framework asks getChildStaticTransformation for each child's matrix
 * while drawing. Each fling becomes a single one-item step, and mostly horizontal drags are taken
 * from the children. Both effects stay off unless the styled attributes enable them.
 */
package com.mivaro.mobile.msd.takeaway.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.mivaro.mobile.msd.R;

public class GalleryFlow extends Gallery {

    /**
     * Graphics Camera used for transforming the matrix of ImageViews
     */
    private Camera camera;

    /**
     * The maximum angle the Child ImageView will be rotated by
     */
    private int maxRotation = 60;

    /**
     * Touch-down position saved by onInterceptTouchEvent, used to judge the direction of later
     * moves.
     */
    private float downX;
    private float downY;

    /**
     * The Centre of the Coverflow
     */
    private int centerX;
    private boolean alphaEnabled;
    private boolean rotationEnabled;

    public GalleryFlow(Context context) {
        super(context);
        this.setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of GalleryStyle enables fading and index 1 enables zoom. Both default to false.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.GalleryStyle);
        alphaEnabled = attributeArray.getBoolean(0, false);
        rotationEnabled = attributeArray.getBoolean(1, false);
        attributeArray.recycle();
        this.setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.GalleryStyle);
        alphaEnabled = attributeArray.getBoolean(0, false);
        rotationEnabled = attributeArray.getBoolean(1, false);
        attributeArray.recycle();
        this.setStaticTransformationsEnabled(true);
    }

     /**
     * Get the Centre of the Coverflow
     *
     * @return The centre of this Coverflow.
     */
    private int getCenterOfGallery() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

     /**
     * Get the Centre of the View
     *
     * @return The centre of the given view.
     */
    private static int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }
    
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
        final int childCenter = getCenterOfView(child);
        final int childWidth = child.getWidth();
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_MATRIX);
        // A child exactly at the centre gets angle 0, which means the strongest zoom, and full
        // opacity.
        if (childCenter == centerX) {
            if (rotationEnabled) {
                applyCameraTransform(child, transformation, 0);
            }
            if (alphaEnabled) {
                child.setAlpha(1.0f);
            }
        } else {
            // Offset from the centre measured in child widths, positive for children left of the
            // centre. For example, centre 360, child centre 180 and width 240 give 0.75. That
            // yields an angle of 45 and a raw alpha of 191, which is capped at 150, so the child
            // is drawn at (255-150)/255, about 0.41.
            final float rotationDirection = (float) (centerX - childCenter) / childWidth;
            if (rotationEnabled) {
                int rotationAngle = (int) (maxRotation * rotationDirection);
                if (Math.abs(rotationAngle) > maxRotation) {
                    rotationAngle = (rotationAngle < 0) ? -maxRotation : maxRotation;
                }
                applyCameraTransform(child, transformation, rotationAngle);
            }
            if (alphaEnabled) {
                int alpha = (int) (255 * rotationDirection);
                // Capping the loss at 150 keeps even distant children at 105/255 opacity or more.
                if (Math.abs(alpha) > 150) {
                    alpha = (alpha < 0) ? -150 : 150;
                }
                child.setAlpha((255 - Math.abs(alpha)) / 255.0f);
            }
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Padding is excluded, so the stored centre is that of the content area. It stays 0 until
        // the first size change.
        centerX = getCenterOfGallery();
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    /**
     * Zoom the child view according to the angle passed
     *
     * @param child          the view to transform
     * @param transformation transformation
     * @param rotationAngle  the angle that decides the zoom amount
     */
    private void applyCameraTransform(View child, Transformation transformation, int rotationAngle) {
        if (camera == null) {
            camera = new Camera();
        }
        // The Camera is created once and reused. save and restore bracket the translations so
        // nothing carries over to the next child.
        camera.save();

        final Matrix imageMatrix = transformation.getMatrix();
        final int scrHeight = child.getLayoutParams().height;
        final int srcWidth = child.getLayoutParams().width;
        final int rotation = Math.abs(rotationAngle);

        // The angle sets only depth, never a rotation. Depth starts at 100 and, below maxRotation,
        // adds -120 + 1.5*angle. So angle 0 nets -20 (nearest), 45 nets 47.5, and 60 or more stays
        // at 100 (farthest).
        camera.translate(0.0f, 0.0f, 100.0f);

        // As the angle of the view gets less, zoom in
        if (rotation < maxRotation) {
            float zoomAmount = (float) (-120.0 + rotation * 1.5);
            camera.translate(0.0f, 0.0f, zoomAmount);
        }
        camera.getMatrix(imageMatrix);
        // Shifting by half the layout-param size before and after makes the scaling happen about
        // the child's centre rather than its top-left corner.
        imageMatrix.preTranslate(-(srcWidth / 2.0f), -(scrHeight / 2.0f));
        imageMatrix.postTranslate((srcWidth / 2.0f), (scrHeight / 2.0f));
        camera.restore();
    }

    /**
     * Check if scrolling left or right
     *
     * @param e1 The MotionEvent object for the initial touch.
     * @param e2 The MotionEvent object for this touch.
     * @return boolean If scrolling left or right.
     */
    private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int keyCode;
        // A fling to the right steps back one item through DPAD_LEFT, and a fling left steps
        // forward one, whatever the velocity.
        if (isMovingRight(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }

        onKeyDown(keyCode, null);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                // The down event also goes to the Gallery's own touch handling, so an intercepted
                // drag scrolls from this point.
                super.onTouchEvent(motionEvent);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(motionEvent.getX() - downX);
                float dy = Math.abs(motionEvent.getY() - downY);
                // A move whose horizontal distance exceeds twice the vertical one, such as dx 30
                // against dy 10, is intercepted. Steeper moves return false and stay with the
                // children.
                if (dx > 2 * dy) {
                    return true;
                }
                break;
        }
        return false;
    }
}
