/*
 * Draws the tab strip's decorations around its child tab views: top and bottom borders, a
 * selection indicator and vertical dividers between tabs. The constructor reads styled attributes
 * and theme colors once, into final fields and a default colorizer. After that, setScrollPosition
 * stores the selected tab and the scroll fraction and invalidates. drawStrip then reads both
 * values to place the indicator, sliding it between the selected tab and the next one with an
 * interpolator. The drawIndicatorOnTop attribute decides whether the strip is painted beneath or
 * over the tabs, by splitting drawing between onDraw and dispatchDraw.
 */
package com.mivaro.mobile.msd.common.custom.view.smarttablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;

class SmartTabStrip extends LinearLayout {

	private final int                  bottomBorderThickness;
	private final Paint                 borderPaint;

	private final int dividerThickness;
	private final Paint dividerPaint;
	private final float dividerHeightRatio;

	private final int    indicatorThickness;
	/**
	 * -1 spans the full tab bounds and 0 turns the indicator off. Any other value is a fixed pixel
	 * width centered in the tab.
	 */
	private final int indicatorWidth;
	private final float indicatorCornerRadius;
	/**
	 * 0, the default, centers the indicator on a band at the bottom, 1 on a band at the top and 2
	 * at mid-height; see drawIndicator.
	 */
	private final int indicatorGravity;	// Indicator在TAB中的位置
	private final Paint                  indicatorPaint;
	private final RectF                  indicatorRect = new RectF();
	private final boolean indicatorAlwaysInCenter;
	/**
	 * Passed to ViewUtil.getStart and getEnd for every tab edge the indicator uses.
	 */
	private final boolean useContentBounds;
	private final boolean drawIndicatorOnTop;
	private       TabTransitionInterpolator tabInterpolator;

	/**
	 * True draws both borders before the indicator, so the indicator covers them. False draws them
	 * afterwards, over the indicator.
	 */
	private final boolean              drawBordersFirst;
	private final int                  topBorderThickness;
	private final int                  topBorderColor;
	private final int                  bottomBorderColor;

	/**
	 * Written only by setScrollPosition. Only a selectionOffset above 0 makes drawStrip move the
	 * indicator toward selectedPosition + 1.
	 */
	private       int    selectedPosition;
	private       float  selectionOffset;
	/**
	 * Set to the selected position whenever a scroll settles at offset 0.
	 */
	private       int lastSettledPosition;

	private final SimpleTabColorizer    defaultColorizer;
	/**
	 * When non-null, this replaces defaultColorizer in getColorizer.
	 */
	private       TabColorizer customColorizer;

