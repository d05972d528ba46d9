/*
 * Drives the letter index bar of the bank list. Each touched letter is shown in the fragment's
 * overlay and scrolls the list to the position indexOfBank returns for it. Message 5 is posted to
 * the fragment's handler 500 ms after the touch ends.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.common.view.OnLetterTouchListener;

//触摸监听事件
class BankLetterTouchListener implements OnLetterTouchListener {
    final BankListFragment fragment;

    BankLetterTouchListener(BankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterTouch(String value, MotionEvent event) {
        // An empty value also posts the delayed message 5, the same as a released or cancelled
        // touch.
        if (TextUtils.isEmpty(value)) {
            fragment.handler.sendEmptyMessageDelayed(5, 500L);
        } else {
            fragment.uppercaseLetterView.setText(value);
            if (value.equals(fragment.uppercaseLetters[0])) {
                fragment.bankListView.setSelection(0);
            }
            // indexOfBank returns -1 when no bank matches, and the list is then left where it is;
            // the first letter always jumps to the top first.
            int position = fragment.indexOfBank(value);
            fragment.uppercaseLetterView.setVisibility(View.VISIBLE);
            if (position != -1) {
                fragment.bankListView.setSelection(position);
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                fragment.handler.sendEmptyMessageDelayed(5, 500L);
            }
        }
    }
}
