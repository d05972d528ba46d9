/*
 * View that draws a horizontal or vertical dashed line configured from XML attributes. The
 * constructor reads dash gap, segment length, thickness, colour and orientation, and sets up the
 * paint. onMeasure stores the padded available length and sizes the view to that length by the
 * thickness. onDraw repeats one segment along that length. Methods first call PatchProxy.proxy and
 * return at once when it reports the call as supported.
 */
package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.transcart.R;

/*
 * 自定义虚线
 */
public class CustomDashView extends View {
    private static final String TAG = "DashView";
    public static final int DEFAULT_DASH_WIDTH = 100;
    public static final int DEFAULT_LINE_HEIGHT = 10;
    public static final int DEFAULT_LINE_WIDTH = 100;
    public static final int DEFAULT_LINE_COLOR = 0xFF9E9E9E;
    public static final int DEFAULT_DASH_ORIENTATION = CustomDashView.ORIENTATION_VERTICAL;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int widthSize;
    private int heightSize;
    /**
     * dashWidth is the gap between segments, lineWidth is each segment's length, and lineHeight is
     * the stroke thickness, all in pixels.
     */
    private float dashWidth;
    private float lineHeight;
    private float lineWidth;
    private int lineColor;
    private int dashOrientation;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomDashView(Context context) {
        this(context, null);
    }

    public CustomDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.spc_dashView);
        // The defaults are raw pixel values, used when an attribute is absent.
        dashWidth = typedArray.getDimension(R.styleable.spc_dashView_spc_dashWidth, DEFAULT_DASH_WIDTH);
        lineHeight = typedArray.getDimension(R.styleable.spc_dashView_spc_lineHeight, DEFAULT_LINE_HEIGHT);
        lineWidth = typedArray.getDimension(R.styleable.spc_dashView_spc_lineWidth, DEFAULT_LINE_WIDTH);
        lineColor = typedArray.getColor(R.styleable.spc_dashView_spc_lineColor, DEFAULT_LINE_COLOR);
        dashOrientation = typedArray.getInteger(R.styleable.spc_dashView_spc_dashOrientation, DEFAULT_DASH_ORIENTATION);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(lineHeight);
        // Recycled only after all values are read, because a TypedArray must not be read after
        // recycle.
        typedArray.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 85939, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The available length is the spec size minus padding, whatever the spec mode; the drawing
        // loops stop at this length.
        widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (dashOrientation == ORIENTATION_HORIZONTAL) {
            // The cross size is the thickness truncated to int, e.g. 2.5px gives 2.
            setMeasuredDimension(widthSize, (int) lineHeight);
        } else {
            setMeasuredDimension((int) lineHeight, heightSize);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 85940, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Any orientation other than vertical is drawn horizontally.
        if (dashOrientation != ORIENTATION_VERTICAL) {
            drawHorizontalLine(canvas);
        } else {
            drawVerticalLine(canvas);
        }

    }

    public void drawHorizontalLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 85941, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.save();
        float[] pts = new float[]{0, 0, lineWidth, 0};
        // Shifting by half the thickness keeps the stroke, which is centred on the line, inside
        // the view.
        canvas.translate(0, lineHeight / 2);
        // Each pass draws one segment and then moves the origin by segment plus gap. With width
        // 100, segment 10 and gap 5, segments start at x 0, 15, …, 90, seven in all; the last one
        // can extend past widthSize.
        for (float x = 0; x <= widthSize; x += (lineWidth + dashWidth)) {
            canvas.drawLines(pts, mPaint);
            canvas.translate((lineWidth + dashWidth), 0);
        }
        // Restoring undoes all the translations, so later drawing on this canvas is not shifted.
        canvas.restore();

    }

    public void drawVerticalLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 85942, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.save();
        float[] pts = new float[]{0, 0, 0, lineWidth};
        // Same pattern as the horizontal case, but the offset and steps run along y.
        canvas.translate(lineHeight / 2, 0);
        for (float y = 0; y <= heightSize; y += (lineWidth + dashWidth)) {
            canvas.drawLines(pts, mPaint);
            canvas.translate(0, (lineWidth + dashWidth));
        }
        canvas.restore();

    }
}
