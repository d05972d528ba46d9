package com.mivaro.mobile.sdk.webview;

import android.view.View;

/** A scroll of the web view, as sent to the plugins. */
public class ScrollEvent {

    public final int l;
    public final int t;
    public final int oldl;
    public final int oldt;
    private final View targetView;

    public ScrollEvent(int l, int t, int oldl, int oldt, View targetView) {
        this.l = l;
        this.t = t;
        this.oldl = oldl;
        this.oldt = oldt;
        this.targetView = targetView;
    }

    public int dl() {
        return l - oldl;
    }

    public int dt() {
        return t - oldt;
    }

    public View getTargetView() {
        return targetView;
    }
}
