/*
 * Tiles one bitmap down the view and scrolls the tiles upward without stopping. Each onDraw draws
 * copies spaced one bitmap height apart starting at offset, then lowers offset by speed and
 * schedules the next frame. The animation is therefore a redraw loop, started from the
 * constructor, rather than an animator. Below Jelly Bean startScroll never sets animating, so
 * there the tiles stay still.
 */
package com.mivaro.gameplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.gameplay.image.ImageUtils2;
import com.mivaro.gameplay.image.GameStateManager;

public class ScrollingView extends View {

    private int resourceId = 0;

    private Bitmap tileBitmap;

    /**
     * Pixels moved per frame. Only its size sets the step, while a negative value changes where
     * computeY places the tiles.
     */
    private float speed = 5;

    private Rect clipBounds = new Rect();

    /**
     * Starting y of the first tile. It only ever decreases, and onDraw wraps it back into
     * (-height, 0].
     */
    private float offset = 0;

    private boolean animating;

    public ScrollingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        String skinPath = GameStateManager.getInstance().getSkinPath();
        tileBitmap = ImageUtils2.loadResourceBitmap(context, skinPath, "snarscanbuy_element_left@2x.png", "");
        tileBitmap = ImageUtils2.scaleBitmap(tileBitmap, ImageUtils2.dpToPx(context, 64.0F), ImageUtils2.dpToPx(context, 120.0F));
        startScroll();
    }

    public ScrollingView(Context context) {
        this(context, null);
    }

    public ScrollingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (canvas == null) {
            return;
        }

        Bitmap bitmap = getBitmap();

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        //拿到canvas被裁剪到的部分尺寸大小
        canvas.getClipBounds(clipBounds);

        float bw = bitmap.getHeight();
        // Keeps the first tile within one bitmap height above the top; for example, a height of
        // 240 turns an offset of -250 into -10.
        while (offset <= -bw) {
            offset += bw;
        }
        // Draws one tile per bitmap height until the clip area is covered.
        for (float y = offset; y < clipBounds.height(); y += bw) {
            //x 轴不平移，只平移y轴。
            canvas.drawBitmap(bitmap, 0, computeY(bw, y), null);
        }

        if (animating && speed != 0) {
            // Moves up by the size of speed and then asks for another frame, which calls onDraw
            // again.
            offset -= Math.abs(speed);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            }
        }
    }

    private Bitmap getBitmap() {
        if (tileBitmap == null) {
            // Reached only when the skin bitmap failed to load; the image then comes from
            // resourceId instead.
            tileBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        }
        return tileBitmap;
    }

    private float computeY(float height, float y) {
        if (speed < 0) {
            // A negative speed measures the position from the bottom of the clip.
            return clipBounds.height() - height - y;
        }
        return y;
    }

    private void startScroll() {
        if (!animating) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                animating = true;
                postInvalidateOnAnimation();
            }
        }
    }
}
