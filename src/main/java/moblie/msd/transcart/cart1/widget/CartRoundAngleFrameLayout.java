package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mivaro.mobile.msd.transcart.R;

/**
 * A frame whose children are drawn clipped to rounded corners (the recommended goods cards of the
 * cart). The radius is public_space_12px.
 */
public class CartRoundAngleFrameLayout extends FrameLayout {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public CartRoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public CartRoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartRoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = context.getResources().getDimension(R.dimen.public_space_12px);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
