/*
 * Implements an in-app on-screen keyboard as a FrameLayout that edits one bound EditText directly,
 * with letter, sign and number-pad layouts that are inflated from XML and wired up in
 * onFinishInflate. Every key touch goes through onTouch: key-down runs handleKeyPress, which
 * either switches layouts or splices the key's label into the text and places the cursor. Key-up
 * fires the enter callbacks or schedules the key preview popup to close. One Handler runs all
 * delayed work on its thread: showing and hiding the view, dismissing the preview, repeating
 * delete and shifting a container layout so the field sits above the keys. keyboardMode,
 * shiftState and numberStyle together decide which layout is visible and what each key shows, and
 * bindEditText must be called before show() or any key press.
 */
package com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard;

import android.content.Context;
import android.content.res.Resources;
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

import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

public class TransferPayNewSafeKeyboard extends FrameLayout implements View.OnTouchListener {
    /**
     * Target of every edit; set by bindEditText and used without null checks by show,
     * handleKeyPress, the delete repeat and moveAboveKeyboard.
     */
    EditText editText;
    // 操作监听事件
    private HideListener hideListener;
    /**
     * Called when either enter key is released, after hideListener.
     */
    private ConfirmListener confirmListener;
    private DeleteListener deleteListener;
    /**
     * Receives one onBack call per back-key press, on ACTION_DOWN only; see dispatchKeyEvent.
     */
    private BackListener backListener;
    /**
     * Together with keyboardMoved, decides in hide() whether both flags keep their values; show()
     * clears both.
     */
    public boolean hideRequested = false;
    public boolean isShowing = false;
    /**
     * Set by moveAboveKeyboard once it has shifted containerLayout up; show() clears it before
     * scheduling the move.
     */
    private boolean keyboardMoved = false;
    private static String TAG = "NewSafeKeyboard";
    /**
     * ScreenHeight of the device
     */
    private int screenHeight;
    /**
     * ScreenWidth of the device
     */
    private int screenWidth;

    /**
     * Number pad variant applied by setKeyboardStyle. Values 0 to 3 select number pad variants and
     * any other value shows the letter keys; handleKeyPress reads it to decide what the two side
     * keys of the pad do.
     */
    private int numberStyle = 0;

    /**
     * True while a delete key is held; the MSG_DELAY_DELETE_CHAR loop deletes and reposts itself
     * only while this is set.
     */
    boolean deleting = false;

    private float density;

    private Context context;

    /**
     * Screen y coordinate that isKeyAreaMoved and moveAboveKeyboard treat as the bottom edge of
     * the display.
     */
    private int screenBottom;
    /**
     * Layout shifted up so the focused EditText stays visible above the keys
     */
    private ViewGroup containerLayout;

    private Animation showAnimation;
    // 键盘消失动画
    private Animation hideAnimation;

    /**
     * Hidden view whose size is taken by the key preview popup
     */
    private TextView previewView;
    private TextView popupText;

    private LinearLayout bottomKeyArea;

    private LinearLayout letterLayout;
    private LinearLayout signLayout;
    private LinearLayout numberStyleLayout;
    private LinearLayout shiftLayout;
    private ImageButton deleteButton;
    private TextView numSwitchKey;
    private TextView signSwitchKey;
    private TextView safeNote;
    PopupWindow popupWindow;

    /**
     * Gap in ms before the next repeated delete; the handler lowers it by 50 after each repeat,
     * and onTouch restores 200 on release or cancel.
     */
    int repeatDelay = 200;

