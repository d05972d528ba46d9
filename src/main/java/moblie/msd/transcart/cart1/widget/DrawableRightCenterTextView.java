/*
 * Draws the text and its right-hand compound drawable as one group, centered horizontally. It
 * packs both to the left with right padding, then shifts the canvas by half the leftover width.
 * Without a right drawable it draws like a plain text view.
 */
package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义textview，实现button居中显示左文字右图片效果
 */
public class DrawableRightCenterTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawableRightCenterTextView(Context context) {
        super(context);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // If the PatchProxy dispatch reports the call as handled, all drawing here is skipped,
        // including the base draw.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 85944, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Compound drawables come back as left, top, right, bottom, so index 2 is the right-hand
        // icon.
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableRight = drawables[2];
            if (drawableRight!=null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableRight.getIntrinsicWidth();
                // Example: width 300, text 100, icon 20 and padding 10 give a body of 130. The
                // right padding becomes 170, so the group sits at the left, and the canvas shifts
                // by 85 to center it.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

}
