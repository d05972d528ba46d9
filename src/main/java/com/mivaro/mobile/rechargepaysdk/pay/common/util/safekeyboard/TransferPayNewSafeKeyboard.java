/*
 * An on-screen keyboard view that types into one registered EditText by rewriting the EditText's
 * text and moving its cursor directly. After inflation, every key in the letter, sign and number
 * areas sends its touches to onTouch. On press, onTouch calls handleKeyPress, which inserts text,
 * deletes, or swaps which key area is visible. On release, it fires the close and done listeners
 * or schedules the key preview to hide. One Handler runs the delayed work: showing and hiding,
 * dismissing the preview, repeat-deleting while a delete key is held, and moving the container.
 * keyboardMode, shiftState and numberStyle together decide which area is visible and what the keys
 * read, and setEditText must run before any key touch or show().
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard;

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

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

/**
 * The view acts as the touch listener for every key it wires, so all key input passes through
 * onTouch.
 */
public class TransferPayNewSafeKeyboard extends FrameLayout implements View.OnTouchListener {

    private static String TAG = "NewSafeKeyboard";

    private Context context;

    /**
     * 注册的 EditText
     */
    EditText editText;

    /**
     * 大写键盘的-字母键盘的第一行
     */
    private Character[] row1Abc;
    /**
     * 大写键盘的-字母键盘的第二行
     */
    private Character[] row2Abc;
    /**
     * 大写键盘的-字母键盘的第三行
     */
    private Character[] row3Abc;
    /**
     * 大写键盘的-数字键盘的第一行
     */
    private Character[] row1Num;
    /**
     * 大写键盘的-数字键盘的第二行
     */
    private Character[] row2Num;
    /**
     * 大写键盘的-数字键盘的第三行
     */
    private Character[] row3Num;
    /**
     * 大写键盘的-数字键盘在大写模式下的第二行数字
     */
    private Character[] row2NumShiftDown;
    /**
     * 大写键盘的-数字键盘在大写模式下的第三行数字
     */
    private Character[] row3NumShiftDown;
    /**
     * 大写键盘的-符号键盘的第一行
     */
    private Character[] signRow1;
    /**
     * 大写键盘的-符号键盘的第二行
     */
    private Character[] signRow2;
    /**
     * 大写键盘的-符号键盘的第三行
     */
    private Character[] signRow3;

    /**
     * 屏幕的宽
     */
    private int screenWidth;
    /**
     * 屏幕的高
     */
    private int screenHeight;
    /**
     * 屏幕的的密度
     */
    private float density;

    /**
     * 提示信息文本框
     */
    private TextView safeNoteView;

    /**
     * initViews sets this to a listener that calls hide(), and setEnterListener replaces it, so
     * after a replacement the enter key hides the keyboard only if the new listener does so.
     */
    private OnKeyboardCloseListener enterListener;
    private OnKeyboardDoneListener confirmListener;
    /**
     * Called from dispatchKeyEvent on the BACK key's ACTION_DOWN only, so one press calls it once.
     */
    private OnKeyboardCancelListener onBackListener;
    /**
     * Called by handleKeyPress just before the first deletion of a press; the handler's repeat
     * deletions do not call it.
     */
    private OnDeleteListener onDeleteListener;

    /**
     * hide() keeps this flag and keyboardMoved unchanged only when both are true, and clears both
     * otherwise; show() always clears both.
     */
    public boolean hidePending = false;

    /**
     * 是否可见
     */
    public boolean visible = false;

    /**
     * 键盘容器
     */
    private ViewGroup keyboardContainer;
    /**
     * 符号键盘
     */
    private LinearLayout signLayout;
    /**
     * 大写键盘字母键盘键区
     */
    private LinearLayout charSignKeyArea;

    /**
     * 键盘底部位置
     */
    private int keyboardBottom;
    /**
     * Set true by moveAboveInput when it applies a top margin; show() clears it, and so does
     * hide() unless hidePending is also set.
     */
    private boolean keyboardMoved = false;
    private Animation pushUpIn;
    private Animation pushDownOut;
    /**
     * 字母键盘整个键区
     */
    private LinearLayout charLayout;
    /**
     * 长按键盘延迟
     */
    int deleteRepeatDelay = 200;

    /**************数字键盘样式********************/
    private LinearLayout numberLayout;

    /************数字键盘所代表的样式***********/
    /**
     * 纯数字的输入键盘
     */
    private static final int NUMBERSTYLE_NUMBER = 0;
    /**
     * 字母的输入键盘
     */
    private static final int NUMBERSTYLE_CHARACTER = 1;
    /**
     * 金额的输入键盘
     */
    private static final int NUMBERSTYLE_MONEY = 2;
    /**
     * 输入框密码的输入键盘
     */
    private static final int NUMBERSTYLE_PASSWD = 3;