	SmartTabStrip(Context context, AttributeSet attrs) {
		super(context);
		// LinearLayout skips onDraw by default; clearing this flag lets the strip paint itself.
		setWillNotDraw(false);

		// Converts the dp defaults below to pixels; with density 2 the bottom border defaults to 4
		// px and the indicator to 16 px.
		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		// The theme's foreground color is the base for the border and divider defaults.
		final int themeForegroundColor = outValue.data;

		// Keeps the foreground's RGB but swaps in a low alpha, giving a faint tint.
		final int defaultBottomBorderColor = withAlpha(themeForegroundColor,
				(byte) 0x26);

		final int defaultDividerColor = withAlpha(themeForegroundColor,
				(byte) 0x20);

		// Zero, so the top border is drawn only if the attribute sets a positive thickness.
		final int defaultTopBorderThickness = (int) (0 * density);

		final int defaultBottomBorderThickness = (int) (2 * density);

		final int defaultTopBorderColor = withAlpha(themeForegroundColor,
				(byte) 0x26);

		final int defaultIndicatorThickness = (int) (8 * density);    // 指示器高度
		final float defaultIndicatorCornerRadius = 0 * density; // 指示器圆角

		final int defaultDividerThickness = (int) (1 * density);


		// Attributes are read by index, and each fallback applies when the layout leaves that
		// attribute unset.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout);
		final boolean indicatorAlwaysInCenter = a.getBoolean(0, false);
		final boolean useContentBounds = a.getBoolean(1, false);
		final boolean drawBorderFirst = a.getBoolean(2, false);
		final int interpolator = a.getInt(3, 0);
		final int indicatorGravity = a.getInt(4, 0);
		final int indicatorColor = a.getColor(5, 0xFF33B5E5);
		// -1 means no color-array resource was given; see the array choice below.
		final int indicatorColors = a.getResourceId(6, -1);

		final int indicatorThickness = a.getDimensionPixelSize(7, defaultIndicatorThickness);

		// getLayoutDimension also accepts the layout constants, and match_parent is -1, which
		// drawIndicator treats as full tab width.
		final int indicatorWidth = a.getLayoutDimension(8, -1);


		final float indicatorCornerRadius = a.getDimension(9, defaultIndicatorCornerRadius);

		final int topBorderColor = a.getColor(10, defaultTopBorderColor);

		final int topBorderThickness = a.getDimensionPixelSize(11, defaultTopBorderThickness);

		final int bottomBorderColor = a.getColor(12, defaultBottomBorderColor);


		final int bottomBorderThickness = a.getDimensionPixelSize(13, defaultBottomBorderThickness);

		final int dividerColor = a.getColor(14, defaultDividerColor);

		final int dividerColors = a.getResourceId(15, -1);

		final int dividerThickness = a.getDimensionPixelSize(16, defaultDividerThickness);


		final boolean drawIndicatorOnTop = a.getBoolean(28, false);

		// Must come after the last read from a.
		a.recycle();

		// Without an array resource, the single color becomes a one-element array, so every
		// position maps to that color.
		final int[] indicatorColors_ = (indicatorColors == -1) ? new int[]{indicatorColor} : getResources()
				.getIntArray(indicatorColors);

		final int[] dividerColors_ = (dividerColors == -1) ? new int[]{dividerColor} : getResources()
				.getIntArray(dividerColors);

		defaultColorizer = new SimpleTabColorizer();
		defaultColorizer.setIndicatorColors(indicatorColors_);
		defaultColorizer.setDividerColors(dividerColors_);

		this.topBorderThickness = topBorderThickness;
		this.topBorderColor = topBorderColor;

		this.bottomBorderThickness = bottomBorderThickness;
		this.bottomBorderColor = bottomBorderColor;
		// Shared by both borders, so each border draw sets its color first.
		this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.indicatorAlwaysInCenter = indicatorAlwaysInCenter;
		this.useContentBounds = useContentBounds;
		this.drawBordersFirst = drawBorderFirst;
		this.indicatorThickness = indicatorThickness;
		this.indicatorWidth = indicatorWidth;
		this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.indicatorCornerRadius = indicatorCornerRadius;
		this.indicatorGravity = indicatorGravity;

		// Dividers take half the strip height and are centered vertically.
		this.dividerHeightRatio = 0.5f;
		this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.dividerPaint.setStrokeWidth(dividerThickness);
		this.dividerThickness = dividerThickness;

		this.drawIndicatorOnTop = drawIndicatorOnTop;
		// Maps the integer attribute to an interpolator that shapes the indicator's edges and
		// thickness during a swipe.
		tabInterpolator = TabTransitionInterpolator.of(interpolator);
	}

	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color),
				Color.blue(color));
	}

	/**
	 * Mixes the RGB channels linearly, with ratio weighting color1: ratio 0.25 takes a quarter of
	 * color1 and three quarters of color2. Alpha is dropped, so the result is opaque.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	/**
	 * Stores the state that drawStrip reads and schedules a redraw. An offset of exactly 0 marks
	 * the scroll as settled on position.
	 */
	void setScrollPosition(int position, float positionOffset) {
		this.selectedPosition = position;
		this.selectionOffset = positionOffset;
		if (positionOffset == 0.f && lastSettledPosition != selectedPosition) {
			lastSettledPosition = selectedPosition;
		}
		invalidate();
	}

	boolean isIndicatorAlwaysInCenter() {
		return indicatorAlwaysInCenter;
	}

	TabColorizer getColorizer() {
		return customColorizer != null ? customColorizer : defaultColorizer;
	}

	// 布局底部的指示线结构
	@Override
	protected void onDraw(Canvas canvas) {
		// onDraw runs before the children are drawn, so here the strip ends up underneath the tab
		// views.
		if (!drawIndicatorOnTop) {
			drawStrip(canvas);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so a strip drawn after them lands on top.
		super.dispatchDraw(canvas);
		if (drawIndicatorOnTop) {
			drawStrip(canvas);
		}
	}

	/**
	 * Order matters: borders come either before or after the indicator, and dividers always come
	 * last.
	 */
	private void drawStrip(Canvas canvas) {
		final int height = getHeight();
		final int width = getWidth();
		final int childCount = getChildCount();
		final TabColorizer tabColorizer = getColorizer();
		boolean rtl = ViewUtil.isLayoutRtl(this);

		if (drawBordersFirst) {
			drawTopBorder(canvas, 0, width);
			drawBottomBorder(canvas, 0, width, height);
		}

		if (childCount > 0) {
			// selectedPosition must be a valid child index here, because getChildAt returns null
			// otherwise.
			View selectedTitle = getChildAt(selectedPosition);
			int selectedLeft = ViewUtil.getStart(selectedTitle, useContentBounds);
			int selectedRight = ViewUtil.getEnd(selectedTitle, useContentBounds);

			// Swapped under right-to-left layout; the interpolation below mirrors this by pairing
			// right with nextRight.
			if (rtl) {
				int temp = selectedLeft;
				selectedLeft = selectedRight;
				selectedRight = temp;
			}

			int color = tabColorizer.getIndicatorColor(selectedPosition);

			float thickness = indicatorThickness;
			// Interpolates only while partway toward an existing next tab. On the last tab, or at
			// a settled offset, the indicator sits exactly on the selected tab.
			if (selectionOffset > 0.f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// Blends only when the colors differ, since blendColors would also drop their
					// alpha.
					color = blendColors(nextColor, color, selectionOffset);
				}
				// Each edge follows its own curve from the interpolator, so the indicator can
				// stretch and shrink during a swipe.
				float left = tabInterpolator.getLeftEdge(selectionOffset);
				float right = tabInterpolator.getRightEdge(selectionOffset);
				float thick = tabInterpolator.getThickness(selectionOffset);

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				int nextLeft = ViewUtil.getStart(nextTitle, useContentBounds);
				int nextRight = ViewUtil.getEnd(nextTitle, useContentBounds);
				if (rtl) {
					selectedLeft = (int) ((right * nextRight) + ((1f - right) * selectedLeft));
					selectedRight = (int) ((left * nextLeft) + ((1f - left) * selectedRight));
				} else {
					// Each edge moves by its own fraction. With the selected tab at 0..100, the
					// next at 100..200 and both fractions 0.5, the indicator spans 50..150.
					selectedLeft = (int) ((left * nextLeft) + ((1f - left) * selectedLeft));
					selectedRight = (int) ((right * nextRight) + ((1f - right) * selectedRight));
				}
				// thick scales the configured thickness, so 8 px times 0.5 draws 4 px.
				thickness *= thick;
			}
			drawIndicator(canvas, selectedLeft, selectedRight, height, thickness, color);
		}

		if (!drawBordersFirst) {
			drawTopBorder(canvas, 0, width);
			drawBottomBorder(canvas, 0, getWidth(), height);
		}
		// Dividers are drawn after the indicator and borders in either order, so they sit on top.
		drawDividers(canvas, height, childCount);
	}

	private void drawDividers(Canvas canvas, int height, int childCount) {
		if (dividerThickness > 0) {
			// The ratio is clamped to 0..1. With the fixed 0.5 and a 48 px strip, the divider is
			// 24 px tall and runs from 12 to 36.
			final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
			final TabColorizer tabColorizer = getColorizer();
			final int top = (height - dividerHeightPx) / 2;
			final int bottom = top + dividerHeightPx;
			final boolean rtl = ViewUtil.isLayoutRtl(this);
			// Draws childCount - 1 dividers, one after each tab except the last, each colored by
			// the index of the tab before it.
			for (int i = 0; i < childCount - 1; i++) {
				View child = getChildAt(i);
				int end = ViewUtil.getEndPosition(child);
				int size = ViewUtil.getMarginEnd(child);
				// The line sits beyond the child's end edge by its end margin, subtracted under
				// right-to-left layout.
				int x = rtl ? end - size : end + size;
				dividerPaint.setColor(tabColorizer.getDividerColor(i));
				canvas.drawLine(x, top, x, bottom, dividerPaint);
			}
		}
	}

	/**
	 * 指示器绘制
	 *
	 * @param left      左边界的Px值，具体位置由 useContentBounds 值设置
	 * @param thickness 指示器厚度，受indicatorThickness值控制
	 */
	private void drawIndicator(Canvas canvas, int left, int right,
							   int height, float thickness, int color) {
		// A zero configured thickness or a zero width disables the indicator entirely.
		if (indicatorThickness > 0 && indicatorWidth != 0) {
			float top, bottom;

			//调整指示线在TAB中的Gravity
			switch (indicatorGravity) {
				// Each case picks a center line and spreads thickness evenly around it, so a
				// thinner interpolated indicator stays on the same line. Case 1 centers half the
				// configured thickness below the top.
				case 1:
					float gravityBottom = indicatorThickness / 2.f;
					top = gravityBottom - (thickness / 2f);
					bottom = gravityBottom + (thickness / 2f);
					break;
				case 2:
					float gravityCenter = height / 2.f;
					top = gravityCenter - (thickness / 2f);
					bottom = gravityCenter + (thickness / 2f);
					break;
				// Centers half the configured thickness above the bottom: height 48 and thickness
				// 8 give top 40 and bottom 48.
				default:
					float gravityDefault = height - (indicatorThickness / 2f);
					top = gravityDefault - (thickness / 2f);
					bottom = gravityDefault + (thickness / 2f);
					break;
			}

			indicatorPaint.setColor(color);
			// -1 uses the tab edges exactly as given.
			if (indicatorWidth == -1) {
				indicatorRect.set(left, top, right, bottom);
			} else {
				// Centers a fixed width inside the tab: edges 100 and 300 with width 40 give off
				// 80 and a rectangle from 180 to 220.
				float off = (Math.abs(left - right) - indicatorWidth) / 2.0f;
				indicatorRect.set(left + off, top, right - off, bottom);

			}
			// Corners are rounded only for a positive radius.
			if (indicatorCornerRadius > 0) {
				canvas.drawRoundRect(indicatorRect, indicatorCornerRadius,
						indicatorCornerRadius, indicatorPaint);
			} else {
				canvas.drawRect(indicatorRect, indicatorPaint);
			}
		}
	}

	/**
	 * Covers the full width from y 0 down to the border thickness.
	 */
	private void drawTopBorder(Canvas canvas, int startX, int endX) {
		if (topBorderThickness > 0) {
			borderPaint.setColor(topBorderColor);
			canvas.drawRect(startX, 0, endX, topBorderThickness, borderPaint);
		}
	}

	/**
	 * Occupies the last bottomBorderThickness pixels of the strip height.
	 */
	private void drawBottomBorder(Canvas canvas, int startX, int endX, int height) {
		if (bottomBorderThickness > 0) {
			borderPaint.setColor(bottomBorderColor);
			canvas.drawRect(startX, height - bottomBorderThickness, endX,
					height, borderPaint);
		}
	}
}
