/*
 * Implements an on-screen keyboard that sits in the view tree and edits a bound EditText directly.
 * Every key view from the inflated layout uses this class as its touch listener. A press runs
 * onTouchDown, which switches between the letter, symbol and number pages or inserts or deletes
 * text at the cursor; a release fires the enter callbacks or queues closing of the key preview
 * popup. The int type set by initType decides which number-page keys work, the length caps, and
 * how the cursor steps over group separators. A Handler carries the timed work: delayed show and
 * hide, repeat delete, and shifting the layout given to setMoveView so the field stays above the
 * keys.
 */
package com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * Callers inflate this view from XML, call setBindedEditText and usually initType, then
 * showKeyboard; most key paths dereference mEditText, so binding must come first.
 */
public class PayNewSafeKeyboard extends FrameLayout implements View.OnTouchListener {
	private static String TAG = "NewSafeKeyboard";
	/**
	 * 全部键盘
	 */
	public static final int TYPE_ALL_KEYBOARD = 0;
	/**
	 * 身份证+X键盘
	 */
	public static final int TYPE_IDENTIFIXCATION_CARD_ID = 1;
	/**
	 * 点的数字键盘
	 */
	public static final int TYPE_POINT_NUMBER = 2;
	/**
	 * 全部数字键盘
	 */
	public static final int TYPE_ALL_NUMBER = 3;
	/**
	 * 号码键盘
	 */
	public static final int TYPE_PHONE_NUMBER_KEYBOARD = 4;

	/**
	 * Has no case of its own in initType, so it falls to the default branch and shows the letter
	 * page.
	 */
	public static final int TYPE_RESUME_CHARECTER_KEYBOARD = 5;

	/**
	 * Used with separators in the text: the cursor math expects one at indexes 4, 9, 14 and 19,
	 * and input stops at 23 characters, separators included.
	 */
	public static final int TYPE_BLANK_ID_KEYBOARD = 6;

	private static final boolean SHUFFELFLAG = false;
	private static final int MSG_DEL_INPUT = 1;
	private static final int MSG_HIDE_KEYBOARD = 2;
	private static final int MSG_SHOW_INPUT = 3;
	private static final int MSG_SHOW_INPUT_DELAY = 4;
	private static final int MSG_SHOW_KEYBOARD = 5;
	private static final int MSG_RESET_LOCATION = 6;

	/**
	 * Target of every insert and delete; null until setBindedEditText is called.
	 */
	EditText mEditText;

	/**
	 * Created on the first preview in inputkeyShow and reused after that; it wraps popshowInput.
	 */
	PopupWindow mPopupWindow;
	private Context mContext;

	/**
	 * Added as an invisible child in init; only its size is used, to size the popup and to work
	 * out its offsets.
	 */
	private TextView showInput;
	private TextView popshowInput;
	private TextView keyOnclick;
	private TextView mViewLayoutSafeNote;

	/**
	 * Cleared by showKeyboard and hideKeyboard; hideKeyboard keeps it and changeLocationFlag only
	 * when both are true.
	 */
	public boolean changeFouceFlag = false;
	/**
	 * True from showKeyboard until hideKeyboard.
	 */
	public boolean show = false;
	/**
	 * Set by resetEditTextLocation when it moved needMoveScreen up.
	 */
	private boolean changeLocationFlag = false;

	private ViewGroup needMoveScreen;
	private int screenHeight;

	/**
	 * Gap before the next repeated delete while a delete key is held; it shrinks by 40 ms per
	 * repeat and goes back to 200 on release or cancel.
	 */
	int delayTime = 200;
	private int type = TYPE_ALL_KEYBOARD;

