package com.mivaro.mobile.msd.utils.subpage;

/** Told when a finger goes down on a PullUpLoadListView (true) and when it lifts (false). */
public interface TouchStateListener {
    void onTouchStateChanged(boolean touching);
}
