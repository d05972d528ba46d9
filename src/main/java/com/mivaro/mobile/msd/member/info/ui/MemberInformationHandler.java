/*
 * Forwards each message this Handler receives to the member-information activity, reaching it
 * through a weak reference so queued messages don't keep it alive.
 */
package com.mivaro.mobile.msd.member.info.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 个人信息的 Handler, 为避免内存泄漏
 */
class MemberInformationHandler extends Handler {

    WeakReference<MemberInformationActivity> activityRef;

    MemberInformationHandler(MemberInformationActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        MemberInformationActivity activity = activityRef.get();
        // Messages arriving after the activity is collected are dropped.
        if (activity != null) {
            activity.dispatchMessage(msg);
        }
    }
}
