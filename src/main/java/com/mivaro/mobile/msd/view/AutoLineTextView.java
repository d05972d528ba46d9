/*
 * Draws its text one character at a time with its own Paint, wrapping to a new line when the next
 * character would pass the available width, and sets its own height from the number of lines
 * drawn. The constructor reads size, colour, padding, margin, line limit and width rate from a
 * custom attribute namespace, converts them to pixels, and derives the available width from the
 * screen width. Text past maxLines is cut off with three dots, and setTextColor and setMaxLines
 * update the Paint and the limit that onDraw uses.
 */
package com.mivaro.mobile.msd.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自适应内容高的自定义TextView
 * 
 */
public class AutoLineTextView extends TextView {
	private int maxLines;
	private final String namespace = "http://www.shopapp.example/";
	private String text;
	private float widthRate;
	private float textSize;
	private int textColor;
	private float paddingLeft;
	private float paddingRight;
	private float marginLeft;
	private float marginRight;
	private float availableWidth;
	private float lineHeight;
	private Paint paint = new Paint();

	public AutoLineTextView(Context context, AttributeSet set) {
		super(context, set);

		textSize = set.getAttributeIntValue(namespace, "textSize", 14);
		textColor = set.getAttributeIntValue(namespace, "textColor", Color.BLACK);
		paddingLeft = set.getAttributeIntValue(namespace, "paddingLeft", 0);
		paddingRight = set.getAttributeIntValue(namespace, "paddingRight", 0);
		marginLeft = set.getAttributeIntValue(namespace, "marginLeft", 0);
		marginRight = set.getAttributeIntValue(namespace, "marginRight", 0);
		maxLines = set.getAttributeIntValue(namespace, "maxLines", 100);
		widthRate = set.getAttributeFloatValue(namespace, "widthRate", 1);

		// textSize is converted first because scaleByDensity derives lineHeight from it;
		// lineHeight keeps the value from the last call.
		textSize = dipToPx(textSize);
		paddingLeft = scaleByDensity(paddingLeft);
		paddingRight = scaleByDensity(paddingRight);
		marginLeft = scaleByDensity(marginLeft);
		marginRight = scaleByDensity(marginRight);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setAntiAlias(true);

		// Example: a 1080 px screen at widthRate 1 with 20 px padding and 20 px margin on each
		// side leaves 1000 px. The context must be an Activity, or the cast throws.
		availableWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * widthRate
				- paddingLeft - paddingRight - marginLeft - marginRight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		text = getText().toString();
		int row = 0;
		float width = 0;
		char[] chars = text.toCharArray();
		char[] moreChars = new char[] { '.', '.', '.' };
		float moreWidth = paint.measureText(".");
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			float charWidth = paint.measureText(chars, i, 1);

			// An explicit newline starts a new row; on the last allowed row it ends drawing
			// instead, adding dots if more text follows.
			if (chars[i] == '\n') {
				if (row == maxLines - 1) {
					if (i < length - 1) {
						canvas.drawText(moreChars, 0, 3, width + paddingLeft, lineHeight * (row + 1), paint);
					}
					break;
				}
				row++;
				width = 0;
			} else {
				if (availableWidth - width < charWidth) {
					// the line-width is not enough,change to another line
					row++;
					width = 0;
				}

				if (row < maxLines) {
					// On the last row, dots replace the rest once at most seven dot widths remain.
					if (row == maxLines - 1 && availableWidth - width <= 7 * moreWidth) {
						canvas.drawText(moreChars, 0, 3, width + paddingLeft, lineHeight * (row + 1), paint);
						break;
					} else {
						canvas.drawText(chars, i, 1, width + paddingLeft, lineHeight * (row + 1), paint);
					}
				}

				width += charWidth;
			}

		}

		// Height covers every row reached, e.g. lineHeight 18 with row 2 gives 18 * 3 + 5 = 59 px.
		setHeight(((int) lineHeight) * (row + 1) + 5);
	}

	/**
	 * 密度适配
	 * 
	 * @param value
	 * @return
	 */
	private float scaleByDensity(float value) {
		DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();
		float f = displaymetrics.density;
		// Below density 2 the factor is the density itself; from 2 up it is density + 0.2, e.g.
		// density 3 scales 10 to 32. lineHeight is textSize plus 1, 4 or 5 px for the three bands.
		if (f <= 1.0F) {
			lineHeight = textSize + 1;
		} else if (f < 2.0F) {
			lineHeight = textSize + 4;
		} else {
			f = (float) (f + 0.2);
			lineHeight = textSize + 5;
		}
		return value * f;
	}

	/**
	 * dip和px转换
	 * 
	 * @param dip
	 * @return
	 */
	private float dipToPx(float dip) {
		Context context = getContext();
		Resources r = null;
		if (context == null) {
			r = Resources.getSystem();
		} else {
			r = context.getResources();
		}
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
		return px;
	}

	/**
	 * 设置文本颜色
	 * 
	 * @param color
	 */
	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		paint.setColor(color);
		invalidate();
	};

	@Override
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		invalidate();
	}

}
