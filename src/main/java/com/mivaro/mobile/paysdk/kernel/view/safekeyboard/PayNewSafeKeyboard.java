/*
 * An on-screen keyboard view that types into one attached EditText, with letter, symbol and
 * numeric layouts held in a single FrameLayout. A touch on any key goes through onTouch to
 * handleKeyPress, which either switches layout or calls insertText/deleteCharAt; both rebuild the
 * whole text and then place the cursor through setCursor. numberStyle picks the numeric layout and
 * also sets input limits and the extra cursor steps at grouping positions. Showing, hiding, the
 * popup preview and repeated deletion are all queued as messages on one Handler, so visibility
 * changes happen later than the show/hide calls. The view must be inflated (onFinishInflate runs
 * init) and attachEditText called before show or any key press, because those paths read editText
 * directly.
 */
package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

import com.mivaro.mobile.paysdk.kernel.AppGlobals;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

/**
 * Registers itself as the touch listener of every active key, so all key input arrives through
 * onTouch rather than click callbacks.
 */
public class PayNewSafeKeyboard extends FrameLayout implements View.OnTouchListener {

    private static String TAG = "NewSafeKeyboard";
    private Context context;

    /**
     * Pixels per dp, read in initScreenMetrics and used only to size the preview in init, so init
     * must call initScreenMetrics first.
     */
    private float density;
    /**
     * Cleared by show and by the else branch of hide; hide keeps it (and movedUp) unchanged only
     * when both flags are already true.
     */
    public boolean keyboardPending = false;
    public boolean keyboardVisible = false;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set to true only by moveAboveEditText after it shifts the container up; cleared again by
     * show and by hide.
     */
    private boolean movedUp = false;

    /**
     * Target field of all insertions and deletions; handleKeyPress reads its selection without a
     * null check, so it must be attached first.
     */
    EditText editText;

    private TextView noteText;
    private TextView switchModeKey;
    /**
     * Looked up again on each character key press by the id of the touched view, and its trimmed
     * label becomes the inserted text.
     */
    private TextView pressedKey;
    private TextView signToggleKey;
    /**
     * Created lazily on the first preview and then reused; it is dismissed through the
     * DISMISS_POPUP message.
     */
    PopupWindow popupWindow;
    /**
     * Never shown: it is added as an invisible child so that its layout params (65 by 78 dp) and
     * measured size can size and centre the popup.
     */
    private TextView previewText;
    private TextView popupText;

    private ImageButton deleteKey;
    private LinearLayout shiftKey;

    /**
     * Fixed sizes 10, 9 and 7; bindLetterKeys fills them by child index, and updateKeyLabels
     * writes labels by the character array index, so the layouts and string arrays must fit these
     * sizes.
     */
    private TextView[] row1Keys = new TextView[10];
    private TextView[] row2Keys = new TextView[9];
    private TextView[] row3Keys = new TextView[7];
    /**
     * Lowercase letter rows; the shifted labels are built from these by toUpperChars on each
     * update.
     */
    private Character[] letterRow1;
    private Character[] letterRow2;
    private Character[] letterRow3;

    /**
     * Numeric rows; shifting replaces only rows 2 and 3 with the shifted arrays, while row 1 stays
     * numRow1.
     */
    private Character[] numRow1;
    private Character[] numRow2;
    private Character[] numRow3;
    private Character[] numRow2Shifted;
    private Character[] numRow3Shifted;

    /**
     * Symbol rows, written onto the symbol keys once in bindSignKeys and not changed later.
     */
    private Character[] signRow1;
    private Character[] signRow2;
    private Character[] signRow3;


    private LinearLayout characterLayout;
    private Animation pushUpInAnim;
    private Animation pushDownOutAnim;

    private LinearLayout signLayout;

    //how long until delete key pressed repeats char deletion
    int deleteRepeatDelay = 200;
    /**
     * 0 shows the numeric pad with abc and #+= keys, 1 adds an X key, 2 adds a dot key, 3, 4 and 6
     * blank both side keys, and any other value shows the letter layout. Styles 4 and 6 also
     * change cursor steps in insertText and deleteCharAt.
     */
    private int numberStyle = 0;

    private LinearLayout numberStyleLayout;
    //存储按键的位置信息
    private int[] keyLocation = new int[2];


