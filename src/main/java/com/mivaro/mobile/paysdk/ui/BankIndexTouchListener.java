/*
 * Drives the bank list from a letter index: each touched letter is shown in the fragment's overlay
 * view and the list jumps to the first bank filed under it, while an empty letter or a lifted or
 * cancelled touch posts message 5 to the fragment's handler after 500 ms.
 */
package com.mivaro.mobile.paysdk.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.paysdk.view.OnLetterTouchListener;

class BankIndexTouchListener implements OnLetterTouchListener {
    final BankListFragment fragment;

    BankIndexTouchListener(BankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterTouched(String letter, MotionEvent m) {
        if (TextUtils.isEmpty(letter)) {
            fragment.handler.sendEmptyMessageDelayed(5, 500);
        } else {
            fragment.uppercaseLetterView.setText(letter);
            if (letter.equals(fragment.uppercaseLetters[0])) {
                fragment.bankListView.setSelection(0);
            }
            // indexOfBank returns -1 when no bank sits under the letter, and the list then keeps
            // its current position.
            int position = fragment.indexOfBank(letter);
            fragment.uppercaseLetterView.setVisibility(View.VISIBLE);
            if (position != -1) {
                fragment.bankListView.setSelection(position);
            }
            int action = m.getAction();
            // Hide the letter overlay shortly after the finger is lifted
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                fragment.handler.sendEmptyMessageDelayed(5, 500);
            }

        }
    }
}