    /**
     * 数字键的样式
     */
    private int numberStyle = NUMBERSTYLE_NUMBER;

    /**
     * True only between a delete key's ACTION_DOWN and its ACTION_UP or ACTION_CANCEL. Stops the
     * repeat loop in MSG_DELETE.
     */
    boolean deleting = false;

    /**
     * A Handler built without a Looper uses the Looper of the thread that creates the view, so all
     * of these messages run on that thread in order, after any delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_KEYBOARD:
                    Logger.log("SafeEditText", "editTextPhoneNo MSG_SHOW_KEYBOARD");
                    // Only changes visibility; the 400 ms delay comes from show().
                    setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_KEYBOARD:
                    Logger.log("SafeEditText", "editTextPhoneNo MSG_HIDE_KEYBOARD");
                    setVisibility(View.GONE);
                    break;
                case MSG_HIDE_PRESSED_KEY:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                // Forwards to MSG_HIDE_PRESSED_KEY. showPreview removes this message, so a new key
                // press within the 100 ms window cancels the pending hide of the previous key's
                // preview.
                case MSG_DELAY_HIDEPRESSKEY:
                    sendEmptyMessage(MSG_HIDE_PRESSED_KEY);
                    break;
                // Repeat-delete loop started by onTouch 200 ms after a delete key goes down. The
                // delay shrinks by 50 after each pass while it is positive, so the gaps between
                // deletions run 200, 200, 150, 100, 50 and then 0 ms. onTouch puts it back to 200
                // on release or cancel.
                case MSG_DELETE:
                    if (deleting) {
                        // Reads the cursor again on each pass, because each deletion moves it one
                        // place left.
                        int curPos = editText.getSelectionStart();
                        deleteCharAt(curPos);
                        handler.sendEmptyMessageDelayed(MSG_DELETE, deleteRepeatDelay);
                    }
                    if (deleteRepeatDelay > 0)
                        deleteRepeatDelay -= 50;
                    break;
                case MSG_MOVE_ABOVE_INPUT:
                    moveAboveInput();
                    break;
            }
        }
    };

    private TextView key123;
    private TextView keyGotoSign;
    private ImageButton deleteButton;
    private LinearLayout shiftKeyLayout;
    /**
     * Sized 10, 9 and 7. initAbcKeys fills these by child index, and updateKeyLabels writes labels
     * by array index, so neither a row layout nor a loaded key row may be longer than these.
     */
    private TextView[] row1Keys = new TextView[10];
    private TextView[] row2Keys = new TextView[9];
    private TextView[] row3Keys = new TextView[7];

    /**
     * 显示键盘
     */
    private static final int MSG_SHOW_KEYBOARD = 0x05;
    /**
     * 隐藏键盘
     */
    private static final int MSG_HIDE_KEYBOARD = 0x02;
    /**
     * 隐藏按键预览
     */
    private static final int MSG_HIDE_PRESSED_KEY = 0x04;
    /**
     * key 延迟隐藏，显示按下变化
     */
    private static final int MSG_DELAY_HIDEPRESSKEY = 0x03;
    /**
     * 删除字符
     */
    private static final int MSG_DELETE = 0x01;
    /**
     * Move a keyboard 在输入框上面
     */
    private static final int MSG_MOVE_ABOVE_INPUT = 0x06;

    /**
     * The location of the pressed key on the screen
     */
    private int[] pressLocation = new int[2];
    /**
     * preview view and popup window
     */
    PopupWindow popupWindow;
    /**
     * Content view of the preview popup; showPreview sizes it from previewLayoutSource once that
     * view has been laid out.
     */
    private TextView popupText;
    /**
     * preview layout width,hight
     */
    private TextView previewLayoutSource;

    /**
     * 当前键盘的状态
     */
    private KeyboardMode keyboardMode = KeyboardMode.abc;

    /**
     * 屏幕的坐标
     */
    private int[] screenLocation = new int[2];

    /**
     * Toggled by the key_ABC key and kept across mode switches, so returning to letters keeps the
     * last shift state.
     */
    private ShiftState shiftState = ShiftState.Shift_up;

    /**
     * The key view whose trimmed label was last typed and previewed.
     */
    private TextView pressedKey;

    public TransferPayNewSafeKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferPayNewSafeKeyboard(Context context) {
        this(context, null, 0);
    }

