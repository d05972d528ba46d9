/*
 * Turns an EditText into the input field for a custom on-screen keyboard (PayNewSafeKeyboard) and
 * keeps the system soft keyboard hidden. The view installs itself as its own focus, touch and key
 * listener through the superclass setters, while its overridden setOnFocusChangeListener only
 * stores an outside listener that onFocusChange calls last. Losing focus queues a hide on a
 * Handler, and regaining focus removes a hide that has not run yet. A touch-up, or
 * ongetOnfouces(true), shows the custom keyboard and calls up() on the UpDownListener, and the
 * hide paths call down(). The keyboard must be bound with setBindNewSafeKeyboard before these
 * paths do anything.
 */
package com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

public class PaySafeEditText extends EditText implements View.OnFocusChangeListener,
        View.OnKeyListener, View.OnTouchListener{
    /**
     * Set only by setBindNewSafeKeyboard; its show flag and changeFouceFlag are read and written
     * by the handlers below.
     */
    PayNewSafeKeyboard mSafeKeyboard;
    UpDownListener mUpDownListener;
    /**
     * Callback pair called with up() when the custom keyboard is shown and down() when it is
     * hidden.
     */
    public interface  UpDownListener {
        void up();
        void down();
    }

    /**
     * The caller's focus listener, kept here because the view's real focus-listener slot holds
     * this object itself.
     */
    private OnFocusChangeListener mOnFocusChangeListener;
    private Context myContext;
    private static final int HIDE_KEYBOARD = 0x1;
    private static final int HIDE_OUT_KEYBOARD = 0x2;
    /**
     * Unlike the other two constructors, this one does not call init, so the focus, touch and key
     * listeners stay unset until setListener is called.
     */
    public PaySafeEditText(Context context) {
        super(context);
        myContext = context;
    }

    public PaySafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        myContext = context;
    }

    public PaySafeEditText(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        myContext = context;
    }

    /**
     * Asks the system input method manager to hide any soft keyboard tied to this view's window,
     * so that only the custom keyboard stays on screen.
     */
    public void KeyBoardCancle() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Queued hides run on the looper of the thread that built the view, and queuing them lets a
     * quick refocus cancel them with removeMessages. HIDE_OUT_KEYBOARD is accepted but does
     * nothing.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_KEYBOARD:
                    if(mUpDownListener != null) {
                        mUpDownListener.down();
                    }
                    KeyBoardCancle();
                    mSafeKeyboard.hideKeyboard();
                    break;
                case HIDE_OUT_KEYBOARD:
                    break;
            }
        }
    };

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LogUtils.d("paySafeEditText", "onFocusChange +hasFocus"+view.getId()+hasFocus);
        if (null != mSafeKeyboard) {
            if (hasFocus){
                handler.removeMessages(HIDE_KEYBOARD);
                mSafeKeyboard.changeFouceFlag = false;
            }else
            {
                handler.sendEmptyMessage(HIDE_KEYBOARD);
                mSafeKeyboard.changeFouceFlag = true;
            }
        }
        if (null != mOnFocusChangeListener){
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (null != mSafeKeyboard && keyCode == KeyEvent.KEYCODE_BACK && mSafeKeyboard.show) {
            mSafeKeyboard.hideKeyboard();
            if(mUpDownListener != null) {
                mUpDownListener.down();
            }
            flag = true;
        }
        return  flag;
    }

    @Override
    public boolean onTouch(View view, final MotionEvent motionEvent) {
        onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d("paySafeEditText", "editTextPhoneNo onTouchEvent");
        setEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        final boolean resutl = super.onTouchEvent(event);
        setEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (null != mSafeKeyboard && !mSafeKeyboard.isShown() && !mSafeKeyboard.show) {
                mSafeKeyboard.showKeyboard();
                LogUtils.d("SafeEditText", "editTextPhoneNo mSafeKeyboard.showKeyboard()");
                if(mUpDownListener != null) {
                    mUpDownListener.up();
                }
            }
        }
		//模拟点击后，光标放在最后
		setSelection(getText().length());
		// Requested after focusability is restored, so a real focus gain can reach
		// onFocusChange(true) and drop a hide that is still pending.
		requestFocus();
        // Hides the system soft keyboard again after the focus request.
        KeyBoardCancle();
        return resutl;
    }

    /**
     * With true, this runs the same show-and-up() step as a touch-up. With either value, it moves
     * the cursor to the end and hides the system keyboard, and false leaves the custom keyboard as
     * it is.
     */
    public void ongetOnfouces( boolean foucesed)
    {
        LogUtils.d("paySafeEditText", "ongetOnfouces + foucesed="+foucesed);
        if(foucesed)
        {
            if (null != mSafeKeyboard && !mSafeKeyboard.isShown() && !mSafeKeyboard.show) {
                mSafeKeyboard.showKeyboard();
                if(mUpDownListener != null) {
                    mUpDownListener.up();
                }
            }
        }
        setSelection(getText().length());
        KeyBoardCancle();
    }
    /**
     * Turns the enabled and focusable states off and then on in one call, leaving all three true.
     */
    public void setEditTextfouces()
    {
        setEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Clears the view's real listener slots through super. The caller's focus listener in
     * mOnFocusChangeListener is kept and becomes active again after setListener.
     */
    public void removeListener(){
        super.setOnFocusChangeListener(null);
        super.setOnTouchListener(null);
        super.setOnKeyListener(null);
    }

    /**
     * Binds in both directions by handing this view to the keyboard; a null argument throws at
     * setBindedEditText.
     */
    public void setBindNewSafeKeyboard(PayNewSafeKeyboard mNewSafeKeyboard){

        this.mSafeKeyboard = mNewSafeKeyboard;
        this.mSafeKeyboard.setBindedEditText(this);
    }

    /**
     * Reinstalls this view as its own focus, touch and key listener, for example after
     * removeListener or the one-argument constructor.
     */
    public void setListener(){
        init();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.mOnFocusChangeListener = listener;
    }

    /**
     * Goes through super because this class's setOnFocusChangeListener only stores the listener.
     */
    private void init(){
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    public void setUpDownListener(UpDownListener l) {
        mUpDownListener = l;
    }

}
