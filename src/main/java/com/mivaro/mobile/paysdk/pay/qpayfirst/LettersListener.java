/*
 * Scrolls the bank list to the section of the letter touched on the index bar and shows that
 * letter in an overlay.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.common.view.LettersListView.OnTouchingLetterChangedListener;

class LettersListener implements OnTouchingLetterChangedListener {
    final BankListFragment fragment;

    LettersListener(BankListFragment mBankListFragment) {
        this.fragment = mBankListFragment;
    }

    @Override
    public void onTouchingLetterChanged(String string, MotionEvent event) {
        // An empty letter, or lifting the finger, schedules the overlay to be hidden after 500 ms
        // through BankListHandler.
        if (TextUtils.isEmpty(string)) {
            fragment.bankListHandler.sendEmptyMessageDelayed(5, 500);
        } else {
            fragment.mUpperCaseLetter.setText(string);
            // The first letter always jumps to the top, even when it is not in mBankArray; any
            // other letter moves the list only when letterPosition finds it.
            if (string.equals(fragment.mLetters[0])) {
                fragment.mBankListView.setSelection(0);
            }
            int position = fragment.letterPosition(string);
            fragment.mUpperCaseLetter.setVisibility(View.VISIBLE);
            if (position != -1) {
                fragment.mBankListView.setSelection(position);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                fragment.bankListHandler.sendEmptyMessageDelayed(5, 500);
            }
        }
    }

}