    /**
     * Children are looked up only in onFinishInflate, so this view must be inflated from a layout
     * that contains every key id used below.
     */
    public TransferPayNewSafeKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses the application context's display metrics; density converts the preview's 65 by 78 dp
     * size into pixels in initViews.
     */
    public void initScreenMetrics(Context context) {
        // 加载屏幕尺寸信息
        Context appContext = context.getApplicationContext();
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    /**
     * Removing the pending show and move messages stops a show() that is still in its 400 ms delay
     * from reopening the keyboard after this call.
     */
    public void hide() {

        handler.removeMessages(MSG_SHOW_KEYBOARD);
        handler.removeMessages(MSG_MOVE_ABOVE_INPUT);
        // Both branches post the same hide message; they differ only in whether keyboardMoved and
        // hidePending are cleared.
        if (keyboardMoved && hidePending) {
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        } else {
            keyboardMoved = false;
            hidePending = false;
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        }
        // The top margin is reset at once, while GONE is applied only when the posted message
        // runs.
        resetTopMargin();
        visible = false;
    }

    /**
     * Consumes BACK on both down and up by returning true, so it never reaches the parent; every
     * other key goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.log(TAG, " dispatchKeyEvent" + event.getKeyCode());
        boolean flag = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (onBackListener != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    onBackListener.onCancel();
                }
            }

        } else {
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    public void setOnBackListener(OnKeyboardCancelListener listener) {
        onBackListener = listener;
    }

    /**
     * 虚拟键按下
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Text changes happen on ACTION_DOWN, before the finger lifts. A delete key deletes once
        // here and then starts the repeat loop.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleKeyPress(v);
            if (v.getId() == R.id.key_del1
                    || v.getId() == R.id.keyboard_number_button_delete
                    || v.getId() == R.id.keyboard_sign_del_button) {
                deleting = true;
                handler.sendEmptyMessageDelayed(MSG_DELETE, 200);
                return false;
            }
        }
        // On release, the enter keys call the close listener and then the done listener.
        // handleKeyPress ignores these keys on press, so this is their only effect.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 关闭键盘
            if (v.getId() == R.id.key_enter
                    || v.getId() == R.id.keyboard_number_button_enter) {
                if (enterListener != null) {
                    enterListener.onClose();
                }
                if (confirmListener != null) {
                    confirmListener.onDone();
                }
            } else {
                // 设置一次延时100ms 隐藏按键预览
                handler.sendEmptyMessageDelayed(MSG_DELAY_HIDEPRESSKEY, 100);
            }
            // Lifting a delete key ends the repeat loop: the flag stops any message already
            // running, and removeMessages drops the queued one.
            if (v.getId() == R.id.key_del1
                    || v.getId() == R.id.keyboard_number_button_delete
                    || v.getId() == R.id.keyboard_sign_del_button) {
                deleting = false;
                deleteRepeatDelay = 200;
                handler.removeMessages(MSG_DELETE);
            }
        }
        // A cancelled gesture gets the same cleanup as a lifted delete key, so the repeat loop
        // cannot keep running without an ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            deleting = false;
            deleteRepeatDelay = 200;
            handler.removeMessages(MSG_DELETE);
        }
        return false;
    }

    /**
     * 注册 EditText
     *
     * @param editText
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        editText.setTag(this);
    }

    /**
     * 显示键盘
     *
     */
    public void show() {
        if (!handler.hasMessages(MSG_SHOW_KEYBOARD)) {
            // Both branches use the same 400 ms delay.
            if (!isKeyboardMoved()) {
                handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
            } else {
                handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
            }
            keyboardMoved = false;
            hidePending = false;
            // Queued after the show message with the same delay, so the move runs after the
            // keyboard has been made visible.
            handler.sendEmptyMessageDelayed(MSG_MOVE_ABOVE_INPUT, 400);
            // visible becomes true at once, although the view becomes VISIBLE only 400 ms later.
            visible = true;
            // Passing -1 puts the cursor at the end of the existing text.
            setCursor(editText, -1);
        }
    }

    /**
     * Child views exist only after inflation, so all findViewById wiring happens from here.
     */
    @Override
    protected void onFinishInflate() {
        initViews();
    }

    /**
     * Records the view's on-screen position only when its bounds change.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            getLocationOnScreen(screenLocation);
        }
    }

    /**
     * Make upper case keys
     *
     * @param keys
     * @return
     */
    private Character[] toUpperChars(Character[] keys) {
        Character[] upperChars = new Character[keys.length];
        for (int i = 0; i < keys.length; i++) {
            Character key = keys[i];
            upperChars[i] = Character.toUpperCase(key);
        }
        return upperChars;
    }

    /**
     * Reset top margin
     */
    private void resetTopMargin() {
        if (keyboardContainer != null) {
            LayoutParams layoutParams = (LayoutParams) keyboardContainer.getLayoutParams();
            layoutParams.topMargin = 0;
            keyboardContainer.setLayoutParams(layoutParams);
            keyboardContainer.invalidate();
        }
    }

    /** 删除指定位置的字符 */
    final void deleteCharAt(int pos) {
        if (editText.getText() == null) {
            return;
        }

        // getTextSize is the font size in pixels; the method returns here when that size is not
        // positive.
        if (editText.getTextSize() <= 0) {
            return;
        }

        String text = editText.getText().toString();
        if (text == null || text.length() <= 0) {
            return;
        }

        if (pos > 0) {
            text = text.substring(0, pos - 1) + text.substring(pos);
            // setText replaces the whole content and resets the selection, so the cursor is placed
            // again just after.
            editText.setText(text);
            setCursor(editText, pos - 1);
        }
    }

    /**
     * 光标处加入一个字符(串)
     *
     * @param str
     */
    private void insertText(String str, int curPos) {
        if (editText.getText() != null) {
            String text = editText.getText().toString();
            if (text != null && curPos >= 0) {
                text = text.substring(0, curPos) + str + text.substring(curPos);
                editText.setText(text);
                setCursor(editText, curPos + str.length());
            } else {
                editText.setText(str);
                setCursor(editText, -1);
            }
        } else {
            editText.setText(str);
            Logger.log("directShow", "key = ***");
            setCursor(editText, -1);
        }
    }

    /**
     * 转成 字符数组
     *
     * @param charStrs
     * @return
     */
    private Character[] toCharacters(String[] charStrs) {
        Character[] result = new Character[charStrs.length];
        for (int i = 0; i < charStrs.length; i++) {
            if (charStrs[i].length() > 1) {
                Logger.log("ShuffelUtil", "Error " + charStrs[i]);
            }
            result[i] = charStrs[i].charAt(0);
        }
        return result;
    }

    /**
     * Order matters here. Metrics load before the preview size uses density, initAbcKeys fills the
     * key views before updateKeyLabels writes their labels, and the letter, sign and number
     * layouts must all be found before setNumberStyle can switch between them.
     */
    private void initViews() {

        /*************方法实例化********************/
        context = CashierApplication.getInstance();

        initScreenMetrics(context);
        FrameLayout.LayoutParams params = null;

        pushUpIn = AnimationUtils.loadAnimation(context, R.anim.rechargesdk_push_up_in);
        pushDownOut = AnimationUtils.loadAnimation(context,
                R.anim.recharge_push_down_out);

        safeNoteView = (TextView) findViewById(R.id.safeNote);

        previewLayoutSource = new TextView(context);

        popupText = new TextView(context);

        // The size is in dp converted to pixels; at density 2.0, for example, it becomes 130 by
        // 156 px.
        params = new FrameLayout.LayoutParams((int) (65 * density),
                (int) (78 * density));
        params.gravity = Gravity.TOP | Gravity.LEFT;

        previewLayoutSource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        previewLayoutSource.setLayoutParams(params);

        popupText.setTextColor(getResources().getColor(R.color.transfersdk_keyboard_text_color));
        popupText.setBackgroundResource(R.drawable.transfersdk_keyboard_new_pop_show);
        popupText.setGravity(Gravity.CENTER);

        // INVISIBLE still takes part in layout, unlike GONE, so the view gets a measured width and
        // height that showPreview copies onto the popup text.
        previewLayoutSource.setVisibility(INVISIBLE);
        addView(previewLayoutSource);

        initAbcKeys();
        loadKeyArrays();
        // The keyboard starts on lowercase letters.
        updateKeyLabels(KeyboardMode.abc, ShiftState.Shift_up);

        // Default enter behaviour: close the keyboard. setEnterListener can replace it.
        enterListener = new OnKeyboardCloseListener() {
            @Override
            public void onClose() {
                hide();
            }
        };
        initSignKeys();
        initNumberKeys();

    }

    /**
     * 初始化字母键盘的键区
     */
    private void initAbcKeys() {
        charSignKeyArea = (LinearLayout) findViewById(R.id.keyboard_charerter_sign_ll_key_area);
        charLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_layout);

        deleteButton = (ImageButton) charLayout.findViewById(R.id.key_del1);
        deleteButton.setOnTouchListener(this);
        deleteButton.setClickable(true);
        shiftKeyLayout = (LinearLayout) charLayout.findViewById(R.id.key_ABC);
        shiftKeyLayout.setOnTouchListener(this);
        shiftKeyLayout.setClickable(true);
        LinearLayout row1Frame = (LinearLayout) charLayout.findViewById(R.id.row1_frame);
        int numKeys = row1Frame.getChildCount();
        for (int i = 0; i < numKeys; i++) {
            TextView key = (TextView) row1Frame.getChildAt(i);
            row1Keys[i] = key;
            key.setOnTouchListener(this);
            key.setClickable(true);
        }
        LinearLayout row2Frame = (LinearLayout) charLayout.findViewById(R.id.row2_frame);
        numKeys = row2Frame.getChildCount();
        for (int i = 0; i < numKeys; i++) {
            TextView key = (TextView) row2Frame.getChildAt(i);
            row2Keys[i] = key;
            key.setOnTouchListener(this);
            key.setClickable(true);
        }
        LinearLayout row3Frame = (LinearLayout) charLayout.findViewById(R.id.row3_frame);
        numKeys = row3Frame.getChildCount();
        for (int i = 0; i < numKeys; i++) {
            TextView key = (TextView) row3Frame.getChildAt(i);
            row3Keys[i] = key;
            key.setOnTouchListener(this);
            key.setClickable(true);
        }

        key123 = (TextView) charSignKeyArea.findViewById(R.id.key_123);

        key123.setOnTouchListener(this);
        key123.setClickable(true);
        keyGotoSign = (TextView) charSignKeyArea.findViewById(R.id.keyboard_goto_sign);
        keyGotoSign.setOnTouchListener(this);
        keyGotoSign.setClickable(true);
        TextView keyLetterX = (TextView) charSignKeyArea.findViewById(R.id.keyboard_douhao);
        keyLetterX.setOnTouchListener(this);
        keyLetterX.setClickable(true);
        // The space key's label is not typed; handleKeyPress inserts a single " " for its id.
        TextView keyLetterSpace = (TextView) charSignKeyArea.findViewById(R.id.key_space);
        keyLetterSpace.setOnTouchListener(this);
        keyLetterSpace.setClickable(true);
        TextView keyLetterDot = (TextView) charSignKeyArea.findViewById(R.id.keyboard_dianhao);
        keyLetterDot.setOnTouchListener(this);
        keyLetterDot.setClickable(true);
        TextView keyLetterClose = (TextView) charSignKeyArea.findViewById(R.id.key_enter);
        keyLetterClose.setOnTouchListener(this);
        keyLetterClose.setClickable(true);
    }

