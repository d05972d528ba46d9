/*
 * TextView that draws its own text character by character, wrapping at the measured width and
 * stopping after maxLines, and that lets the user select a range of it. onDraw records where each
 * drawn line starts in lineStarts, and offsetAtPoint reads those starts to turn a touch point into
 * a character index. A long press sets selectMode and finds the enclosing ViewPager and ScrollView
 * so they can be kept from taking the drag. Moves then set the highlighted range, and release
 * takes the selected substring and shows a popup of buttons; dismissing the popup clears the
 * highlight.
 */
package com.mivaro.mobile.msd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.sdk.logger.LogX;

public class TextAutoView extends TextView implements View.OnLongClickListener,
		PopupWindow.OnDismissListener {
	private String text;
	/**
	 * Set by scaleDp from the text size and screen density; each drawn line is this many pixels
	 * tall.
	 */
	private float lineHeight;
	Paint paint;
	private LayoutInflater inflater;
	private View popupView;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private TextView popupTitle;
	PopupWindow popupWindow;
	private float textSize, paddingLeft, paddingRight, marginLeft, marginRight,
			maxTextWidth;
	private int maxLines;
	private final String namespace = "http://www.widgets.example/";
	/**
	 * Index of the first character of each drawn line, filled by onDraw and read by offsetAtPoint;
	 * entry 0 is always 0.
	 */
	private int[] lineStarts = new int[100];
	private int lineCount = 0;
	/**
	 * When set, the next draw of non-empty text sets the view height from the line count and then
	 * clears this flag.
	 */
	private boolean needsHeightUpdate = true;
	private ViewPager viewPager;
	private ScrollView scrollView;
	String selectedText;
	/**
	 * Start and end character indexes of the selection, both inclusive; the touch handler keeps
	 * the first no greater than the second.
	 */
	int[] selection = new int[2];
	int textColor;
	boolean highlighting = false;
	private boolean selectMode = false;

	public TextAutoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		textSize = this.getTextSize();
		textColor = this.getCurrentTextColor();

		// Read as integers from the custom attribute namespace and scaled below; maxLines defaults
		// to 2.
		paddingLeft = attrs.getAttributeIntValue(namespace, "paddingLeft", 0);
		paddingRight = attrs.getAttributeIntValue(namespace, "paddingRight", 0);
		marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0);
		marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 0);
		maxLines = attrs.getAttributeIntValue(namespace, "maxLines", 2);

		// scaleDp also sets lineHeight, so textSize must be read before these calls.
		paddingLeft = scaleDp(paddingLeft);
		paddingRight = scaleDp(paddingRight);
		marginLeft = scaleDp(marginLeft);
		marginRight = scaleDp(marginRight);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setAntiAlias(true);
		this.setOnLongClickListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = 0;
		int line = 0;
		text = (String) this.getText().toString();
		char[] word = text.toCharArray();
		char[] dot = { '.', '.', '.' };
		float dotLength = paint.measureText(".");
		int count = word.length;
		float charLength;
		lineStarts[0] = 0;
		// Wrapping is measured against the view width less the left padding; x is the pen position
		// within the current line.
		maxTextWidth = this.getMeasuredWidth() - paddingLeft;
		for (int i = 0; i < count; i++) {
			charLength = paint.measureText(word, i, 1);

			// Selected characters are drawn in the highlight color
			if (highlighting == true) {
				if (i >= selection[0] && i <= selection[1])
					paint.setColor(Color.rgb(0, 141, 239));
				else {
					paint.setColor(textColor);
				}
			}

			// A newline records the next index as the start of the following line and draws
			// nothing.
			if (word[i] == '\n') {
				line++;
				lineStarts[line] = i + 1;
				x = 0;
				if (line >= maxLines)
					break;
			} else {
				// Wrap when the next character does not fit
				if ((maxTextWidth - x) < charLength) {
					line++;
					lineStarts[line] = i;
					x = 0;

					LogX.e(this, line + "--->" + i);
				}
				if (line >= maxLines) {
					break;
				} else if (line == maxLines - 1
						&& this.getTag() != null
						&& this.getTag().toString().equals("close")
						&& (maxTextWidth - x) <= (dotLength * 7)) {
					// Collapsed view ends its last line with an ellipsis
					canvas.drawText(dot, 0, 3, paddingLeft + x,
							(line + 1) * lineHeight - 5, paint);
					break;
				} else {
					canvas.drawText(word, i, 1, paddingLeft + x, (line + 1)
							* lineHeight - 5, paint);
					x += charLength;
				}

			}

		}

		// Index of the last line reached, used by offsetAtPoint as its upper bound.
		lineCount = line;
		if (needsHeightUpdate == true && text != null && !"".equals(text)) {
			needsHeightUpdate = false;
			// For example, last line index 2 and lineHeight 20 give a height of 65.
			setHeight((line + 1) * (int) lineHeight + 5);
		}
	}

	/**
	 * Scales a value by the screen density and sets the line height to match.
	 */
	private float scaleDp(float dp) {
		// Density up to 1 makes lineHeight the text size plus 1, below 2 plus 4, otherwise plus 5
		// with the factor raised by 0.2; for example, density 3 turns 10 into 32.
		float scale = this.getContext().getResources().getDisplayMetrics().density;
		if (scale <= 1)
			lineHeight = textSize + 1;
		else if (scale < 2)
			lineHeight = textSize + 4;
		else {
			scale = (float) (scale + 0.2);
			lineHeight = textSize + 5;
		}

		return dp * scale;
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		textColor = color;
		paint.setColor(color);
		// Clearing highlighting makes the next draw use the new color for every character.
		highlighting = false;
		invalidate();
	}

	/**
	 * Scales a size given for a 480x800 screen to the current display.
	 */
	public int scaleToScreen(float width, String dim) {
		// The view's context must be an Activity for this cast.
		Display display = ((Activity) getContext()).getWindowManager()
				.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		double ratio = 1;
		if (dim == null)
			dim = "WIDTH";

		// Any other dim keeps ratio 1; for example, a 1080 px wide screen scales 63 to 141.
		if ("WIDTH".equals(dim))
			ratio = screenWidth / 480.0;
		else if ("HEIGHT".equals(dim))
			ratio = screenHeight / 800.0;
		return (int) (ratio * width);
	}

	@Override
	public void setMaxLines(int maxLines) {
		// Only this view's own line limit changes and the TextView's super method is not called;
		// the height is recomputed on the next draw.
		this.maxLines = maxLines;
		highlighting = false;
		needsHeightUpdate = true;
		invalidate();
	}

	// Returns the index of the character at the given touch point
	private int offsetAtPoint(float x, float y) {
		int pos = 0;
		if (y <= 0)
			y = 0;
		if (x > maxTextWidth)
			x = maxTextWidth;
		if (y > this.getHeight())
			y = this.getHeight();
		// x at or left of the left padding plus margin moves to the left padding, and y is kept
		// within the view's height.
		if (x <= paddingLeft + marginLeft)
			x = paddingLeft;

		int curLine = (int) (y / lineHeight - 1);
		if (curLine < 0)
			curLine = 0;
		else if (curLine >= lineCount)
			curLine = lineCount;
		text = (String) this.getText().toString();
		char[] word = text.toCharArray();
		int count = word.length;
		float nowX = 0;
		float charLength;
		pos = Math.max(count - 1, 0);
		// Returns the newline index, the last character before a wrap, or the character under x.
		// Otherwise it stays at the last character, or 0 for empty text.
		for (int i = lineStarts[curLine]; i < count; i++) {
			charLength = paint.measureText(word, i, 1);
			if (word[i] == '\n') {
				pos = i;
				break;
			}
			if ((maxTextWidth - nowX) < charLength) {
				pos = i - 1;
				break;
			}
			if (nowX < x && nowX + charLength > x) {
				pos = i;
				break;
			}
			nowX += charLength;
		}
		return pos;
	}

	public void showPopup() {
		final int popupWidth = 322;
		int ScreenWidth = getWidth();
		// The popup and its buttons are built once; later calls only show it again when it is
		// hidden.
		if (popupWindow == null) {
			this.inflater = (LayoutInflater) this.getContext()
					.getSystemService("layout_inflater");
			this.popupView = this.inflater.inflate(R.layout.ui_popup_simple,
					null);
			this.popupWindow = new PopupWindow(popupView,
					(scaleToScreen(popupWidth, "WIDTH")),
					(scaleToScreen(70, "HEIGHT")));
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.update();
			this.popupWindow.setBackgroundDrawable(new BitmapDrawable());

			this.popupTitle = (TextView) this.popupView
					.findViewById(R.id.tv_selection_title);
			this.firstButton = (Button) this.popupView
					.findViewById(R.id.tv_selection_first);
			this.secondButton = (Button) this.popupView
					.findViewById(R.id.tv_selection_second);
			this.thirdButton = (Button) this.popupView
					.findViewById(R.id.tv_selection_third);
			this.fourthButton = (Button) this.popupView
					.findViewById(R.id.tv_selection_fourth);
			initPopupButtons();
			// The offset centers the popup under this view; for example, view width 1000 and
			// scaled popup width 724 give 138.
			this.popupWindow.showAsDropDown(this,
					(ScreenWidth - scaleToScreen(popupWidth, "WIDTH")) / 2, 2);
			this.popupWindow.setOnDismissListener(this);
		} else {
			if (!this.popupWindow.isShowing())
				this.popupWindow.showAsDropDown(this,
						(ScreenWidth - scaleToScreen(popupWidth, "WIDTH")) / 2,
						2);
		}
	}

	/**
	 * Needs the button and title fields found in showPopup; sizes pass through scaleToScreen, and
	 * each listener is given this view.
	 */
	public void initPopupButtons() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				scaleToScreen(63, "WIDTH"), scaleToScreen(50, "HEIGHT"));
		params.gravity = Gravity.CENTER_VERTICAL;
		this.firstButton.setLayoutParams(params);
		this.secondButton.setLayoutParams(params);
		this.thirdButton.setLayoutParams(params);
		this.fourthButton.setLayoutParams(params);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				scaleToScreen(70, "WIDTH"), LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER;
		this.popupTitle.setLayoutParams(params2);

		this.firstButton.setOnClickListener(new PopupFirstButtonListener(this));
		this.secondButton
				.setOnClickListener(new PopupSecondButtonListener(this));
		this.thirdButton.setOnClickListener(new PopupThirdButtonListener(this));
		this.fourthButton
				.setOnClickListener(new PopupFourthButtonListener(this));
		this.popupTitle.setOnClickListener(new PopupTitleClickListener(this));

	}

	public void startHighlight() {
		highlighting = true;
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// In select mode the recorded ViewPager and ScrollView are told not to intercept, so they
		// cannot take the drag before it reaches this view.
		if (selectMode) {
			if (viewPager != null)
				viewPager.requestDisallowInterceptTouchEvent(true);
			if (scrollView != null)
				scrollView.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	// After a long press, dragging selects text and releasing shows the popup
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = true;
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The anchor is recorded on every down, even outside select mode, so the press that
			// later becomes a long press supplies the start of the selection.
			selection[0] = offsetAtPoint(event.getX(), event.getY());
			break;
		}

		// In select mode every event is consumed here and the TextView's own handling is skipped.
		if (selectMode) {
			if (viewPager != null)
				viewPager.requestDisallowInterceptTouchEvent(true);

			if (scrollView != null)
				scrollView.requestDisallowInterceptTouchEvent(true);

			switch (action) {
			case MotionEvent.ACTION_MOVE:
				selection[1] = offsetAtPoint(event.getX(), event.getY());
				if (selection[0] > selection[1]) {
					int temp = selection[1];
					selection[1] = selection[0];
					selection[0] = temp;
				}

				startHighlight();
				break;
			case MotionEvent.ACTION_UP:
				selectMode = false;
				selection[1] = offsetAtPoint(event.getX(), event.getY());
				if (selection[0] > selection[1]) {
					int temp = selection[1];
					selection[1] = selection[0];
					selection[0] = temp;
				}
				String allText = this.getText().toString();
				// The end index is inclusive and capped at the text length; for example, "hello"
				// with selection 1 to 3 gives "ell".
				selectedText = allText.substring(selection[0],
						Math.min(selection[1] + 1, allText.length()));
				showPopup();
				break;
			}
		} else
			res = super.onTouchEvent(event);
		return res;
	}

	@Override
	public boolean onLongClick(View arg0) {
		selectMode = true;
		viewPager = null;
		scrollView = null;
		// Walks up the parents, keeping the nearest ViewPager and the nearest ScrollView;
		// returning false reports the long click as not consumed.
		for (ViewParent p = getParent(); p != null; p = p.getParent()) {
			if (viewPager == null && p instanceof ViewPager)
				viewPager = (ViewPager) p;
			else if (scrollView == null && p instanceof ScrollView)
				scrollView = (ScrollView) p;
		}
		return false;
	}

	@Override
	public void onDismiss() {
		// Restores the normal color, because without highlighting onDraw leaves the paint color as
		// it is.
		highlighting = false;
		paint.setColor(textColor);
		invalidate();
	}
}
