/*
 * Handles message 5, which LettersListener posts with a 500 ms delay, by hiding the letter overlay
 * and clearing the letter bar's background. Holding the fragment through a WeakReference means a
 * queued message doesn't keep the fragment reachable.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

import java.lang.ref.WeakReference;

class BankListHandler extends Handler {
    WeakReference<BankListFragment> mFragmentReference;

    public BankListHandler(BankListFragment fragment) {
        mFragmentReference = new WeakReference<BankListFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        BankListFragment fragment = mFragmentReference.get();
        // Once the fragment has been collected, every message is ignored.
        if (fragment != null) {
            switch (msg.what) {
                case 5:
                    if (fragment.mLetterListView != null && fragment.mUpperCaseLetter != null) {
                        fragment.mLetterListView.setBackgroundColor(ResUtil.getColor(R.color.paysdk_transparent));
                        fragment.mUpperCaseLetter.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