    /**
     * 初始化符号键盘的键区
     */
    private void initSignKeys() {
        signLayout = (LinearLayout) findViewById(R.id.keyboard_sign_layout);
        signRow1 = toCharacters(getResources().getStringArray(R.array.rechargesdk_sign_row1_array));
        signRow2 = toCharacters(getResources().getStringArray(R.array.rechargesdk_sign_row2_array));
        signRow3 = toCharacters(getResources().getStringArray(R.array.rechargesdk_sign_row3_array));
        LinearLayout linearLayout1 = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row1);
        int numKeys = linearLayout1.getChildCount();
        for (int i = 0; i < numKeys; i++) {
            TextView childAt = (TextView) linearLayout1.getChildAt(i);
            childAt.setText("" + signRow1[i]);
            childAt.setOnTouchListener(this);
            childAt.setClickable(true);
        }
        LinearLayout linearLayout2 = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row2);
        numKeys = linearLayout2.getChildCount();
        for (int i = 0; i < numKeys; i++) {
            TextView childAt = (TextView) linearLayout2.getChildAt(i);
            childAt.setText("" + signRow2[i]);
            childAt.setOnTouchListener(this);
            childAt.setClickable(true);
        }
        LinearLayout linearLayout3 = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row3);
        numKeys = linearLayout3.getChildCount();
        for (int i = 0; i < numKeys; i++) {
            TextView childAt = (TextView) linearLayout3.getChildAt(i);
            childAt.setText("" + signRow3[i]);
            childAt.setOnTouchListener(this);
            childAt.setClickable(true);
        }
        // This delete id is one of the three that onTouch and handleKeyPress treat as backspace.
        ImageButton deleteButton = (ImageButton) signLayout.findViewById(R.id.keyboard_sign_del_button);
        deleteButton.setOnTouchListener(this);
    }

    /**********数字键盘******************/
    private void initNumberKeys() {
        numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);

        LinearLayout oneRow = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_one);
        bindKeys(oneRow);

        LinearLayout twoRow = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_two);
        bindKeys(twoRow);

        LinearLayout threeRow = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_three);
        bindKeys(threeRow);

        LinearLayout fourRow = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_four);
        bindKeys(fourRow);

        ImageButton deleteButton = (ImageButton) numberLayout.findViewById(R.id.keyboard_number_button_delete);

        deleteButton.setOnTouchListener(this);
        TextView enterButton = (TextView) numberLayout.findViewById(R.id.keyboard_number_button_enter);
        enterButton.setClickable(true);
        enterButton.setOnTouchListener(this);
    }

    /**
     * 把数字键盘的键位的点击事件绑起来
     * @param linearLayout
     */
    private void bindKeys(LinearLayout linearLayout) {
        int numKeys = linearLayout.getChildCount();
        for (int i = 0; i < numKeys; i++) {
            TextView childAt = (TextView) linearLayout.getChildAt(i);
            childAt.setOnTouchListener(this);
            childAt.setClickable(true);
        }
    }

    /*** 设置数字键盘的键位样式
     *
     * @param numberStyle 0:数字 1:字母 2:金额 3:密码
     */
    public void setNumberStyle(int numberStyle) {
        this.numberStyle = numberStyle;
        if (numberLayout == null) {
            numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        }
        TextView tvLetter = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_character);
        TextView tvSheet = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_sign);
        switch (numberStyle) {
            case NUMBERSTYLE_NUMBER: {
                numberLayout.setVisibility(View.VISIBLE);
                charSignKeyArea.setVisibility(View.GONE);
                tvSheet.setText("#+=");
                tvSheet.setClickable(true);
                tvSheet.setOnTouchListener(this);
                tvSheet.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                tvLetter.setText("abc");
                tvLetter.setClickable(true);
                tvLetter.setOnTouchListener(this);
                tvLetter.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                break;
            }
            case NUMBERSTYLE_CHARACTER: {
                numberLayout.setVisibility(View.VISIBLE);
                charSignKeyArea.setVisibility(View.GONE);
                // Removing the touch listener makes the key inert: onTouch, and so handleKeyPress,
                // never sees its presses.
                tvSheet.setText("");
                tvSheet.setClickable(true);
                tvSheet.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg);
                tvSheet.setOnTouchListener(null);
                // The "X" label is typed through the label path in handleKeyPress as long as
                // keyboardMode is not num.
                tvLetter.setText("X");
                tvLetter.setClickable(true);
                tvLetter.setOnTouchListener(this);
                tvLetter.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                break;
            }
            case NUMBERSTYLE_MONEY: {
                numberLayout.setVisibility(View.VISIBLE);
                charSignKeyArea.setVisibility(View.GONE);
                tvSheet.setText("");
                tvSheet.setClickable(true);
                tvSheet.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg);
                tvSheet.setOnTouchListener(null);
                // handleKeyPress ignores this key once the text already contains a dot, which
                // keeps the amount to one decimal point.
                tvLetter.setText(".");
                tvLetter.setClickable(true);
                tvLetter.setOnTouchListener(this);
                tvLetter.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                break;
            }
            case NUMBERSTYLE_PASSWD: {
                numberLayout.setVisibility(View.VISIBLE);
                charSignKeyArea.setVisibility(View.GONE);
                tvSheet.setText("");
                tvSheet.setClickable(true);
                tvSheet.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg);
                tvSheet.setOnTouchListener(null);
                // In password style both keys are blank and inert, and handleKeyPress also returns
                // early for the character key.
                tvLetter.setText("");
                tvLetter.setClickable(true);
                tvLetter.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg);
                tvLetter.setOnTouchListener(null);
                break;
            }
            // Also resets the goto-sign key's label, because the sign area is hidden and letters
            // are shown.
            default: {
                numberLayout.setVisibility(View.GONE);
                charSignKeyArea.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                charLayout.setVisibility(View.VISIBLE);
                keyboardMode = KeyboardMode.abc;
                keyGotoSign.setText("#+=");
                tvSheet.setText("#+=");
                tvSheet.setClickable(true);
                tvSheet.setOnTouchListener(this);
                tvSheet.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                tvLetter.setText("abc");
                tvLetter.setClickable(true);
                tvLetter.setOnTouchListener(this);
                tvLetter.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
            }
        }
    }

    /**
     * 装换数据数组
     */
    private void loadKeyArrays() {
        row1Abc = toCharacters(getResources().getStringArray(R.array.rechargesdk_keyboard_row1_abc_shift_up));
        row2Abc = toCharacters(getResources().getStringArray(R.array.rechargesdk_keyboard_row2_abc_shift_up));
        row3Abc = toCharacters(getResources().getStringArray(R.array.rechargesdk_keyboard_row3_abc_shift_up));

        row1Num = toCharacters(getResources().getStringArray(R.array.rechargesdk_keyboard_row1_num_shift_up));
        row2Num = toCharacters(getResources().getStringArray(R.array.rechargesdk_keyboard_row2_num_shift_up));
        row3Num = toCharacters(getResources().getStringArray(R.array.transfersdk_keyboard_row3_num_shift_up));
        row2NumShiftDown = toCharacters(getResources().getStringArray(R.array.rechargesdk_keyboard_row2_num_shift_down));
        row3NumShiftDown = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row3_num_shift_down));
    }

    /**
     * Show the preview of a pressed key
     * @param keyStr
     * @param viewTarget
     * @param locationSource
     */
    private void showPreview(String keyStr, View viewTarget, int[] locationSource) {

        LayoutParams lpSource = (LayoutParams) previewLayoutSource.getLayoutParams();
        if (popupWindow == null) {
            popupText.setWidth(previewLayoutSource.getWidth());
            popupText.setHeight(previewLayoutSource.getHeight());
            popupText.setVisibility(View.VISIBLE);
            popupWindow = new PopupWindow(popupText, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        // Centres the preview over a key by half the width difference. For example, a key 100 px
        // wide and a preview 130 px wide give (100 - 130) / 2 = -15, so the preview starts 15 px
        // left of the key. When the number pad is visible, its character key's width is used
        // instead.
        int offsetX = (row1Keys[0].getWidth() - lpSource.width) / 2;
        // 数字键盘的长度
        if (numberLayout.getVisibility() == View.VISIBLE) {
            TextView textSign = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_character);
            offsetX = (textSign.getWidth() - lpSource.width) / 2;
        }
        // showAsDropDown anchors below the view. Subtracting the key height moves it to the key's
        // top, and subtracting the preview height puts it just above; a 120 px key with a 156 px
        // preview gives -276.
        int offsetY = -viewTarget.getHeight() - lpSource.height;
        popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        popupText.setText(keyStr);
        // Cancels a pending delayed hide left over from the previous key, so this preview is not
        // dismissed by it.
        handler.removeMessages(MSG_DELAY_HIDEPRESSKEY);
        popupWindow.showAsDropDown(viewTarget, offsetX, offsetY);
        popupWindow.update();
    }

    /**
     * Is there a move?
     *
     * @return true keyboard does not at the bottom
     */
    private boolean isKeyboardMoved() {
        boolean result = false;
        LinearLayout llKeyArea = (LinearLayout) findViewById(R.id.ll_key_area);
        int keyboardHeight = llKeyArea.getHeight();
        int[] screenLocation = new int[2];
        llKeyArea.getLocationOnScreen(screenLocation);

        if (screenLocation[1] + keyboardHeight == keyboardBottom) {
            result = false;
            Logger.log(TAG, "moveFlag() = " + result);
        } else {
            result = true;
            Logger.log(TAG, "moveFlag() = " + result);
        }
        return result;
    }

    /**
     * 响应按键点击
     *
     * @param view
     */
    private void handleKeyPress(View view) {
        // 获取光标位置
        int curPos = editText.getSelectionStart();

        if (view.getId() == R.id.key_del1 || view.getId() == R.id.keyboard_number_button_delete
                || view.getId() == R.id.keyboard_sign_del_button) {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
            deleteCharAt(curPos);
        } else if (view.getId() == R.id.key_123) {
            if (keyboardMode == KeyboardMode.abc) {
                keyboardMode = KeyboardMode.num;
            } else if (keyboardMode == KeyboardMode.sign) {
                keyboardMode = KeyboardMode.num;
            }
            setNumberStyle(NUMBERSTYLE_NUMBER);
        } else if (view.getId() == R.id.keyboard_goto_sign) {
            if (keyboardMode == KeyboardMode.abc) {
                keyboardMode = KeyboardMode.sign;
                signLayout.setVisibility(View.VISIBLE);
                charLayout.setVisibility(View.GONE);
                keyGotoSign.setText("abc");
            } else if (keyboardMode == KeyboardMode.sign) {
                keyboardMode = KeyboardMode.abc;
                signLayout.setVisibility(View.GONE);
                charLayout.setVisibility(View.VISIBLE);
                keyGotoSign.setText("#+=");
            }
        } else if (view.getId() == R.id.key_space) {
            // 空格
            insertText(" ", curPos);
        } else if (view.getId() == R.id.key_ABC) {
            // Flips shift and relabels the three letter rows for the current mode.
            if (shiftState == ShiftState.Shift_up) {
                shiftState = ShiftState.Shift_down;
            } else {
                shiftState = ShiftState.Shift_up;
            }
            updateKeyLabels(keyboardMode, shiftState);
        } else if (view.getId() == R.id.key_enter || view.getId() == R.id.keyboard_number_button_enter) {
            // 不处理
        } else {
            // The number pad's left key. It does nothing in password style and switches to letters
            // in NUMBER style or num mode. In money style it is ignored when the text already has
            // a dot, for example "12.5"; on "12" it falls through and inserts ".".
            if (view.getId() == R.id.keyboard_number_text_character) {
                if (numberStyle == NUMBERSTYLE_PASSWD) {
                    return;
                }
                if (numberStyle == NUMBERSTYLE_NUMBER || keyboardMode == KeyboardMode.num) {
                    numberLayout.setVisibility(View.GONE);
                    charSignKeyArea.setVisibility(View.VISIBLE);
                    charLayout.setVisibility(View.VISIBLE);
                    signLayout.setVisibility(View.GONE);
                    keyboardMode = KeyboardMode.abc;
                    keyGotoSign.setText("#+=");
                    return;
                } else if (numberStyle == NUMBERSTYLE_MONEY) {
                    // 金额格式输入
                    if (editText != null && !TextUtils.isEmpty(editText.getText().toString())
                            && editText.getText().toString().contains(".")) {
                        return;
                    }
                }

            } else if (view.getId() == R.id.keyboard_number_text_sign) {
                // The sign switch key acts only in NUMBER style or num mode; otherwise it does
                // nothing.
                if (numberStyle != NUMBERSTYLE_NUMBER && keyboardMode != KeyboardMode.num) {
                    return;
                }
                numberLayout.setVisibility(View.GONE);
                charSignKeyArea.setVisibility(View.VISIBLE);
                charLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.VISIBLE);
                keyboardMode = KeyboardMode.sign;
                keyGotoSign.setText("abc");
                return;

            }
            // Looks the key up by id within this keyboard. Trimming strips spaces around the label
            // so only the key's character is typed.
            pressedKey = (TextView) findViewById(view.getId());
            view.getLocationOnScreen(pressLocation);
            // Password style shows no enlarged preview of the typed key.
            if (numberStyle != NUMBERSTYLE_PASSWD) {
                //密码无需预览
                showPreview(pressedKey.getText().toString().trim(), view, pressLocation);
            }
            insertText(pressedKey.getText().toString().trim(), curPos);

        }
    }

    /**
     * Move a keyboard 在输入框上面
     */
    final void moveAboveInput() {
        if (keyboardContainer != null) {
            LinearLayout llKeyArea = (LinearLayout) findViewById(R.id.ll_key_area);
            int keyboardHeight = llKeyArea.getHeight();
            // screen location of the edittext
            int[] editLoc = new int[2];
            editText.getLocationOnScreen(editLoc);
            int editTop = editLoc[1];

            int keyboardTop = keyboardBottom - keyboardHeight;
            if (keyboardTop < editTop + editText.getHeight()) {
                LayoutParams lp = (LayoutParams) keyboardContainer.getLayoutParams();
                lp.topMargin = keyboardTop - editTop - editText.getHeight() - 15;
                keyboardContainer.setLayoutParams(lp);
                keyboardContainer.invalidate();
                keyboardMoved = true;
            }
        }
    }

    /**
     * 光标移到指定位置
     *
     * @param curPos
     */
    private void setCursor(EditText editText, int curPos) {
        Editable editable = editText.getText();
        int length = editable.length();
        if (curPos >= 0 && curPos <= length) {
            Selection.setSelection(editable, curPos);
        } else {
            // 设置为最后
            Selection.setSelection(editable, length);
        }
    }

    /**
     * Update character key labels
     */
    private void updateKeyLabels(KeyboardMode keyboardMode, ShiftState shiftState) {
        Character[] row1Array;
        Character[] row2Array;
        Character[] row3Array;
        if (keyboardMode == KeyboardMode.abc) {
            shiftKeyLayout.getChildAt(0).setVisibility(View.VISIBLE);
            shiftKeyLayout.getChildAt(1).setVisibility(View.GONE);
            key123.setText("123");
            ImageButton buttonShiftLayout = (ImageButton) shiftKeyLayout
                    .getChildAt(0);
            if (shiftState == ShiftState.Shift_up) {
                buttonShiftLayout.setImageResource(R.drawable.transfersdk_keyboard_character_small_button);
                buttonShiftLayout.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                row1Array = row1Abc;
                row2Array = row2Abc;
                row3Array = row3Abc;
            } else {
                buttonShiftLayout.setImageResource(R.drawable.transfersdk_keyboard_character_larger_button);
                buttonShiftLayout.setBackgroundResource(R.drawable.transfersdk_keyboard_num_bg_style);
                row1Array = toUpperChars(row1Abc);
                row2Array = toUpperChars(row2Abc);
                row3Array = toUpperChars(row3Abc);
            }
        } else {
            shiftKeyLayout.getChildAt(0).setVisibility(View.GONE);
            shiftKeyLayout.getChildAt(1).setVisibility(View.VISIBLE);
            key123.setText("abc");
            if (shiftState == ShiftState.Shift_up) {
                row1Array = row1Num;
                row2Array = row2Num;
                row3Array = row3Num;
            } else {
                row1Array = row1Num;
                row2Array = row2NumShiftDown;
                row3Array = row3NumShiftDown;
            }
        }
        // The loops run over the label arrays, so keys past an array's length keep their old
        // labels.
        for (int i = 0; i < row1Array.length; i++) {
            row1Keys[i].setText("" + row1Array[i]);
        }
        for (int i = 0; i < row2Array.length; i++) {
            row2Keys[i].setText("" + row2Array[i]);
        }
        for (int i = 0; i < row3Array.length; i++) {
            row3Keys[i].setText("" + row3Array[i]);
        }
    }

    /**
     * Replaces the default listener that calls hide().
     */
    public void setEnterListener(OnKeyboardCloseListener listener) {
        this.enterListener = listener;
    }

    /**
     * The listener runs once per delete press, before the character is removed, and not on repeat
     * deletions.
     */
    public void setDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

}
