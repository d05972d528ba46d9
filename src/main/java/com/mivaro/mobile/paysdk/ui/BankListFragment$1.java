package com.mivaro.mobile.paysdk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

class BankListFragment$1
        extends Handler {
    final BankListFragment outerFragment;

    BankListFragment$1(BankListFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // 隐藏字母索引提示
        if ((message.what == 5) && (outerFragment.getActivity() != null)) {
            outerFragment.letterListView.setBackgroundColor(ResourceUtils.getColor2(R.color.sdk_transparent));
            outerFragment.uppercaseLetterView.setVisibility(View.GONE);
        }
    }
}