    private Character[] letterRow1Upper;
    private Character[] letterRow2Upper;
    private Character[] letterRow3Upper;
    private Character[] symbolRow1;
    private Character[] symbolRow2;
    private Character[] symbolRow3;
    private Character[] symbolRow2Shifted;
    private Character[] symbolRow3Shifted;
    private Character[] signRow1;
    private Character[] signRow2;
    private Character[] signRow3;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the view. Every delayed action in this class is a message here, which is what
     * lets hide() cancel a pending show by removing messages.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_SHOW_KEYBOARD:
                    LogUtils2.debug("SafeEditText", "editTextPhoneNo MSG_SHOW_KEYBOARD");
                    TransferPayNewSafeKeyboard.this.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_KEYBOARD:
                    LogUtils2.debug("SafeEditText", "editTextPhoneNo MSG_HIDE_KEYBOARD");
                    TransferPayNewSafeKeyboard.this.setVisibility(View.GONE);
                    break;
                case MSG_DISMISS_PREVIEW:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                // Arrives 100 ms after a key is released. It is kept apart from
                // MSG_DISMISS_PREVIEW so showPreview can cancel it when another key goes down
                // first, which leaves the popup up.
                case MSG_DELAY_DISMISS_PREVIEW:
                    handler.sendEmptyMessage(MSG_DISMISS_PREVIEW);
                    break;
                case MSG_DELAY_DELETE_CHAR:
                    // Repeat timing: onTouch posts the first repeat 200 ms after the initial
                    // delete. Each run deletes, reposts with the current repeatDelay and then
                    // lowers it, so the gaps go 200, 150, 100, 50 and then 0. From then on a char
                    // is deleted on every pass of the message loop until the key is released.
                    if (deleting) {
                        int cursorPos = editText.getSelectionStart();
                        deleteChar(cursorPos);
                        handler.sendEmptyMessageDelayed(MSG_DELAY_DELETE_CHAR, repeatDelay);
                    }
                    if (repeatDelay > 0) {
                        repeatDelay = repeatDelay - 50;
                    }
                    break;
                case MSG_MOVE_ABOVE_KEYBOARD:
                    moveAboveKeyboard();
                    break;
            }
        }
    };
    private int[] pressedLocation = new int[2];
    private TextView pressedKey;
    private static final int MSG_SHOW_KEYBOARD = 5;
    private static final int MSG_DISMISS_PREVIEW = 4;
    private static final int MSG_DELAY_DISMISS_PREVIEW = 3;
    private static final int MSG_DELAY_DELETE_CHAR = 1;
    private static final int MSG_HIDE_KEYBOARD = 2;
    private static final int MSG_MOVE_ABOVE_KEYBOARD = 6;
    public TransferPayNewSafeKeyboard(Context context) {
        this(context, null);
    }

    public TransferPayNewSafeKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; keys are wired only in onFinishInflate, which runs after the
     * view is inflated from XML.
     */
    public TransferPayNewSafeKeyboard(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Caches the pixel size and density of the application context's display. initViews uses
     * density to scale the 65x78 dp preview size, so this must run first.
     */
    public void initScreenMetrics(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    /**
     * 隐藏键盘，同时键盘所在区域也随之移动
     */
    public void hide() {
        // Drops a pending show and move, so a hide() within 400 ms of show() is not undone when
        // those messages fire.
        handler.removeMessages(MSG_SHOW_KEYBOARD);
        handler.removeMessages(MSG_MOVE_ABOVE_KEYBOARD);
        // Both branches post MSG_HIDE_KEYBOARD. The two flags are reset to false unless both are
        // already true, in which case they are left as they are.
        if (keyboardMoved && hideRequested) {
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        } else {
            keyboardMoved = false;
            hideRequested = false;
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        }
        // The container margin returns to 0 at once, while the keyboard itself disappears only
        // when the posted message is handled.
        resetContainerMargin();
        isShowing = false;
    }

    /**
     * Consumes every back key event and returns true even when no listener is set, so back goes no
     * further than this view. All other keys go through the default dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        LogUtils2.debug("NewSafeKeyboard", " dispatchKeyEvent" + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    backListener.onBack();
                }
            }
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Shared listener for every key. Work happens on ACTION_DOWN, so the text changes as soon as a
     * key is touched, while enter acts on ACTION_UP. Returning false lets each key's own touch
     * handling, such as its pressed state, run as well.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleKeyPress(v);
            // A delete key deletes once through handleKeyPress and then arms the repeat loop; the
            // first repeat fires 200 ms later if the key is still held.
            if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {
                deleting = true;
                handler.sendEmptyMessageDelayed(MSG_DELAY_DELETE_CHAR, 200);
            }
        }
        // A cancelled gesture, such as the touch being taken over by a parent, stops the repeat in
        // the same way as a release.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            deleting = false;
            repeatDelay = 200;
            handler.removeMessages(MSG_DELAY_DELETE_CHAR);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // hideListener defaults to calling hide(), so enter hides the keyboard before
            // onConfirm runs unless setHideListener replaced it.
            if (v.getId() == R.id.key_enter || v.getId() == R.id.keyboard_number_button_enter) {
                if (hideListener != null) {
                    hideListener.onHide();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            } else {
                // Keeps the preview popup visible for 100 ms after release; a new press within
                // that time cancels this dismissal in showPreview.
                handler.sendEmptyMessageDelayed(MSG_DELAY_DISMISS_PREVIEW, 100);
                if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {
                    deleting = false;
                    repeatDelay = 200;
                    handler.removeMessages(MSG_DELAY_DELETE_CHAR);
                }
            }
        }
        return false;
    }

    /**
     * Tagging the EditText with this keyboard lets code that holds only the field reach its
     * keyboard through getTag().
     */
    public void bindEditText(EditText editText) {
        this.editText = editText;
        editText.setTag(this);
    }

    public void show() {
        // Repeated calls within the 400 ms window find the pending show message and do nothing.
        if (!handler.hasMessages(MSG_SHOW_KEYBOARD)) {
            if (!isKeyAreaMoved()) {
                handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
            } else {
                handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
            }
            keyboardMoved = false;
            hideRequested = false;
            // Posted with the same delay as the show and after it, so the move runs after the view
            // has been made visible.
            handler.sendEmptyMessageDelayed(MSG_MOVE_ABOVE_KEYBOARD, 400);
            // True at once, before the view actually becomes visible.
            isShowing = true;
            // -1 is out of range for setCursorPosition, so the cursor goes to the end of the text.
            setCursorPosition(editText, -1);
        }
    }

    @Override
    protected void onFinishInflate() {
        // The keys are looked up here because the layout's child views exist only once inflation
        // has finished.
        initViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Records the keyboard's on-screen x and y into keyboardLocation whenever its bounds
        // change.
        if (changed) {
            getLocationOnScreen(keyboardLocation);
        }
    }

    private void resetContainerMargin() {
        // Undoes moveAboveKeyboard by setting the top margin back to 0; containerLayout must use
        // FrameLayout.LayoutParams or the cast fails.
        if (containerLayout != null) {
            LayoutParams params = (FrameLayout.LayoutParams) containerLayout
                    .getLayoutParams();
            params.topMargin = 0;
            containerLayout.setLayoutParams(params);
            containerLayout.invalidate();
        }
    }

    /**
     * Delete the char before the given cursor position in the EditText
     */
    final void deleteChar(int curPos) {
        // getTextSize is the font size, not the text length; empty text is handled by the length
        // check below.
        if (editText.getText() == null || editText.getTextSize() <= 0) {
            return;
        }
        String text = editText.getText().toString();
        int selectionEndPos = curPos;
        if (text != null && text.length() > 0) {
            // Removes the char just before the cursor. For "abc" with curPos 2 the result is "a" +
            // "c" = "ac", with the cursor moved to 1. A curPos of 0, or the negative value
            // returned when there is no selection, leaves the text unchanged.
            if (selectionEndPos > 0) {
                editText.setText(text.substring(0, selectionEndPos - 1)
                        + text.substring(selectionEndPos));
                // setText replaces the whole content and its selection, so the cursor has to be
                // placed again afterwards.
                setCursorPosition(editText, selectionEndPos - 1);
            }
        }
    }

    /**
     * 向EditText里面插入TAG
     */
    private void insertText(String tag, int curPos) {

        Editable editable = editText.getText();
        int start;

        if (editable == null) {
            editText.setText(tag);
            LogUtils2.debug("directShow", "key inserted");
            setCursorPosition(editText, -1);
        } else {
            String text = editText.getText().toString();
            start = curPos;
            // Splices tag in at curPos: text "ac", curPos 1 and tag "b" give "abc" with the cursor
            // at 2. A negative curPos replaces the whole content with tag and puts the cursor at
            // its end; curPos must not exceed the text length for substring to succeed.
            if (text != null && start >= 0) {
                editText.setText(text.substring(0, start) + tag
                        + text.substring(start));
                setCursorPosition(editText, start + tag.length());
            } else {
                editText.setText(tag);
                setCursorPosition(editText, -1);
            }
        }
    }

    /**
     * Filled by onLayout with the keyboard's screen x and y.
     */
    private int[] keyboardLocation = new int[2];

    /**
     * Convert the lower case char to upper case
     *
     * @param lowerCase
     * @return Upper case char
     */
    private Character[] toUpperCase(Character[] lowerCase) {
        // Builds a new array so the loaded rows stay as they are; a null element would fail when
        // unboxed.
        Character[] upperCase = new Character[lowerCase.length];
        for (int i = 0; i < lowerCase.length; i++) {
            upperCase[i] = Character.toUpperCase(lowerCase[i]);
        }
        return upperCase;
    }

    /**
     * Keeps only the first char of each resource string. Longer entries are logged and truncated,
     * and every entry must be non-empty or charAt(0) throws.
     */
    private Character[] toCharacters(String[] strs) {
        Character[] characters = new Character[strs.length];
        for (int i = 0; i < strs.length; i++) {
            if (strs[i].length() > 1) {
                LogUtils2.debug("ShuffelUtil", "Error " + strs[i]);
            }
            characters[i] = strs[i].charAt(0);
        }
        return characters;
    }

    /**
     * Initialize the keyboard, its keys and the preview view
     */

    private void initViews() {
        // Resources and the preview views are created with the application instance as context,
        // not with the view's own context.
        context = CashierApplication.getInstance();
        initScreenMetrics(context);
        showAnimation = AnimationUtils.loadAnimation(context,
                R.anim.transfersdk_push_up_in);
        hideAnimation = AnimationUtils.loadAnimation(context,
                R.anim.transfersdk_push_down_out);
        safeNote = (TextView) findViewById(R.id.safeNote);
        previewView = new TextView(context);
        popupText = new TextView(context);
        // 65x78 dp converted to pixels, for example 130x156 px at density 2. previewView is never
        // shown, but once it has been laid out its size becomes the popup size in showPreview.
        LayoutParams previewParams = new LayoutParams(
                (int) (65 * density), (int) (78 * density));
        previewParams.gravity = Gravity.TOP | Gravity.LEFT;
        previewView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        previewView.setLayoutParams(previewParams);

        popupText.setTextColor(getResources().getColor(R.color.transfersdk_keyboard_text_color));
        popupText.setBackgroundResource(R.drawable.transfersdk_keyboard_new_pop_show);
        popupText.setGravity(Gravity.CENTER);

        // INVISIBLE rather than GONE, so the view is still measured and laid out at that size.
        previewView.setVisibility(View.INVISIBLE);
        addView(previewView);

        // Order matters: initLetterKeys fills the key arrays, shiftLayout and numSwitchKey, and
        // loadKeyChars fills the char rows. updateKeyLabels reads all of these.
        initLetterKeys();
        loadKeyChars();
        updateKeyLabels(KeyboardMode.abc, ShiftState.Shift_up);
        // Default action for the enter key; setHideListener replaces it.
        hideListener = new HideListener() {
            @Override
            public void onHide() {
                hide();
            }
        };

        // initSignKeys sets signLayout, which the default branch of setKeyboardStyle needs.
        initSignKeys();
        initNumberKeys();
    }

    private void initLetterKeys() {
        bottomKeyArea = (LinearLayout) findViewById(R.id.keyboard_charerter_sign_ll_key_area);
        letterLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_layout);

        deleteButton = (ImageButton) letterLayout.findViewById(R.id.key_del1);
        deleteButton.setOnTouchListener(this);
        deleteButton.setClickable(true);
        shiftLayout = (LinearLayout) letterLayout.findViewById(R.id.key_ABC);
        shiftLayout.setOnTouchListener(this);
        shiftLayout.setClickable(true);

        LinearLayout firstLayout = (LinearLayout) letterLayout
                .findViewById(R.id.row1_frame);
        int keyCount = firstLayout.getChildCount();
        // A row's child count must not exceed its array size (10, 9 and 7 keys), and every child
        // must be a TextView.
        for (int i = 0; i < keyCount; i++) {
            TextView key = (TextView) firstLayout.getChildAt(i);
            letterRow1Keys[i] = key;
            key.setOnTouchListener(this);
            key.setClickable(true);
        }

        LinearLayout secondLayout = (LinearLayout) letterLayout.findViewById(R.id.row2_frame);
        keyCount = secondLayout.getChildCount();
        for (int i = 0; i < keyCount; i++) {
            TextView key = (TextView) secondLayout.getChildAt(i);
            letterRow2Keys[i] = key;
            key.setOnTouchListener(this);
            key.setClickable(true);
        }

        LinearLayout thirdLayout = (LinearLayout) letterLayout.findViewById(R.id.row3_frame);
        keyCount = thirdLayout.getChildCount();
        for (int i = 0; i < keyCount; i++) {
            TextView key = (TextView) thirdLayout.getChildAt(i);
            letterRow3Keys[i] = key;
            key.setOnTouchListener(this);
            key.setClickable(true);
        }

        numSwitchKey = (TextView) bottomKeyArea.findViewById(R.id.key_123);
        numSwitchKey.setOnTouchListener(this);
        numSwitchKey.setClickable(true);
        signSwitchKey = (TextView) bottomKeyArea.findViewById(R.id.keyboard_goto_sign);
        signSwitchKey.setOnTouchListener(this);
        signSwitchKey.setClickable(true);
        // keyboard_douhao and keyboard_dianhao match no special id in handleKeyPress, so a press
        // types their label like a letter key.
        TextView key = (TextView) bottomKeyArea.findViewById(R.id.keyboard_douhao);
        key.setOnTouchListener(this);
        key.setClickable(true);
        key = (TextView) bottomKeyArea.findViewById(R.id.key_space);
        key.setOnTouchListener(this);
        key.setClickable(true);
        key = (TextView) bottomKeyArea.findViewById(R.id.keyboard_dianhao);
        key.setOnTouchListener(this);
        key.setClickable(true);
        key = (TextView) bottomKeyArea.findViewById(R.id.key_enter);
        key.setOnTouchListener(this);
        key.setClickable(true);
    }

    private void initSignKeys() {
        signLayout = (LinearLayout) findViewById(R.id.keyboard_sign_layout);

        String[] row1Signs = getResources().getStringArray(
                R.array.transfersdk_sign_row1_array);
        String[] row2Signs = getResources().getStringArray(
                R.array.transfersdk_sign_row2_array);
        String[] row3Signs = getResources().getStringArray(
                R.array.transfersdk_sign_row3_array);
        signRow1 = toCharacters(row1Signs);
        signRow2 = toCharacters(row2Signs);
        signRow3 = toCharacters(row3Signs);

        LinearLayout signFirstRow = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row1);
        int keyCount = signFirstRow.getChildCount();
        // Labels are taken from the string arrays in child order, so each array needs at least as
        // many entries as its row has children.
        for (int i = 0; i < keyCount; i++) {
            TextView signKey = (TextView) signFirstRow.getChildAt(i);
            signKey.setText("" + signRow1[i]);
            signKey.setOnTouchListener(this);
            signKey.setClickable(true);
        }

        LinearLayout signSecondRow = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row2);
        keyCount = signSecondRow.getChildCount();
        for (int i = 0; i < keyCount; i++) {
            TextView signKey = (TextView) signSecondRow.getChildAt(i);
            signKey.setText("" + signRow2[i]);
            signKey.setOnTouchListener(this);
            signKey.setClickable(true);
        }

        LinearLayout signThirdRow = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row3);
        keyCount = signThirdRow.getChildCount();
        for (int i = 0; i < keyCount; i++) {
            TextView signKey = (TextView) signThirdRow.getChildAt(i);
            signKey.setText("" + signRow3[i]);
            signKey.setOnTouchListener(this);
            signKey.setClickable(true);
        }

        // Only a touch listener is set here; onTouch treats this id like the other delete keys,
        // including the repeat.
        ImageButton delete = (ImageButton) signLayout.findViewById(R.id.keyboard_sign_del_button);
        delete.setOnTouchListener(this);
    }

    private void initNumberKeys() {
        numberStyleLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        LinearLayout numberFirstRow = (LinearLayout) numberStyleLayout
                .findViewById(R.id.keyboard_number_row_one);
        // Number keys get no label here; handleKeyPress types whatever text the layout gives each
        // key.
        bindRowKeys(numberFirstRow);

        LinearLayout numberSecondRow = (LinearLayout) numberStyleLayout
                .findViewById(R.id.keyboard_number_row_two);
        bindRowKeys(numberSecondRow);

        LinearLayout numberThirdRow = (LinearLayout) numberStyleLayout
                .findViewById(R.id.keyboard_number_row_three);
        bindRowKeys(numberThirdRow);

        LinearLayout numberFourthRow = (LinearLayout) numberStyleLayout
                .findViewById(R.id.keyboard_number_row_four);
        bindRowKeys(numberFourthRow);

        ImageButton numberDelete = (ImageButton) numberStyleLayout
                .findViewById(R.id.keyboard_number_button_delete);
        numberDelete.setOnTouchListener(this);

        TextView numberEnter = (TextView) numberStyleLayout
                .findViewById(R.id.keyboard_number_button_enter);
        numberEnter.setClickable(true);
        numberEnter.setOnTouchListener(this);
    }

    /**
     * Used for every number row despite the parameter name; each child must be a TextView.
     */
    private void bindRowKeys(LinearLayout numberFirstRow) {
        int keyCount = numberFirstRow.getChildCount();
        for (int i = 0; i < keyCount; i++) {
            TextView numberKey = (TextView) numberFirstRow.getChildAt(i);
            numberKey.setOnTouchListener(this);
            numberKey.setClickable(true);
        }
    }

    /**
     * Values 0 to 3 show the number pad, and the variants differ only in the
     * keyboard_number_text_character and keyboard_number_text_sign keys. Any other value hides the
     * pad and returns to the letters in abc mode. bottomKeyArea must already be set by initViews;
     * only numberStyleLayout is looked up on demand.
     */
    public void setKeyboardStyle(int style) {
        numberStyle = style;
        if (numberStyleLayout == null) {
            numberStyleLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        }

        TextView numberCharacterView = (TextView) numberStyleLayout
                .findViewById(R.id.keyboard_number_text_character);
        TextView numberSignView = (TextView) numberStyleLayout
                .findViewById(R.id.keyboard_number_text_sign);

        switch (style) {
            case 0:
                numberStyleLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                numberCharacterView.setText("abc");
                numberCharacterView.setClickable(true);
                numberCharacterView.setOnTouchListener(this);
                numberCharacterView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);

                numberSignView.setText("#+=");
                numberSignView.setClickable(true);
                numberSignView.setOnTouchListener(this);
                numberSignView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                break;
            // Style 1: the character key types X, and the sign key is blank with no listener, so
            // touching it does nothing even though it stays clickable.
            case 1:
                numberStyleLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                numberCharacterView.setText("X");
                numberCharacterView.setClickable(true);
                numberCharacterView.setOnTouchListener(this);
                numberCharacterView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);

                numberSignView.setText("");
                numberSignView.setClickable(true);
                numberSignView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg);
                numberSignView.setOnTouchListener(null);
                break;
            // Style 2: the character key types ".", which handleKeyPress allows only once per
            // field.
            case 2:
                numberStyleLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                numberCharacterView.setText(".");
                numberCharacterView.setClickable(true);
                numberCharacterView.setOnTouchListener(this);
                numberCharacterView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);

                numberSignView.setText("");
                numberSignView.setClickable(true);
                numberSignView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg);
                numberSignView.setOnTouchListener(null);
                break;

            // Style 3: both side keys are blank and inert, and handleKeyPress also skips the
            // preview for every key in this style.
            case 3:
                numberStyleLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                numberCharacterView.setText("");
                numberCharacterView.setClickable(true);
                numberCharacterView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg);
                numberCharacterView.setOnTouchListener(null);
                numberSignView.setText("");
                numberSignView.setClickable(true);
                numberSignView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg);
                numberSignView.setOnTouchListener(null);
                break;

            default:
                // Letter layout: keyboardMode is reset to abc, while shiftState and the key labels
                // are left as they are.
                numberStyleLayout.setVisibility(View.GONE);
                bottomKeyArea.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                letterLayout.setVisibility(View.VISIBLE);
                keyboardMode = KeyboardMode.abc;
                signSwitchKey.setText("#+=");

                // Restores the side keys of the hidden number pad to their style 0 labels and
                // listener.
                numberCharacterView.setText("abc");
                numberCharacterView.setClickable(true);
                numberCharacterView.setOnTouchListener(this);
                numberCharacterView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);

                numberSignView.setText("#+=");
                numberSignView.setClickable(true);
                numberSignView.setOnTouchListener(this);
                numberSignView.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                break;
        }
    }

    /**
     * Load letter and symbol chars
     */
    private void loadKeyChars() {
        // Three letter rows plus the num-mode rows. There is no separate shifted row 1, because
        // updateKeyLabels reuses symbolRow1 in both shift states.
        letterRow1Upper = toCharacters(getResources().getStringArray(R.array.transfersdk_keyboard_row1_abc_shift_up));
        letterRow2Upper = toCharacters(getResources().getStringArray(R.array.transfersdk_keyboard_row2_abc_shift_up));
        letterRow3Upper = toCharacters(getResources().getStringArray(R.array.transfersdk_keyboard_row3_abc_shift_up));
        symbolRow1 = toCharacters(getResources().getStringArray(R.array.transfersdk_keyboard_row1_num_shift_up));
        symbolRow2 = toCharacters(getResources().getStringArray(R.array.transfersdk_keyboard_row2_num_shift_up));
        symbolRow3 = toCharacters(getResources().getStringArray(R.array.transfersdk_keyboard_row3_num_shift_up));
        symbolRow2Shifted = toCharacters(getResources().getStringArray(R.array.transfersdk_keyboard_row2_num_shift_down));
        symbolRow3Shifted = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row3_num_shift_down));
    }

    /**
     * Current layout: abc letters, sign symbols or the num pad; only handleKeyPress and
     * setKeyboardStyle change it.
     */
    private KeyboardMode keyboardMode = KeyboardMode.abc;

    private void showPreview(String tag, View v, int[] pressedLocation) {
        LayoutParams params = (LayoutParams) previewView.getLayoutParams();

        // Created on first use and then reused. Its size is taken from previewView at that moment,
        // so previewView must have been laid out by the first press.
        if (popupWindow == null) {
            popupText.setWidth(previewView.getWidth());
            popupText.setHeight(previewView.getHeight());
            popupText.setVisibility(View.VISIBLE);
            popupWindow = new PopupWindow(popupText, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }

        // Centres the popup on the key: a 100 px key and a 130 px preview give (100 - 130) / 2 =
        // -15, shifting the popup 15 px left. The width of the first letter key is used unless the
        // number pad is showing.
        int widthMargin = (letterRow1Keys[0].getWidth() - params.width) / 2;

        if (numberStyleLayout.getVisibility() == View.VISIBLE) {
            TextView mTextNumber = (TextView) numberStyleLayout
                    .findViewById(R.id.keyboard_number_text_character);
            widthMargin = (mTextNumber.getWidth() - params.width) / 2;
        }

        // showAsDropDown places the popup below v, so moving it up by the key height plus the
        // preview height puts it directly above the key, for example -90 - 156 = -246.
        int heightMargin = -v.getHeight() - params.height;

        popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        popupText.setText(tag);

        // Cancels a dismissal scheduled by the previous key's release, so the reused popup is not
        // closed while it shows the new label.
        handler.removeMessages(MSG_DELAY_DISMISS_PREVIEW);
        popupWindow.showAsDropDown(v, widthMargin, heightMargin);
        popupWindow.update();
    }

    /**
     * Starts at Shift_up and is toggled by key_ABC.
     */
    private ShiftState shiftState = ShiftState.Shift_up;

    /**
     * Filled by initLetterKeys and relabelled by updateKeyLabels. Their sizes bound every row
     * array loaded in loadKeyChars.
     */
    private TextView letterRow1Keys[] = new TextView[10];
    private TextView letterRow2Keys[] = new TextView[9];
    private TextView letterRow3Keys[] = new TextView[7];

    private boolean isKeyAreaMoved() {
        // True when the bottom edge of ll_key_area on screen, its y plus its height, differs from
        // screenBottom.
        LinearLayout keyArea = (LinearLayout) findViewById(R.id.ll_key_area);
        int h = keyArea.getHeight();
        int[] location = new int[2];
        keyArea.getLocationOnScreen(location);

        boolean moveFlag = false;
        if (location[1] + h == screenBottom) {
            moveFlag = false;
            LogUtils2.debug(TAG, "moveFlag() = " + moveFlag);
        } else {
            moveFlag = true;
            LogUtils2.debug(TAG, "moveFlag() = " + moveFlag);
        }
        return moveFlag;
    }

    private void handleKeyPress(View v) {
        // Read before any branch runs, so deletes and inserts act at the cursor position as it was
        // when the key went down.
        int cursorPos = editText.getSelectionStart();
        if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
            deleteChar(cursorPos);
        } else if (v.getId() == R.id.key_123) {
            if (keyboardMode == KeyboardMode.abc) {
                keyboardMode = KeyboardMode.num;
            } else if (keyboardMode == KeyboardMode.sign) {
                keyboardMode = KeyboardMode.num;
            }
            setKeyboardStyle(0);
        } else if (v.getId() == R.id.keyboard_goto_sign) {
            // Toggles between letters and signs and relabels the switch key; in num mode this key
            // does nothing.
            if (keyboardMode == KeyboardMode.abc) {
                keyboardMode = KeyboardMode.sign;
                signLayout.setVisibility(View.VISIBLE);
                letterLayout.setVisibility(View.GONE);
                signSwitchKey.setText("abc");
            } else if (keyboardMode == KeyboardMode.sign) {
                keyboardMode = KeyboardMode.abc;
                signLayout.setVisibility(View.GONE);
                letterLayout.setVisibility(View.VISIBLE);
                signSwitchKey.setText("#+=");
            }
        } else if (v.getId() == R.id.key_space) {
            insertText(" ", cursorPos);
        } else if (v.getId() == R.id.key_ABC) {

            // Redraws the keys for the new state; outside abc mode updateKeyLabels chooses between
            // the plain and shifted symbol rows.
            if (shiftState == ShiftState.Shift_up) {
                shiftState = ShiftState.Shift_down;
            } else {
                shiftState = ShiftState.Shift_up;
            }
            updateKeyLabels(keyboardMode, shiftState);
        } else if (v.getId() == R.id.key_enter
                || v.getId() == R.id.keyboard_number_button_enter) {
            // Enter is handled when the key is released
        } else {
            // Side key of the number pad: it is inert in style 3 and returns to the letters in
            // style 0 or num mode. Otherwise, in styles 1 and 2, it types its label through the
            // common path below.
            if (v.getId() == R.id.keyboard_number_text_character) {
                if (numberStyle == 3) {
                    return;
                }

                if (numberStyle == 0 || keyboardMode == KeyboardMode.num) {
                    numberStyleLayout.setVisibility(View.GONE);
                    bottomKeyArea.setVisibility(View.VISIBLE);
                    letterLayout.setVisibility(View.VISIBLE);
                    signLayout.setVisibility(View.GONE);

                    keyboardMode = KeyboardMode.abc;
                    signSwitchKey.setText("#+=");
                    return;
                }

                // Style 2 types "." at most once per field: a press is ignored when the text
                // already contains one.
                if (numberStyle == 2 && null != editText && !TextUtils.isEmpty(editText.getText().toString())&&editText.getText().toString().contains(".")) {
                    return;
                }

            } else if (v.getId() == R.id.keyboard_number_text_sign) {

                // The sign side key switches to the sign layout only in style 0 or num mode;
                // otherwise the press is ignored.
                if (numberStyle == 0 || keyboardMode == KeyboardMode.num) {

                } else {
                    return;
                }

                numberStyleLayout.setVisibility(View.GONE);
                bottomKeyArea.setVisibility(View.VISIBLE);
                letterLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.VISIBLE);
                keyboardMode = KeyboardMode.sign;
                signSwitchKey.setText("abc");

                return;
            }
            // Any other key types its trimmed label, which is read from the first view in this
            // keyboard that has v's id.
            pressedKey = (TextView) findViewById(v.getId());
            v.getLocationOnScreen(pressedLocation);
            // Style 3 types without a preview popup.
            if (numberStyle != 3) {
                showPreview(pressedKey.getText().toString().trim(), v, pressedLocation);
            }
            insertText(pressedKey.getText().toString().trim(), cursorPos);
        }
    }

    /**
     * Move the container layout so the edit text stays above the key area
     */
    final void moveAboveKeyboard() {
        if (containerLayout == null) {
            return;
        }
        LinearLayout keyArea = (LinearLayout) findViewById(R.id.ll_key_area);
        int h = keyArea.getHeight();
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        int locY = location[1];
        int eb = locY + editText.getHeight();
        // Moves only when the field's bottom edge eb lies below the top of the key area,
        // screenBottom - h; otherwise the margin is left unchanged.
        if (screenBottom - h < eb) {
            LayoutParams params = (FrameLayout.LayoutParams) containerLayout
                    .getLayoutParams();
            // A negative margin lifts the container so the field's bottom sits 15 px above the key
            // area. With screenBottom 1920, a key area 600 high and a field at y 1500 that is 100
            // high, the margin is 1920 - 600 - 1500 - 100 - 15 = -295.
            params.topMargin = screenBottom - h - locY - editText.getHeight() - 15;
            containerLayout.setLayoutParams(params);
            containerLayout.invalidate();
            keyboardMoved = true;
        }
    }

    private void setCursorPosition(EditText mEdit, int curPos) {
        Editable etext = mEdit.getText();
        int inPos = etext.length();
        // Any curPos below 0 or past the text length, such as the -1 used by show(), puts the
        // cursor after the last char.
        if (curPos >= 0 && curPos <= inPos) {
            Selection.setSelection(etext, curPos);
        } else {
            Selection.setSelection(etext, inPos);
        }
    }

    private void updateKeyLabels(KeyboardMode mode, ShiftState shiftState) {

        Character[] keysForRow1;
        Character[] keysForRow2;
        Character[] keysForRow3;

        // abc mode shows shift child 0, an ImageButton, and labels the mode key 123; other modes
        // show child 1 and label the mode key abc.
        if (mode == KeyboardMode.abc) {
            shiftLayout.getChildAt(0).setVisibility(View.VISIBLE);
            shiftLayout.getChildAt(1).setVisibility(View.GONE);
            numSwitchKey.setText("123");
            ImageButton button = (ImageButton) shiftLayout.getChildAt(0);
            // Shift_up shows the letter rows as loaded, while Shift_down shows them passed through
            // toUpperCase.
            if (shiftState == ShiftState.Shift_up) {
                button.setImageResource(R.drawable.transfersdk_keyboard_character_small_button);
                button.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                keysForRow1 = letterRow1Upper;
                keysForRow2 = letterRow2Upper;
                keysForRow3 = letterRow3Upper;
            } else {
                button.setImageResource(R.drawable.transfersdk_keyboard_character_larger_button);
                button.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                keysForRow1 = toUpperCase(letterRow1Upper);
                keysForRow2 = toUpperCase(letterRow2Upper);
                keysForRow3 = toUpperCase(letterRow3Upper);
            }
        } else {
            shiftLayout.getChildAt(0).setVisibility(View.GONE);
            shiftLayout.getChildAt(1).setVisibility(View.VISIBLE);
            numSwitchKey.setText("abc");
            if (shiftState == ShiftState.Shift_up) {
                keysForRow1 = symbolRow1;
                keysForRow2 = symbolRow2;
                keysForRow3 = symbolRow3;
            } else {
                // Row 1 is the same in both shift states; only rows 2 and 3 change.
                keysForRow1 = symbolRow1;
                keysForRow2 = symbolRow2Shifted;
                keysForRow3 = symbolRow3Shifted;
            }
        }

        // Each loop runs to its char array's length, so an array longer than its key row (10, 9 or
        // 7) would throw, and a shorter one leaves the remaining keys with their old labels.
        for (int i = 0; i < keysForRow1.length; i++) {
            letterRow1Keys[i].setText("" + keysForRow1[i]);
        }

        for (int i = 0; i < keysForRow2.length; i++) {
            letterRow2Keys[i].setText("" + keysForRow2[i]);
        }
        for (int i = 0; i < keysForRow3.length; i++) {
            letterRow3Keys[i].setText("" + keysForRow3[i]);
        }
    }

    public void setHideListener(HideListener hideListener) {
        // Replaces the default that calls hide(); enter then hides the keyboard only if the new
        // listener does so.
        this.hideListener = hideListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        // Called on each delete-key press before the char is removed, but not on the repeated
        // deletes run by the handler.
        this.deleteListener = deleteListener;
    }
}