    /**
     * Key views are bound only in onFinishInflate, so a keyboard built in code without its child
     * layout has no keys wired.
     */
    public PayNewSafeKeyboard(Context context) {
        this(context, null);
    }

    public PayNewSafeKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayNewSafeKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads metrics from the application context, so the values describe the whole display rather
     * than this view's window.
     */
    public void initScreenMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
    }

    /**
     * Removes any queued show and move-up first so a show still inside its 400 ms delay cannot
     * bring the keyboard back after hiding. Both branches post the hide message; only the else
     * branch clears the flags. The top margin is reset at once, before the hide message runs.
     */
    public void hide() {
        handler.removeMessages(MSG_SHOW_KEYBOARD);
        handler.removeMessages(MSG_MOVE_UP);
        if (movedUp && keyboardPending) {
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        } else {
            movedUp = false;
            keyboardPending = false;
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        }
        resetTopMargin();
        keyboardVisible = false;
    }

    private KeyboardCloseListener closeListener;
    private KeyboardConfirmListener confirmListener;
    private KeyboardDeleteListener deleteListener;

    /**
     * ACTION_DOWN does the input at once, so holding a key does not repeat it except for delete,
     * which starts the repeat loop after 200 ms. Returning false leaves the view's own pressed and
     * click handling in place. On ACTION_UP, enter runs the close listener and then the confirm
     * listener; the default close listener hides the keyboard.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleKeyPress(v);
            if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {
                deleteHeld = true;
                handler.sendEmptyMessageDelayed(REPEAT_DELETE, 200);
                return false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.key_enter || v.getId() == R.id.keyboard_number_button_enter) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            } else {
                // Delays the popup dismissal by 100 ms; a following key press removes this message
                // in showPreview, so fast typing keeps the popup open.
                handler.sendEmptyMessageDelayed(HIDE_PREVIEW, 100);
            }
            if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {
                deleteHeld = false;
                deleteRepeatDelay = 200;
                handler.removeMessages(REPEAT_DELETE);
            }
        }
        // A cancelled gesture must stop the delete loop too, otherwise deleteHeld would stay true
        // and the loop would keep deleting with no finger on the key.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            deleteHeld = false;
            deleteRepeatDelay = 200;
            handler.removeMessages(REPEAT_DELETE);
        }
        return false;
    }

    /**
     * Stores this keyboard as the field's tag, so code holding only the EditText can find its
     * keyboard.
     */
    public void attachEditText(EditText et) {
        editText = et;
        editText.setTag(this);
    }


    /**
     * Message codes shared by the handler below; each action is identified only by these values,
     * so they must stay distinct.
     */
    static final int MSG_SHOW_KEYBOARD = 5;
    static final int MSG_HIDE_KEYBOARD = 2;
    static final int REPEAT_DELETE = 1;
    static final int HIDE_PREVIEW = 3;
    static final int DISMISS_POPUP = 4;
    private static final int MSG_MOVE_UP = 6;

    /**
     * REPEAT_DELETE deletes before the cursor and reschedules itself with the current delay, then
     * lowers that delay by 50. From the first 200 ms start the gaps run 200, 200, 150, 100, 50,
     * then 0 for as long as the key is held; onTouch restores 200 on release or cancel.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MOVE_UP:
                    moveAboveEditText();
                    break;
                case REPEAT_DELETE:
                    if (deleteHeld) {
                        int i = editText.getSelectionStart();
                        deleteCharAt(i);
                        handler.sendEmptyMessageDelayed(REPEAT_DELETE, deleteRepeatDelay);
                    }
                    if (deleteRepeatDelay > 0) {
                        deleteRepeatDelay -= 50;
                    }
                    break;
                case MSG_SHOW_KEYBOARD:
                    LogUtils2.log("SafeEditText", "editTextPhoneNo MSG_SHOW_KEYBOARD");
                    setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_KEYBOARD:
                    LogUtils2.log("SafeEditText", "editTextPhoneNo MSG_HIDE_KEYBOARD");
                    setVisibility(View.GONE);
                    break;
                case DISMISS_POPUP:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                // Forwards to DISMISS_POPUP so the preview is closed on the next pass of the
                // message loop.
                case HIDE_PREVIEW:
                    sendEmptyMessage(DISMISS_POPUP);
                    break;
            }
        }

        ;
    };

    private KeyboardBackListener backListener;

    /**
     * abc, num or sign; together with shiftState it decides the labels written by updateKeyLabels
     * and how the layout keys react in handleKeyPress.
     */
    private KeyboardMode keyboardMode = KeyboardMode.abc;
    private ShiftState shiftState = ShiftState.Shift_up;
    boolean deleteHeld = false;
    private LinearLayout keyAreaLayout;

    /**
     * Does nothing while a show is already queued, which stops repeated calls from piling up
     * messages. Both branches use the same 400 ms delay. The move-up is queued with that same
     * delay, after the show message, so it measures the edit text once the keyboard is visible.
     * The cursor goes to the end of the text.
     */
    public void show() {
        if (!handler.hasMessages(MSG_SHOW_KEYBOARD)) {
            if (!isKeyboardRaised()) {
                handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
            } else {
                handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
            }
            movedUp = false;
            keyboardPending = false;
            handler.sendEmptyMessageDelayed(MSG_MOVE_UP, 400);
            keyboardVisible = true;
            setCursor(editText, -1);
        }
    }

    @Override
    protected void onFinishInflate() {
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            getLocationOnScreen(keyboardLocation);
        }
    }

    /**
     * Builds a new uppercase array on each call; the shift toggle calls it for all three letter
     * rows on every update.
     */
    private Character[] toUpperChars(Character[] small) {
        Character[] large = new Character[small.length];
        for (int i = 0; i < small.length; i++) {
            large[i] = Character.toUpperCase(small[i].charValue());
        }
        return large;
    }

    private ViewGroup keyboardContainer;
    private int[] keyboardLocation = new int[2];

    /**
     * Undoes moveAboveEditText by setting the container's top margin back to 0; nothing happens if
     * no container is set.
     */
    private void resetTopMargin() {
        if (keyboardContainer != null) {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) keyboardContainer.getLayoutParams();
            linearParams.topMargin = 0;
            keyboardContainer.setLayoutParams(linearParams);
            keyboardContainer.invalidate();
        }
    }

    /**
     * Removes the character before position i and puts the cursor where it was; i of 0 or less
     * does nothing. Style 4 with i%5 == 4, or style 6 with i%5 == 0, removes two characters. For
     * example, style 4 with i = 9 gives start 7, so characters 7 and 8 go and the cursor lands on
     * 7.
     */
    final void deleteCharAt(int i) {
        if (editText.getText() != null) {
            if (editText.getTextSize() <= 0) {
                return;
            }
            String origin = editText.getText().toString();
            if (origin != null) {
                if (origin.length() > 0) {
                    if (i <= 0) {
                        return;
                    }
                    int start = i - 1;
                    if (numberStyle == 4 && i % 5 == 4 || numberStyle == 6 && i % 5 == 0) {
                        start--;
                    }
                    String begin = origin.substring(0, start);
                    String end = origin.substring(i);
                    editText.setText(begin + end);
                    setCursor(editText, start);
                }
            }
        }
    }

    /**
     * Inserts s at i and moves the cursor to i plus its length, one further for style 4 when i%5
     * == 3 or style 6 when i%5 == 4. For example, style 4, i = 3 and "5" give a cursor at 5, not
     * 4. A negative i, as when the field has no selection, replaces the whole text with s.
     */
    private void insertText(String s, int i) {
        if (editText.getText() != null) {
            String origin = editText.getText().toString();
            if (origin != null && i >= 0) {
                String begin = origin.substring(0, i);
                String end = origin.substring(i);
                editText.setText(begin + s + end);
                int tmp = s.length();
                int pos = i + tmp;
                if (numberStyle == 4 && i % 5 == 3 || numberStyle == 6 && i % 5 == 4) {
                    pos++;
                }
                setCursor(editText, pos);
            } else {
                editText.setText(s);
                setCursor(editText, -1);
            }
        } else {
            editText.setText(s);
            LogUtils2.log("directShow", "key entered");
            setCursor(editText, -1);
        }
    }

    /**
     * 根据string对象数组生成Character数组
     */
    private Character[] toCharacters(String[] arry) {
        Character[] ret = new Character[arry.length];
        for (int i = 0; i < arry.length; i++) {
            if (arry[i].length() > 1) {
                LogUtils2.log("ShuffelUtil", "Error " + arry[i]);
            }
            // Keeps only the first character of each entry and just logs longer ones; an empty
            // entry would throw from charAt(0).
            ret[i] = arry[i].charAt(0);
        }
        return ret;
    }

    /**
     * Screen y that the bottom of the key area is compared with; isKeyboardRaised and
     * moveAboveEditText both read it.
     */
    private int bottomLimit;

    /**
     * The order matters: metrics come before the preview sizing, and the letter keys must be bound
     * and the characters loaded before updateKeyLabels writes the first labels. The default close
     * listener only hides the keyboard; setCloseListener replaces it.
     */
    private void init() {
        context = AppGlobals.getApplication();
        initScreenMetrics(context);
        pushUpInAnim = AnimationUtils.loadAnimation(context, R.anim.paysdk_push_up_in);
        pushDownOutAnim = AnimationUtils.loadAnimation(context, R.anim.paysdk_push_down_out);

        noteText = (TextView) findViewById(R.id.safeNote);
        previewText = new TextView(context);
        popupText = new TextView(context);
        // With a density of 3, for example, the preview is 195 by 234 px; showPreview uses these
        // sizes to size and place the popup.
        FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams((int) (65 * density),
                (int) (78 * density));
        pLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        previewText.setLayoutParams(pLayoutParams);

        popupText.setTextColor(getResources().getColor(R.color.paysdk_keyboard_text_color));
        popupText.setBackgroundResource(R.drawable.paysdk_keyboard_new_pop_show);
        popupText.setGravity(Gravity.CENTER);
        previewText.setVisibility(View.INVISIBLE);
        addView(previewText);

        bindLetterKeys();

        loadKeyChars();
        updateKeyLabels(KeyboardMode.abc, ShiftState.Shift_up);

        //keyboard close
        closeListener = new KeyboardCloseListener() {
            @Override
            public void onClose() {
                hide();
            }
        };

        bindSignKeys();

        bindNumberKeys();
    }

    /**
     * Binds the letter rows into the fixed key arrays by child position, and wires the shift,
     * mode, symbol, comma, space, dot, delete and enter keys to onTouch.
     */
    private void bindLetterKeys() {
        keyAreaLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_sign_ll_key_area);
        characterLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_layout);

        deleteKey = (ImageButton) characterLayout.findViewById(R.id.key_del1);
        deleteKey.setOnTouchListener(this);
        deleteKey.setClickable(true);

        shiftKey = (LinearLayout) characterLayout.findViewById(R.id.key_ABC);
        shiftKey.setOnTouchListener(this);
        shiftKey.setClickable(true);

        LinearLayout row1Layout = (LinearLayout) characterLayout.findViewById(R.id.row1_frame);
        int row1Length = row1Layout.getChildCount();
        for (int i = 0; i < row1Length; i++) {
            TextView tempKey = (TextView) row1Layout.getChildAt(i);
            row1Keys[i] = tempKey;
            tempKey.setOnTouchListener(this);
            tempKey.setClickable(true);
        }
        LinearLayout row2Layout = (LinearLayout) characterLayout.findViewById(R.id.row2_frame);
        int row2Length = row2Layout.getChildCount();
        for (int i = 0; i < row2Length; i++) {
            TextView tempKey = (TextView) row2Layout.getChildAt(i);
            row2Keys[i] = tempKey;
            tempKey.setOnTouchListener(this);
            tempKey.setClickable(true);
        }
        LinearLayout row3Layout = (LinearLayout) characterLayout.findViewById(R.id.row3_frame);
        int row3Length = row3Layout.getChildCount();
        for (int i = 0; i < row3Length; i++) {
            TextView tempKey = (TextView) row3Layout.getChildAt(i);
            row3Keys[i] = tempKey;
            tempKey.setOnTouchListener(this);
            tempKey.setClickable(true);
        }

        switchModeKey = (TextView) keyAreaLayout.findViewById(R.id.key_123);
        switchModeKey.setOnTouchListener(this);
        switchModeKey.setClickable(true);

        signToggleKey = (TextView) keyAreaLayout.findViewById(R.id.keyboard_goto_sign);
        signToggleKey.setOnTouchListener(this);
        signToggleKey.setClickable(true);

        TextView key_cm = (TextView) keyAreaLayout.findViewById(R.id.keyboard_douhao);
        key_cm.setOnTouchListener(this);
        key_cm.setClickable(true);

        TextView space = (TextView) keyAreaLayout.findViewById(R.id.key_space);
        space.setOnTouchListener(this);
        space.setClickable(true);

        TextView key_dot = (TextView) keyAreaLayout.findViewById(R.id.keyboard_dianhao);
        key_dot.setOnTouchListener(this);
        key_dot.setClickable(true);

        TextView enterKey = (TextView) keyAreaLayout.findViewById(R.id.key_enter);
        enterKey.setOnTouchListener(this);
        enterKey.setClickable(true);
    }

    /**
     * Symbol labels are written here once; each row array needs at least as many entries as its
     * layout has children.
     */
    private void bindSignKeys() {
        signLayout = (LinearLayout) findViewById(R.id.keyboard_sign_layout);

        signRow1 = toCharacters(getResources().getStringArray(R.array.paysdk_sign_row1_array));
        signRow2 = toCharacters(getResources().getStringArray(R.array.paysdk_sign_row2_array));
        signRow3 = toCharacters(getResources().getStringArray(R.array.paysdk_sign_row3_array));

        LinearLayout row1Layout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row1);
        int row1Length = row1Layout.getChildCount();
        for (int i = 0; i < row1Length; i++) {
            TextView tempKey = (TextView) row1Layout.getChildAt(i);
            tempKey.setText("" + signRow1[i]);
            tempKey.setOnTouchListener(this);
            tempKey.setClickable(true);
        }
        LinearLayout row2Layout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row2);
        int row2Length = row2Layout.getChildCount();
        for (int i = 0; i < row2Length; i++) {
            TextView tempKey = (TextView) row2Layout.getChildAt(i);
            tempKey.setText("" + signRow2[i]);
            tempKey.setOnTouchListener(this);
            tempKey.setClickable(true);
        }
        LinearLayout row3Layout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row3);
        int row3Length = row3Layout.getChildCount();
        for (int i = 0; i < row3Length; i++) {
            TextView tempKey = (TextView) row3Layout.getChildAt(i);
            tempKey.setText("" + signRow3[i]);
            tempKey.setOnTouchListener(this);
            tempKey.setClickable(true);
        }

        ImageButton signDeleteButton = (ImageButton) signLayout.findViewById(R.id.keyboard_sign_del_button);
        signDeleteButton.setOnTouchListener(this);
    }

    /**
     * 数字键盘模式
     */
    private void bindNumberKeys() {
        numberStyleLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);

        LinearLayout numberRow1Layout = (LinearLayout) numberStyleLayout.findViewById(R.id.keyboard_number_row_one);
        bindRowKeys(numberRow1Layout);

        LinearLayout numberRow2Layout = (LinearLayout) numberStyleLayout.findViewById(R.id.keyboard_number_row_two);
        bindRowKeys(numberRow2Layout);

        LinearLayout numberRow3Layout = (LinearLayout) numberStyleLayout.findViewById(R.id.keyboard_number_row_three);
        bindRowKeys(numberRow3Layout);

        LinearLayout numberRow4Layout = (LinearLayout) numberStyleLayout.findViewById(R.id.keyboard_number_row_four);
        bindRowKeys(numberRow4Layout);

        ImageButton numberDeleteKey = (ImageButton) numberStyleLayout.findViewById(R.id.keyboard_number_button_delete);
        numberDeleteKey.setOnTouchListener(this);

        TextView numberEnterKey = (TextView) numberStyleLayout.findViewById(R.id.keyboard_number_button_enter);
        numberEnterKey.setClickable(true);
        numberEnterKey.setOnTouchListener(this);
    }

    /**
     * Only wires touch handling; labels are left as the layout defines them.
     */
    private void bindRowKeys(LinearLayout rowLayout) {
        int length = rowLayout.getChildCount();
        for (int i = 0; i < length; i++) {
            TextView tempKey = (TextView) rowLayout.getChildAt(i);
            tempKey.setOnTouchListener(this);
            tempKey.setClickable(true);
        }
    }

    /**
     * Switches the numeric pad between styles by relabelling its two side keys. A side key whose
     * listener is removed becomes blank and inert. In styles 1 and 2, the character key falls
     * through handleKeyPress to the normal insert path, so its label X or . is typed. Any unlisted
     * style shows the letter layout and resets the mode to abc.
     */
    public void setNumberStyle(int style) {
        numberStyle = style;
        if (numberStyleLayout == null) {
            numberStyleLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        }
        TextView key_character = (TextView) numberStyleLayout.findViewById(R.id.keyboard_number_text_character);
        TextView key_sign = (TextView) numberStyleLayout.findViewById(R.id.keyboard_number_text_sign);
        switch (style) {
            case 0:
                numberStyleLayout.setVisibility(VISIBLE);
                keyAreaLayout.setVisibility(GONE);

                key_character.setText("abc");
                key_character.setClickable(true);
                key_character.setOnTouchListener(this);
                key_character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

                key_sign.setText("#+=");
                key_sign.setClickable(true);
                key_sign.setOnTouchListener(this);
                key_sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

                break;
            case 1:
                numberStyleLayout.setVisibility(VISIBLE);
                keyAreaLayout.setVisibility(GONE);

                key_character.setText("X");
                key_character.setClickable(true);
                key_character.setOnTouchListener(this);
                key_character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

                key_sign.setText("");
                key_sign.setClickable(true);
                key_sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                key_sign.setOnTouchListener(null);

                break;
            case 2:
                numberStyleLayout.setVisibility(VISIBLE);
                keyAreaLayout.setVisibility(GONE);

                key_character.setText(".");
                key_character.setClickable(true);
                key_character.setOnTouchListener(this);
                key_character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

                key_sign.setText("");
                key_sign.setClickable(true);
                key_sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                key_sign.setOnTouchListener(null);

                break;
            case 3:
            case 4:
            case 6:
                numberStyleLayout.setVisibility(VISIBLE);
                keyAreaLayout.setVisibility(GONE);

                key_character.setText("");
                key_character.setClickable(true);
                key_character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                key_character.setOnTouchListener(null);

                // 处理分格
                key_sign.setText("");
                key_sign.setClickable(true);
                key_sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                key_sign.setOnTouchListener(null);
                break;
            default:
                numberStyleLayout.setVisibility(GONE);
                keyAreaLayout.setVisibility(VISIBLE);
                signLayout.setVisibility(GONE);
                characterLayout.setVisibility(VISIBLE);

                keyboardMode = KeyboardMode.abc;
                signToggleKey.setText("#+=");

                key_character.setText("abc");
                key_character.setClickable(true);
                key_character.setOnTouchListener(this);
                key_character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

                key_sign.setText("#+=");
                key_sign.setClickable(true);
                key_sign.setOnTouchListener(this);
                key_sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                break;
        }
    }

    /**
     * 预加载Character数组，用于数字和字母切换时不用重新加载
     */
    private void loadKeyChars() {
        // Loads all row arrays once so that mode and shift changes only relabel keys and never
        // read resources again.
        letterRow1 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row1_abc_shift_up));
        letterRow2 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row2_abc_shift_up));
        letterRow3 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row3_abc_shift_up));
        numRow1 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row1_num_shift_up));
        numRow2 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row2_num_shift_up));
        numRow3 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row3_num_shift_up));
        numRow2Shifted = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row2_num_shift_down));
        numRow3Shifted = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row3_num_shift_down));
    }

    /**
     * Centres the popup over the key. For example, a 100 px key and a 195 px preview width give
     * offsetX -47. It lifts the popup above the key: showAsDropDown anchors below the view, so a
     * 120 px key and 234 px preview give offsetY -354. On the numeric pad the character key's
     * width stands in for the key width.
     */
    private void showPreview(String key, View v, int[] locations) {
        int offsetX;
        int offsetY;
        FrameLayout.LayoutParams lp = (LayoutParams) previewText.getLayoutParams();
        if (popupWindow == null) {
            popupText.setWidth(previewText.getWidth());
            popupText.setHeight(previewText.getHeight());
            popupText.setVisibility(View.VISIBLE);
            popupWindow = new PopupWindow(popupText, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        if (numberStyleLayout.getVisibility() == VISIBLE) {
            TextView characterTextView = (TextView) numberStyleLayout.findViewById(R.id.keyboard_number_text_character);
            int charWidth = characterTextView.getWidth();
            offsetX = (charWidth - lp.width) / 2;
        } else {
            int keyWidth = row1Keys[0].getWidth();
            offsetX = (keyWidth - lp.width) / 2;
        }
        offsetY = -v.getHeight() - lp.height;
        popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        popupText.setText(key);
        // Cancels a pending dismissal from the previous key's release so the reused popup is not
        // closed right after it shows the new key.
        handler.removeMessages(HIDE_PREVIEW);
        popupWindow.showAsDropDown(v, offsetX, offsetY);
        popupWindow.update();
    }


    /**
     * Reports false only when the key area's bottom on screen equals bottomLimit exactly; any
     * other position counts as raised.
     */
    private boolean isKeyboardRaised() {
        LinearLayout key_area = (LinearLayout) findViewById(R.id.ll_key_area);
        int keyHeight = key_area.getHeight();
        int[] key_area_location = new int[2];
        key_area.getLocationOnScreen(key_area_location);
        if ((key_area_location[1] + keyHeight) == bottomLimit) {
            LogUtils2.log(TAG, "moveFlag() = false");
            return false;
        }
        LogUtils2.log(TAG, "moveFlag() = true");
        return true;
    }

    /**
     * The cursor index is read before any branch, so all edits use the selection as it was when
     * the key went down. Control keys change layout or state and return early. Every other key
     * falls through to inserting its trimmed label, unless the style's length limit is reached.
     */
    private void handleKeyPress(View v) {
        int cursorIndex = this.editText.getSelectionStart();
        if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
            deleteCharAt(cursorIndex);
            return;
        } else if (v.getId() == R.id.key_123) {
            if (keyboardMode == KeyboardMode.abc) {
                keyboardMode = KeyboardMode.num;
            } else if (keyboardMode == KeyboardMode.sign) {
                keyboardMode = KeyboardMode.num;
            }
            setNumberStyle(0);
            return;
        } else if (v.getId() == R.id.keyboard_goto_sign) {
            if (keyboardMode == KeyboardMode.abc) {
                keyboardMode = KeyboardMode.sign;
                signLayout.setVisibility(VISIBLE);
                characterLayout.setVisibility(GONE);
                signToggleKey.setText("abc");
            } else if (keyboardMode == KeyboardMode.sign) {
                keyboardMode = KeyboardMode.abc;
                signLayout.setVisibility(GONE);
                characterLayout.setVisibility(VISIBLE);
                signToggleKey.setText("#+=");
            }
            return;
        } else if (v.getId() == R.id.key_space) {
            insertText(" ", cursorIndex);
            return;
        } else if (v.getId() == R.id.key_ABC) {
            if (shiftState == ShiftState.Shift_up) {
                shiftState = ShiftState.Shift_down;
            } else {
                shiftState = ShiftState.Shift_up;
            }
            updateKeyLabels(keyboardMode, shiftState);
            return;
        } else if (v.getId() == R.id.key_enter || v.getId() == R.id.keyboard_number_button_enter) {
            return;
        } else if (v.getId() == R.id.keyboard_number_text_character) {
            if (numberStyle == 3) {//分格
                return;
            } else if (numberStyle == 0 || keyboardMode == KeyboardMode.num) {
                numberStyleLayout.setVisibility(GONE);
                keyAreaLayout.setVisibility(VISIBLE);

                characterLayout.setVisibility(VISIBLE);
                signLayout.setVisibility(GONE);

                keyboardMode = KeyboardMode.abc;
                signToggleKey.setText("#+=");
                return;
            } else {
                // Style 2 allows only one ".". Style 1 allows "X" only when there is no "X" yet and
                // the cursor is at 15 or 17.
                if (numberStyle == 2
                        && editText != null
                        && !TextUtils.isEmpty(editText.getText().toString())
                        && editText.getText().toString().contains(".")) {
                    return;
                } else if (numberStyle == 1
                        && editText != null
                        && (editText.getText().toString().contains("X") || (cursorIndex != 15 && cursorIndex != 17))) {
                    return;
                }
            }
        } else if (v.getId() == R.id.keyboard_number_text_sign) {
            // The sign key opens the symbol layout only in style 0 or numeric mode; in other
            // styles it is blank and ignored.
            if (numberStyle != 0 && keyboardMode != KeyboardMode.num) {
                return;
            }

            numberStyleLayout.setVisibility(GONE);
            keyAreaLayout.setVisibility(VISIBLE);

            characterLayout.setVisibility(GONE);
            signLayout.setVisibility(VISIBLE);

            keyboardMode = KeyboardMode.sign;
            signToggleKey.setText("abc");
            return;
        }

        // Despite its name, allow true blocks input: style 4 stops at 13 characters, style 6 at
        // 23, and style 1 at 18 or once an X is present.
        boolean allow = false;
        if (numberStyle == 4 && editText.getText().length() >= 13) {
            allow = true;
        } else if (numberStyle == 6 && editText.getText().length() >= 23) {
            allow = true;
        } else if (numberStyle == 1 && (editText.getText().length() >= 18 || editText.getText().toString().contains("X"))) {
            allow = true;
        }
        if (!allow) {
            pressedKey = (TextView) findViewById(v.getId());
            v.getLocationOnScreen(keyLocation);
            String c = pressedKey.getText().toString().trim();
            showPreview(c, v, keyLocation);
            insertText(c, cursorIndex);
        }
    }

    /**
     * 把软键盘上移到输入框可见处
     */
    final void moveAboveEditText() {
        if (keyboardContainer != null) {
            LinearLayout key_area = (LinearLayout) findViewById(R.id.ll_key_area);
            int keyHeight = key_area.getHeight();
            int[] editTextLocation = new int[2];
            editText.getLocationOnScreen(editTextLocation);
            int editTextTop = editTextLocation[1];
            if (bottomLimit - keyHeight < editTextTop + editText.getHeight()) {
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) keyboardContainer.getLayoutParams();
                linearParams.topMargin = bottomLimit - keyHeight - editTextTop - editText.getHeight() - 15;
                keyboardContainer.setLayoutParams(linearParams);
                keyboardContainer.invalidate();
                movedUp = true;
            }
        }
    }

    /**
     * 设置光标位置
     */
    private void setCursor(EditText view, int position) {
        Editable etext = view.getText();
        int max = etext.length();
        if (position < 0 || position > max) {
            Selection.setSelection(etext, max);
        } else {
            Selection.setSelection(etext, position);
        }
    }

    /**
     * 切换字符键盘大小写和数字键盘abc
     */
    private void updateKeyLabels(KeyboardMode keyboardMode, ShiftState shiftState) {
        Character[] showRow1;
        Character[] showRow2;
        Character[] showRow3;
        if (keyboardMode == KeyboardMode.abc) {
            shiftKey.getChildAt(0).setVisibility(View.VISIBLE);
            shiftKey.getChildAt(1).setVisibility(View.GONE);
            switchModeKey.setText("123");
            ImageButton shiftImageView = (ImageButton) shiftKey.getChildAt(0);
            if (shiftState == ShiftState.Shift_up) {
                shiftImageView.setImageResource(R.drawable.paysdk_keyboard_character_small_button);
                shiftImageView.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                showRow1 = letterRow1;
                showRow2 = letterRow2;
                showRow3 = letterRow3;
            } else {
                shiftImageView.setImageResource(R.drawable.paysdk_keyboard_character_larger_button);
                shiftImageView.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                showRow1 = toUpperChars(letterRow1);
                showRow2 = toUpperChars(letterRow2);
                showRow3 = toUpperChars(letterRow3);
            }
        } else {
            shiftKey.getChildAt(0).setVisibility(View.GONE);
            shiftKey.getChildAt(1).setVisibility(View.VISIBLE);
            switchModeKey.setText("abc");
            if (shiftState == ShiftState.Shift_up) {
                showRow1 = numRow1;
                showRow2 = numRow2;
                showRow3 = numRow3;
            } else {
                showRow1 = numRow1;
                showRow2 = numRow2Shifted;
                showRow3 = numRow3Shifted;
            }
        }
        for (int i = 0; i < showRow1.length; i++) {
            row1Keys[i].setText("" + showRow1[i]);
        }
        for (int i = 0; i < showRow2.length; i++) {
            row2Keys[i].setText("" + showRow2[i]);
        }
        for (int i = 0; i < showRow3.length; i++) {
            row3Keys[i].setText("" + showRow3[i]);
        }
    }

    /**
     * Replacing the listener removes the default hide on enter; with null, enter no longer closes
     * the keyboard.
     */
    public void setCloseListener(KeyboardCloseListener listener) {
        closeListener = listener;
    }

    public void setConfirmListener(KeyboardConfirmListener listener) {
        confirmListener = listener;
    }

    public void setDeleteListener(KeyboardDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils2.log(TAG, " dispatchKeyEvent" + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                backListener.onBack();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * The listener is called once per back press, on key down, from dispatchKeyEvent.
     */
    public void setBackListener(KeyboardBackListener backListener) {
        this.backListener = backListener;
    }
}