	/**
	 * True while a delete key is held down; MSG_DEL_INPUT keeps rescheduling itself only while
	 * this is set.
	 */
	boolean deldown = false;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, so every
	 * message below runs on that thread in order.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// Despite its name this message closes the key preview; onTouch posts it 100 ms after
			// a key is released.
			case MSG_SHOW_INPUT:
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}

				break;
			case MSG_HIDE_KEYBOARD:
				findViewById(R.id.ll_key_area).setVisibility(GONE);
				break;
			// Repeat delete. The first repeat comes 200 ms after the press; later gaps go 200,
			// 160, 120, 80, 40 and then 0, because once delayTime reaches 0 the 40 ms step stops.
			case MSG_DEL_INPUT:
				if (deldown) {
					int cursorPos = mEditText.getSelectionStart();
					deleteKey(cursorPos);

					handler.sendEmptyMessageDelayed(MSG_DEL_INPUT, delayTime);

					if (delayTime >= 40) {
						delayTime -= 40;
					}
				} else {
					delayTime = 200;
				}
				break;
			// The field is moved before the key area becomes visible.
			case MSG_SHOW_KEYBOARD:
				// 先调整输入框位置，再显示键盘
				resetEditTextLocation();
				LinearLayout ll = findViewById(R.id.ll_key_area);
				ll.setVisibility(View.VISIBLE);

				break;
			case MSG_RESET_LOCATION:
				resetEditTextLocation();
				break;
			}

		};
	};
	private Animation mKeyBoardShowAnimation;
	private Animation mKeyBoardHideAnimation;
	private int screen_width;
	private int screen_height;
	private float screen_density;

	/**
	 * Reads the application's display metrics; screenHeight holds the same pixel height and is
	 * what moveFlag and resetEditTextLocation compare against.
	 */
	public void getDisplayMetrics(Context context) {
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		screenHeight = screen_height;
		screen_density = dm.density;

	}

	/**
	 * Pending show and reset messages are removed, so a showKeyboard call made less than 400 ms
	 * earlier cannot bring the keys back after this hide.
	 */
	public void hideKeyboard() {
		handler.removeMessages(MSG_SHOW_KEYBOARD);
		handler.removeMessages(MSG_RESET_LOCATION);
		if (changeLocationFlag && changeFouceFlag) {
			handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
		} else {
			changeLocationFlag = false;
			changeFouceFlag = false;

			handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
		}

		// Clears the top margin that resetEditTextLocation may have set.
		comebackEditLocation();
		show = false;
	}

	/**
	 * Always returns false, so each key view still runs its own touch handling. The press does the
	 * edit, while the release handles enter and ends a repeat delete.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 显示输入键值
			onTouchDown(v);
			// A delete press has already deleted one character in onTouchDown; this starts the
			// repeat 200 ms later.
			if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete
					|| v.getId() == R.id.keyboard_sign_del_button) {
				deldown = true;
				handler.sendEmptyMessageDelayed(MSG_DEL_INPUT, 200);
				return false;
			}

		}
		// A cancelled gesture on a delete key stops the repeat the same way a release does.
		if (event.getAction() == MotionEvent.ACTION_CANCEL
				&& (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete
						|| v.getId() == R.id.keyboard_sign_del_button)) {
			deldown = false;
			delayTime = 200;
			handler.removeMessages(MSG_DEL_INPUT);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {

			// Enter fires the ok listener and then the confirm listener. The default ok listener
			// from init hides the keyboard.
			if (v.getId() == R.id.key_enter || v.getId() == R.id.keyboard_number_button_enter) {
				if (mOnOkClickedListener != null) {
					mOnOkClickedListener.OnOkClicked();
				}
				if (mOnConfirmClickedListener != null) {
					// 确认点击的回调
					mOnConfirmClickedListener.OnConfirmClicked();
				}
			} else {
				// The preview closes 100 ms after release; inputkeyShow removes this message if
				// another key is pressed first.
				handler.sendEmptyMessageDelayed(MSG_SHOW_INPUT, 100);
				if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete
						|| v.getId() == R.id.keyboard_sign_del_button) {
					deldown = false;
					delayTime = 200;
					handler.removeMessages(MSG_DEL_INPUT);
				}
			}
		}
		return false;
	}

	/**
	 * The tag lets code that holds only the EditText reach this keyboard.
	 */
	public void setBindedEditText(EditText paramEditText) {
		mEditText = paramEditText;
		mEditText.setTag(this);
	}

	/**
	 * Its layout params are cast to FrameLayout.LayoutParams in comebackEditLocation and
	 * resetEditTextLocation, so the view must be a FrameLayout child or a ClassCastException
	 * follows.
	 */
	public void setMoveView(ViewGroup layout) {
		this.needMoveScreen = layout;
	}

	/**
	 * mViewLayoutSafeNote is looked up in init, so this works only after inflation.
	 */
	public void setTitleVisible() {
		mViewLayoutSafeNote.setVisibility(View.VISIBLE);
	}

	/**
	 * Calls made while a show is still pending are ignored. Each call posts the show and a second
	 * location reset for 400 ms ahead; the reset is queued after the show, so it runs once the
	 * keys have been made visible.
	 */
	public void showKeyboard() {
		if (!handler.hasMessages(MSG_SHOW_KEYBOARD)) {
			if (!moveFlag()) {
				handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
			} else {
				handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
			}
			changeLocationFlag = false;
			changeFouceFlag = false;

			handler.sendEmptyMessageDelayed(MSG_RESET_LOCATION, 400);
			show = true;
			// -1 is out of range, so setSelection puts the cursor at the end of the text.
			setSelection(mEditText, -1);
		}
	}

	public PayNewSafeKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PayNewSafeKeyboard(Context context) {
		this(context, null);
	}

	public PayNewSafeKeyboard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * All set-up runs here because it finds the key views by id among the inflated children; a
	 * keyboard built only with a constructor is never initialised.
	 */
	@Override
	protected void onFinishInflate() {
		init();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			// Keeps the keyboard's screen position up to date whenever its bounds change.
			getLocationOnScreen(mParentLocation);
		}
	}

	/**
	 * Filled with the pressed key's screen position in onTouchDown before the preview is shown.
	 */
	private int[] mActionDownLocation = new int[2];

	private int[] mParentLocation = new int[2];

	/**
	 * Page of the full keyboard currently showing: letters, numbers or symbols.
	 */
	private Keyboard_Type mKeyBoardType = Keyboard_Type.abc;

	private OnOkClickedListener mOnOkClickedListener;

	private OnConfirmClickedListener mOnConfirmClickedListener;

	private OnDeleteClickedListener mOnDeleteClickedListener;

	/**
	 * Undoes resetEditTextLocation by setting the moved layout's top margin back to 0.
	 */
	private void comebackEditLocation() {
		if (needMoveScreen != null) {

			LayoutParams layoutParams = (LayoutParams) needMoveScreen
					.getLayoutParams();
			layoutParams.topMargin = 0;

			needMoveScreen.setLayoutParams(layoutParams);
			needMoveScreen.invalidate();
		}
	}

	/**
	 * Removes the character before pos, plus one more when pos sits right after a separator, then
	 * puts the cursor at the new position. Nothing happens when pos is 0 or below.
	 */
	final void deleteKey(int pos) {
		if (mEditText.getText() != null && mEditText.getTextSize() > 0) {
			String text = mEditText.getText().toString();

			if (text != null && text.length() > 0 && pos > 0) {
				int newPos = pos - 1;

				// 分隔符位置需要多删除一个字符
				if (type == TYPE_PHONE_NUMBER_KEYBOARD) {

					// Phone type, separators at indexes 3 and 8. With "138 1234" and pos 4, newPos
					// becomes 2, so "8 " is removed, leaving "131234" with the cursor at 2.
					if (pos % 5 == 4) {
						newPos = newPos - 1;
					}

				} else if (type == TYPE_BLANK_ID_KEYBOARD) {

					// With separators at 4, 9 and so on, pos 5 gives newPos 3, so the digit at
					// index 3 and the separator at index 4 are both removed.
					if (pos % 5 == 0) {
						newPos = newPos - 1;
					}

				}
				// The whole text is replaced, so the cursor is set again on the next line.
				mEditText.setText(text.substring(0, newPos) + text.substring(pos));
				setSelection(mEditText, newPos);

			}

		}

	}

	/**
	 * Called on release of either enter key, before the confirm listener.
	 */
	public interface OnOkClickedListener {
		void OnOkClicked();
	}

	public interface OnConfirmClickedListener {
		void OnConfirmClicked();
	}

	/**
	 * Called on each delete key press before the delete; repeats from the handler call deleteKey
	 * without it.
	 */
	public interface OnDeleteClickedListener {
		void OnDeleteClicked();
	}

	/**
	 * Null until setBindedEditText is called.
	 */
	public EditText getmEditText() {
		return mEditText;
	}

	/**
	 * 在插入点所在的位置插入输入的字符
	 * 
	 * @param keyvalue
	 * @param pos
	 */
	private void directShow(String keyvalue, int pos) {
		// When pos is -1 (no cursor), the else branch replaces the whole text with the key value.
		if (mEditText.getText() != null) {
			String text = mEditText.getText().toString();

			if (text != null && pos >= 0) {
				mEditText.setText(text.substring(0, pos) + keyvalue + text.substring(pos));
				int newpos = pos + keyvalue.length();

				// Steps the cursor past the separator expected right after the typed digit. Phone
				// with "138" and pos 3 gives newpos 5; if no separator has been added,
				// setSelection clamps the cursor to the text length, 4.
				if (type == PayNewSafeKeyboard.TYPE_PHONE_NUMBER_KEYBOARD) {
					if (pos % 5 == 3) {
						newpos = newpos + 1;
					}

				} else if (type == PayNewSafeKeyboard.TYPE_BLANK_ID_KEYBOARD) {
					if (pos % 5 == 4) {
						newpos = newpos + 1;
					}

				}

				setSelection(mEditText, newpos);

			} else {
				mEditText.setText(keyvalue);
				setSelection(mEditText, -1);
			}

		} else {

			mEditText.setText(keyvalue);
			LogUtils.d("directShow", "key = " + keyvalue);

			setSelection(mEditText, -1);

		}

	}

	/**
	 * 将字符串数组转换为字符数组
	 * 
	 * @param string
	 * @return
	 */
	private Character[] getKet(String[] string) {
		// Keeps only the first character of each string; longer strings are logged and cut, and an
		// empty string makes charAt(0) throw.
		Character[] key = new Character[string.length];
		for (int index = 0; index < string.length; index++) {
			if (string[index].length() > 1) {
				LogUtils.d("ShuffelUtil", "Error " + string[index]);
			}
			key[index] = string[index].charAt(0);
		}
		return key;
	}
	private void init() {

		// Resources and the popup views use the application instance, not the context the view was
		// inflated with.
		mContext = CashierApplication.getInstance();
		getDisplayMetrics(mContext);
		mKeyBoardShowAnimation = AnimationUtils.loadAnimation(mContext,
				R.anim.paysdk_push_up_in);
		mKeyBoardHideAnimation = AnimationUtils.loadAnimation(mContext,
				R.anim.paysdk_push_down_out);

		mViewLayoutSafeNote = (TextView) findViewById(R.id.safeNote);

		showInput = new TextView(mContext);
		popshowInput = new TextView(mContext);
		// 65 × 78 dp, turned into pixels with the screen density; inputkeyShow uses these sizes to
		// place the preview.
		LayoutParams lp = new LayoutParams(
				(int) (65 * screen_density), (int) (78 * screen_density));
		lp.gravity = Gravity.TOP | Gravity.LEFT;

		showInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
		showInput.setLayoutParams(lp);
		popshowInput.setTextColor(getResources().getColor(
				R.color.paysdk_keyboard_text_color));
		popshowInput
				.setBackgroundResource(R.drawable.paysdk_keyboard_new_pop_show);
		popshowInput.setGravity(Gravity.CENTER);

		showInput.setVisibility(View.INVISIBLE);

		addView(showInput);

		// The order matters: switchKeyboardType needs the row views from initCharerterKeyboard,
		// the character tables from initKey, and ibShift and tvType.
		initCharerterKeyboard();
		initKey();

		switchKeyboardType(Keyboard_Type.abc, Keyboard_Shift_State.Shift_up);

		// The default enter action hides the keyboard; setOnOkClickedListener replaces it.
		mOnOkClickedListener = new OnOkClickedListener() {

			public void OnOkClicked() {
				hideKeyboard();

			}
		};
		initSignText();
		initNumberKeyBoard();

	}

	private LinearLayout keyboard_charerter_layout;
	/**
	 * The bottom-row area is looked up first because tvType, the symbol toggle, space and enter
	 * are searched inside it.
	 */
	private void initCharerterKeyboard() {

		keyboard_charerter_sign_ll_key_area = findViewById(
				R.id.keyboard_charerter_sign_ll_key_area);
		keyboard_charerter_layout = findViewById(
				R.id.keyboard_charerter_layout);
		ibDel = (ImageButton) keyboard_charerter_layout
				.findViewById(R.id.key_del1);
		ibDel.setOnTouchListener(this);
		ibDel.setClickable(true);

		ibShift = (LinearLayout) keyboard_charerter_layout
				.findViewById(R.id.key_ABC);

		ibShift.setOnTouchListener(this);
		ibShift.setClickable(true);
		LinearLayout ll_row1 = keyboard_charerter_layout
				.findViewById(R.id.row1_frame);
		int count = ll_row1.getChildCount();
		// Every row child must be a TextView, and a row may hold at most 10, 9 or 7 children to
		// fit tvRow1, tvRow2 and tvRow3, or the cast or the array store throws.
		for (int i = 0; i < count; i++) {
			TextView view = (TextView) (ll_row1.getChildAt(i));
			tvRow1[i] = view;
			view.setOnTouchListener(this);
			view.setClickable(true);
		}

		LinearLayout ll_row2 = keyboard_charerter_layout
				.findViewById(R.id.row2_frame);
		count = ll_row2.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView view = (TextView) (ll_row2.getChildAt(i));
			tvRow2[i] = view;
			view.setOnTouchListener(this);
			view.setClickable(true);
		}

		LinearLayout ll_row3 = keyboard_charerter_layout
				.findViewById(R.id.row3_frame);
		count = ll_row3.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView view = (TextView) (ll_row3.getChildAt(i));
			tvRow3[i] = view;
			view.setOnTouchListener(this);
			view.setClickable(true);
		}

		tvType = keyboard_charerter_sign_ll_key_area.findViewById(R.id.key_123);
		tvType.setOnTouchListener(this);
		tvType.setClickable(true);

		keyboard_goto_sign = keyboard_charerter_sign_ll_key_area
				.findViewById(R.id.keyboard_goto_sign);
		keyboard_goto_sign.setOnTouchListener(this);
		keyboard_goto_sign.setClickable(true);

		TextView douhao = keyboard_charerter_sign_ll_key_area
				.findViewById(R.id.keyboard_douhao);
		douhao.setOnTouchListener(this);
		douhao.setClickable(true);

		TextView space = keyboard_charerter_sign_ll_key_area
				.findViewById(R.id.key_space);
		space.setOnTouchListener(this);
		space.setClickable(true);

		TextView dianhao = keyboard_charerter_sign_ll_key_area
				.findViewById(R.id.keyboard_dianhao);
		dianhao.setOnTouchListener(this);
		dianhao.setClickable(true);

		TextView enter = keyboard_charerter_sign_ll_key_area
				.findViewById(R.id.key_enter);
		enter.setOnTouchListener(this);
		enter.setClickable(true);
	}

	private Character[] row1Sign;
	private Character[] row2Sign;
	private Character[] row3Sign;
	private LinearLayout keyboard_sign_layout;

	/**
	 * Symbol labels come from the string arrays; each row's array must have at least as many
	 * entries as the row has children.
	 */
	private void initSignText() {
		keyboard_sign_layout = findViewById(R.id.keyboard_sign_layout);
		row1Sign = getKet(getResources().getStringArray(
				R.array.paysdk_sign_row1_array));
		row2Sign = getKet(getResources().getStringArray(
				R.array.paysdk_sign_row2_array));
		row3Sign = getKet(getResources().getStringArray(
				R.array.paysdk_sign_row3_array));
		LinearLayout sign_ll_row1 = keyboard_sign_layout
				.findViewById(R.id.keyboard_sign_row1);
		int count = sign_ll_row1.getChildCount();
		for (int i = 0; i < count; i++) {

			TextView view = (TextView) (sign_ll_row1.getChildAt(i));
			view.setText(row1Sign[i] + "");
			view.setOnTouchListener(this);
			view.setClickable(true);

		}

		LinearLayout row2_sign = keyboard_sign_layout
				.findViewById(R.id.keyboard_sign_row2);
		count = row2_sign.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView view = (TextView) (row2_sign.getChildAt(i));
			view.setText(row2Sign[i] + "");
			view.setOnTouchListener(this);
			view.setClickable(true);

		}

		LinearLayout row3_sign = keyboard_sign_layout
				.findViewById(R.id.keyboard_sign_row3);
		count = row3_sign.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView view = (TextView) (row3_sign.getChildAt(i));
			view.setText(row3Sign[i] + "");
			view.setOnTouchListener(this);
			view.setClickable(true);

		}

		ImageButton rowkeySign = (ImageButton) keyboard_sign_layout
				.findViewById(R.id.keyboard_sign_del_button);
		rowkeySign.setOnTouchListener(this);

	}

	private LinearLayout keyboard_number_style_layout;

	private LinearLayout keyboard_charerter_sign_ll_key_area;

	/**
	 * Digit keys keep the labels from the layout. setNumListener casts every row child to
	 * TextView, so the rows hold only TextViews.
	 */
	private void initNumberKeyBoard() {
		keyboard_number_style_layout = findViewById(R.id.keyboard_number_style_layout);
		LinearLayout row_one = keyboard_number_style_layout
				.findViewById(R.id.keyboard_number_row_one);
		setNumListener(row_one);
		LinearLayout row_two = keyboard_number_style_layout
				.findViewById(R.id.keyboard_number_row_two);
		setNumListener(row_two);

		LinearLayout row_three = keyboard_number_style_layout
				.findViewById(R.id.keyboard_number_row_three);
		setNumListener(row_three);
		LinearLayout row_four = keyboard_number_style_layout
				.findViewById(R.id.keyboard_number_row_four);
		setNumListener(row_four);
		ImageButton delButton = (ImageButton) keyboard_number_style_layout
				.findViewById(R.id.keyboard_number_button_delete);
		delButton.setOnTouchListener(this);
		TextView enterButton = keyboard_number_style_layout
				.findViewById(R.id.keyboard_number_button_enter);
		enterButton.setClickable(true);
		enterButton.setOnTouchListener(this);
	}

	private void setNumListener(LinearLayout linearLayout) {
		int count = linearLayout.getChildCount();
		for (int i = 0; i < count; i++) {

			TextView view = (TextView) (linearLayout.getChildAt(i));
			view.setOnTouchListener(this);
			view.setClickable(true);

		}
	}

	/**
	 * Sets type and configures the two variable keys on the number page. A key given a null touch
	 * listener but left clickable still takes touches and does nothing.
	 */
	public void initType(int typeIn) {
		this.type = typeIn;
		// Looked up here as well so this works before initNumberKeyBoard has run;
		// keyboard_charerter_sign_ll_key_area still has to come from init.
		if (keyboard_number_style_layout == null) {
			keyboard_number_style_layout = findViewById(R.id.keyboard_number_style_layout);
		}
		TextView keyType = (TextView) keyboard_number_style_layout
				.findViewById(R.id.keyboard_number_text_character);
		TextView keySign = (TextView) keyboard_number_style_layout
				.findViewById(R.id.keyboard_number_text_sign);
		// Left key / right key per type: full keyboard "abc" / "#+=", point "." / blank, ID card
		// "X" / blank, phone, blank-ID and all-number both blank.
		switch (type) {
		case TYPE_ALL_KEYBOARD:// 全部键盘的数字页

			keyboard_number_style_layout.setVisibility(View.VISIBLE);

			keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);

			keyType.setText("abc");
			keyType.setClickable(true);
			keyType.setOnTouchListener(this);
			keyType.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
			keySign.setText("#+=");
			keySign.setClickable(true);
			keySign.setOnTouchListener(this);
			keySign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
			break;
		case TYPE_POINT_NUMBER:// 带小数点的数字输入

			keyboard_number_style_layout.setVisibility(View.VISIBLE);

			keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);

			keyType.setText(".");
			keyType.setClickable(true);
			keyType.setOnTouchListener(this);
			keyType.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
			keySign.setText("");
			keySign.setClickable(true);
			keySign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
			keySign.setOnTouchListener(null);
			break;
		case TYPE_PHONE_NUMBER_KEYBOARD:// 移动号码
		case TYPE_BLANK_ID_KEYBOARD:

			keyboard_number_style_layout.setVisibility(View.VISIBLE);

			keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);

			keyType.setText("");
			keyType.setClickable(true);
			keyType.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
			keyType.setOnTouchListener(null);
			keySign.setText("");
			keySign.setClickable(true);
			keySign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
			keySign.setOnTouchListener(null);

			break;
		case TYPE_IDENTIFIXCATION_CARD_ID:// 身份证输入

			keyboard_number_style_layout.setVisibility(View.VISIBLE);

			keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);

			keyType.setText("X");
			keyType.setClickable(true);
			keyType.setOnTouchListener(this);
			keyType.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
			keySign.setText("");
			keySign.setClickable(true);
			keySign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
			keySign.setOnTouchListener(null);

			break;
		case TYPE_ALL_NUMBER: // 数字输入
			keyboard_number_style_layout.setVisibility(View.VISIBLE);

			keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);

			keyType.setText("");
			keyType.setClickable(true);
			keyType.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
			keyType.setOnTouchListener(null);

			keySign.setText("");
			keySign.setClickable(true);
			keySign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
			keySign.setOnTouchListener(null);
			break;
		// Shows the letter page with the symbols hidden and resets the page to abc, but leaves the
		// shift state and row labels as they are.
		default:

			keyboard_number_style_layout.setVisibility(View.GONE);

			keyboard_charerter_sign_ll_key_area.setVisibility(View.VISIBLE);

			keyboard_sign_layout.setVisibility(View.GONE);

			keyboard_charerter_layout.setVisibility(View.VISIBLE);

			mKeyBoardType = Keyboard_Type.abc;
			keyboard_goto_sign.setText("#+=");
			keyType.setText("abc");
			keyType.setClickable(true);
			keyType.setOnTouchListener(this);
			keyType.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

			keySign.setText("#+=");
			keySign.setClickable(true);
			keySign.setOnTouchListener(this);
			keySign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

			break;
		}

	}

	private Character[] row1Abc;
	private Character[] row2Abc;
	private Character[] row3Abc;
	private Character[] row1NumUp;
	private Character[] row2NumUp;
	private Character[] row3NumUp;
	private Character[] row2NumDown;
	private Character[] row3NumDown;

	/**
	 * There is no shifted first row for the number page; switchKeyboardType reuses row1NumUp for
	 * both shift states.
	 */
	private void initKey() {
		row1Abc = getKet(getResources().getStringArray(
				R.array.paysdk_keyboard_row1_abc_shift_up));

		row2Abc = getKet(getResources().getStringArray(
				R.array.paysdk_keyboard_row2_abc_shift_up));
		row3Abc = getKet(getResources().getStringArray(
				R.array.paysdk_keyboard_row3_abc_shift_up));

		row1NumUp = getKet(getResources().getStringArray(
				R.array.paysdk_keyboard_row1_num_shift_up));

		row2NumUp = getKet(getResources().getStringArray(
				R.array.paysdk_keyboard_row2_num_shift_up));
		row3NumUp = getKet(getResources().getStringArray(
				R.array.paysdk_keyboard_row3_num_shift_up));

		row2NumDown = getKet(getResources().getStringArray(
				R.array.paysdk_keyboard_row2_num_shift_down));
		row3NumDown = getKet(getResources().getStringArray(
				R.array.paysdk_keyboard_row3_num_shift_down));

	}

	/**
	 * The location argument is not read; the position comes from the anchor view and the offsets
	 * below.
	 */
	private void inputkeyShow(String input, View view, int[] location) {

		LayoutParams lp = (LayoutParams) showInput.getLayoutParams();
		// Made once and sized from showInput, which is laid out even though it is invisible.
		if (mPopupWindow == null) {
			popshowInput.setWidth(showInput.getWidth());
			popshowInput.setHeight(showInput.getHeight());
			popshowInput.setVisibility(View.VISIBLE);

			mPopupWindow = new PopupWindow(popshowInput,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		}

		int keywidth = 0;
		int keyheight = 0;

		if (tvRow1 != null && tvRow1.length > 0) {
			keywidth = tvRow1[0].getWidth();
			keyheight = view.getHeight();
		}
		// Centres the popup on the key. A 100 px key and a 130 px popup (65 dp at density 2) give
		// xoff = -15.
		int xoff = (keywidth - lp.width) / 2;

		// On the number page, the width of the character key is used instead of the letter key's.
		if (keyboard_number_style_layout.getVisibility() == View.VISIBLE) {
			TextView tmp = keyboard_number_style_layout
					.findViewById(R.id.keyboard_number_text_character);
			xoff = (tmp.getWidth() - lp.width) / 2;
		}

		// showAsDropDown puts the popup under the anchor, so moving up by the key height and the
		// popup height puts its bottom at the key's top. A 120 px key and a 156 px popup give yoff
		// = -276.
		int yoff = -keyheight - lp.height;

		popshowInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
		popshowInput.setText(input);

		// Removes a close still pending from the last key release, so this preview is not closed
		// at once.
		handler.removeMessages(MSG_SHOW_INPUT);
		mPopupWindow.showAsDropDown(view, xoff, yoff);

		mPopupWindow.update();

	}

	/**
	 * False only when the key area's bottom edge is exactly at screenHeight; for example, top 1400
	 * plus height 520 on a 1920 px screen gives false.
	 */
	private boolean moveFlag() {

		LinearLayout keyLayout = (LinearLayout) findViewById(R.id.ll_key_area);
		int keyHeight = keyLayout.getHeight();
		int[] keylocation = new int[2];
		keyLayout.getLocationOnScreen(keylocation);
		if (keylocation[1] + keyHeight == screenHeight) {
			LogUtils.d(TAG, "moveFlag() = false");
			return false;
		} else {
			LogUtils.d(TAG, "moveFlag() = true");
			return true;
		}

	}

	private void onTouchDown(View v) {

		// -1 when the field has no cursor, which makes directShow replace the whole text.
		int pos = mEditText.getSelectionStart();

		if (v.getId() != R.id.key_del1
				&& v.getId() != R.id.keyboard_number_button_delete
				&& v.getId() != R.id.keyboard_sign_del_button) {

			// Opens the number page from the letter or symbol page; initType also sets type to
			// TYPE_ALL_KEYBOARD from here on.
			if (v.getId() == R.id.key_123) {

				if (mKeyBoardType == Keyboard_Type.abc) {
					mKeyBoardType = Keyboard_Type.num;
				} else if (mKeyBoardType == Keyboard_Type.sign) {
					mKeyBoardType = Keyboard_Type.num;
				}
				initType(TYPE_ALL_KEYBOARD);

			} else if (v.getId() == R.id.keyboard_goto_sign) {

				if (mKeyBoardType == Keyboard_Type.abc) {
					mKeyBoardType = Keyboard_Type.sign;
					keyboard_sign_layout.setVisibility(View.VISIBLE);
					keyboard_charerter_layout.setVisibility(View.GONE);
					keyboard_goto_sign.setText("abc");

				} else if (mKeyBoardType == Keyboard_Type.sign) {
					mKeyBoardType = Keyboard_Type.abc;
					keyboard_sign_layout.setVisibility(View.GONE);
					keyboard_charerter_layout.setVisibility(View.VISIBLE);
					keyboard_goto_sign.setText("#+=");
				}

			} else if (v.getId() == R.id.key_space) {
				// The space key gets its own branch because the general path below trims each key
				// label.
				directShow(" ", pos);

			} else if (v.getId() == R.id.key_ABC) {
				// Flips the shift state and rewrites the row labels for the current page.
				if (mShiftState == Keyboard_Shift_State.Shift_up) {
					mShiftState = Keyboard_Shift_State.Shift_down;
				} else {
					mShiftState = Keyboard_Shift_State.Shift_up;
				}
				switchKeyboardType(mKeyBoardType, mShiftState);

			} else if (v.getId() != R.id.key_enter
					&& v.getId() != R.id.keyboard_number_button_enter) {

				// Only character keys get this far; enter is handled on release in onTouch.
				if (v.getId() == R.id.keyboard_number_text_character) {
					if (type == TYPE_ALL_NUMBER) {
						return;
					} else {

						// On the full keyboard this key reads "abc" and goes back to the letter
						// page without typing anything.
						if (type == TYPE_ALL_KEYBOARD
								|| mKeyBoardType == Keyboard_Type.num) {

							keyboard_number_style_layout.setVisibility(View.GONE);
							keyboard_charerter_sign_ll_key_area.setVisibility(View.VISIBLE);
							keyboard_charerter_layout.setVisibility(View.VISIBLE);

							keyboard_sign_layout.setVisibility(View.GONE);

							mKeyBoardType = Keyboard_Type.abc;
							keyboard_goto_sign.setText("#+=");
							return;

						} else {
							// Only one "." is allowed; into an empty field "." is accepted as the
							// first character.
							if (type == TYPE_POINT_NUMBER
									&& mEditText != null
									&& !TextUtils
											.isEmpty(mEditText.getText().toString())) {
								if (mEditText.getText().toString().contains(".")) {
									return;
								}
							} else if (type == TYPE_IDENTIFIXCATION_CARD_ID
									&& mEditText != null) {
								// Once an X is present, no further X is accepted. X is taken only
								// with the cursor at 15 or 17, that is as the 16th or 18th
								// character.
								if (mEditText.getText().toString().contains("X")) {
									return;
								}

								// X只能出现在第15位或第18位
								if (pos != 15 && pos != 17) {
									return;
								}

							}
						}
					}

				} else if (v.getId() == R.id.keyboard_number_text_sign) {

					// On the full keyboard this key opens the symbol page; for every other type it
					// does nothing.
					if (type == TYPE_ALL_KEYBOARD
							|| mKeyBoardType == Keyboard_Type.num) {
						keyboard_number_style_layout.setVisibility(View.GONE);
						keyboard_charerter_sign_ll_key_area.setVisibility(View.VISIBLE);
						keyboard_charerter_layout.setVisibility(View.GONE);
						keyboard_sign_layout.setVisibility(View.VISIBLE);

						mKeyBoardType = Keyboard_Type.sign;
						keyboard_goto_sign.setText("abc");
					}
					return;

				}
				// The caps count separators too: 13 characters for phone, 23 for blank-ID; ID card
				// input also stops once an X is present.
				if (type == TYPE_PHONE_NUMBER_KEYBOARD) {

					if (mEditText.getText().length() >= 13) {
						return;
					}

				} else if (type == TYPE_BLANK_ID_KEYBOARD) {
					if (mEditText.getText().length() >= 23) {
						return;
					}
				} else if (type == TYPE_IDENTIFIXCATION_CARD_ID) {
					if (mEditText.getText().length() >= 18
							|| mEditText.getText().toString().contains("X")) {
						return;
					}
				}

				// Reads the label of the pressed key by looking it up by id within this keyboard.
				keyOnclick = (TextView) findViewById(v.getId());

				v.getLocationOnScreen(mActionDownLocation);

				// No preview popup is shown for the phone, all-number and blank-ID types.
				if (type != PayNewSafeKeyboard.TYPE_PHONE_NUMBER_KEYBOARD
						&& type != PayNewSafeKeyboard.TYPE_ALL_NUMBER
						&& type != PayNewSafeKeyboard.TYPE_BLANK_ID_KEYBOARD) {
					inputkeyShow(keyOnclick.getText().toString().trim(), v,
							mActionDownLocation);

				}
				directShow(keyOnclick.getText().toString().trim(), pos);
			}

		} else {

			// The listener runs before the character is removed.
			if (mOnDeleteClickedListener != null) {
				mOnDeleteClickedListener.OnDeleteClicked();
			}
			deleteKey(pos);

		}

	}

	/**
	 * If the field's bottom edge falls below the top of the key area, the layout is moved up with
	 * a negative top margin so the field ends 15 px above the keys.
	 */
	final void resetEditTextLocation() {
		if (needMoveScreen != null) {
			LinearLayout keyLayout = (LinearLayout) findViewById(R.id.ll_key_area);
			int keyHeight = keyLayout.getHeight();

			int[] location = new int[2];
			mEditText.getLocationOnScreen(location);
			int inputLocaiton = location[1];
			int editHeight = mEditText.getHeight();

			if ((screenHeight - keyHeight) < (inputLocaiton + editHeight)) {

				LayoutParams layoutParams = (LayoutParams) needMoveScreen
						.getLayoutParams();
				// Screen 1920, keys 700, field top 1300 and height 100: 1220 < 1400, so topMargin
				// = 1920 - 700 - 1300 - 100 - 15 = -195.
				layoutParams.topMargin = screenHeight - keyHeight
						- inputLocaiton - editHeight - 15;

				needMoveScreen.setLayoutParams(layoutParams);

				needMoveScreen.invalidate();

				changeLocationFlag = true;

			}
		}
	}

	/**
	 * Positions below 0 or past the end put the cursor at the end of the text.
	 */
	private void setSelection(EditText editText, int pos) {
		Editable editable = editText.getText();
		int len = editable.length();
		if (pos < 0 || pos > len) {

			Selection.setSelection(editable, len);
		} else {
			Selection.setSelection(editable, pos);
		}
	}

	/**
	 * abc is the letter page, num the number page, and sign the symbol page.
	 */
	enum Keyboard_Type {
		abc, num, sign
	};

	/**
	 * Shift_up uses the loaded tables as they are; Shift_down uppercases the letters and uses the
	 * shift-down number tables.
	 */
	enum Keyboard_Shift_State {
		Shift_down, Shift_up
	};

	private Keyboard_Shift_State mShiftState = Keyboard_Shift_State.Shift_up;

	/**
	 * Created with the object, before onFinishInflate, so initCharerterKeyboard can fill them.
	 */
	private TextView[] tvRow1 = new TextView[10];
	private TextView[] tvRow2 = new TextView[9];
	private TextView[] tvRow3 = new TextView[7];
	private TextView tvType;
	private TextView keyboard_goto_sign;
	private LinearLayout ibShift;
	private ImageButton ibDel;

	/**
	 * The type parameter hides the int field of the same name. Child 0 of ibShift is the
	 * letter-case button and child 1 is its number-page counterpart.
	 */
	private void switchKeyboardType(Keyboard_Type type, Keyboard_Shift_State shiftState) {
		Character[] row1;
		Character[] row2;
		Character[] row3;
		if (type == Keyboard_Type.abc) {

			ibShift.getChildAt(0).setVisibility(View.VISIBLE);
			ibShift.getChildAt(1).setVisibility(View.GONE);
			tvType.setText("123");

			ImageButton ib = (ImageButton) ibShift.getChildAt(0);
			if (shiftState == Keyboard_Shift_State.Shift_up) {
				ib.setImageResource(R.drawable.paysdk_keyboard_character_small_button);
				ib.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

				row1 = row1Abc;
				row2 = row2Abc;
				row3 = row3Abc;

			} else {
				ib.setImageResource(R.drawable.paysdk_keyboard_character_larger_button);
				ib.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
				row1 = acb2ABC(row1Abc);
				row2 = acb2ABC(row2Abc);
				row3 = acb2ABC(row3Abc);

			}
		} else {
			ibShift.getChildAt(0).setVisibility(View.GONE);
			ibShift.getChildAt(1).setVisibility(View.VISIBLE);
			tvType.setText("abc");

			if (shiftState == Keyboard_Shift_State.Shift_up) {
				row1 = row1NumUp;
				row2 = row2NumUp;
				row3 = row3NumUp;
			} else {
				// Only rows 2 and 3 have shift-down tables.
				row1 = row1NumUp;
				row2 = row2NumDown;
				row3 = row3NumDown;
			}
		}

		// Only the first row.length labels are written; any further key views keep their old text,
		// and a table longer than its view array would throw.
		for (int i = 0; i < row1.length; i++) {
			tvRow1[i].setText("" + row1[i]);
		}
		for (int i = 0; i < row2.length; i++) {
			tvRow2[i].setText("" + row2[i]);
		}
		for (int i = 0; i < row3.length; i++) {
			tvRow3[i].setText("" + row3[i]);
		}
	}

	/**
	 * 大小写字符转换
	 * 
	 * @param input
	 * @return
	 */
	private Character[] acb2ABC(Character[] input) {

		// Character.toUpperCase leaves digits and symbols unchanged.
		Character[] output = new Character[input.length];
		for (int index = 0; index < output.length; index++) {
			output[index] = Character.toUpperCase(input[index]);

		}

		return output;
	}

	/**
	 * 监听确定菜单按钮
	 * 
	 * @param listener
	 */
	public void setOnOkClickedListener(OnOkClickedListener listener) {
		// Replacing the listener removes the default hide on enter; the new listener must call
		// hideKeyboard itself if it needs to.
		mOnOkClickedListener = listener;

	}

	/**
	 * 确定
	 * 
	 * @param listener
	 */
	public void setOnConfirmClickedListener(OnConfirmClickedListener listener) {
		mOnConfirmClickedListener = listener;
	}

	/**
	 * 删除
	 * 
	 * @param onDeleteClickedListener
	 */
	public void setOnDeleteClickedListener(
			OnDeleteClickedListener onDeleteClickedListener) {
		mOnDeleteClickedListener = onDeleteClickedListener;
	}

	/**
	 * 清除确认和删除监听
	 */
	public void clearListener() {
		// The ok and back listeners are left in place.
		mOnConfirmClickedListener = null;
		mOnDeleteClickedListener = null;
	}

	/**
	 * Back is always consumed here and never reaches the parent. The listener fires once per
	 * press, on ACTION_DOWN.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogUtils.d(TAG, " dispatchKeyEvent" + event.getKeyCode());
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (mOnBackDownListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {

				mOnBackDownListener.OnBackDowned();

			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Gets one call per back press from dispatchKeyEvent.
	 */
	private OnBackDownListener mOnBackDownListener;

	public void setOnBackDownListener(OnBackDownListener onBackDownListener) {
		mOnBackDownListener = onBackDownListener;
	}

	public interface OnBackDownListener {
		void OnBackDowned();
	}

}
