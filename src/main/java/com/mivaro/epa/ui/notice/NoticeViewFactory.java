package com.mivaro.epa.ui.notice;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.kits.view.crouton.Crouton;

/**
 * A notice bar: a view shown at the top of a container of the activity.
 */
public class NoticeViewFactory extends Crouton {

    private NoticeViewFactory(Activity activity, View view, int containerId, NoticeStyle style) {
        super(activity, view, containerId, style);
    }

    public static NoticeViewFactory make(Activity activity, View customView, int viewGroupResId, NoticeStyle style) {
        return new NoticeViewFactory(activity, customView, viewGroupResId, style);
    }
}
