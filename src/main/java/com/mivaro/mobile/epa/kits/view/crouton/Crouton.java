package com.mivaro.mobile.epa.kits.view.crouton;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner view shown at the top of a container of an activity: show adds it, hide takes it away;
 * with a finite duration it goes by itself.
 */
public class Crouton {

    private final Activity activity;
    private final View view;
    private final int containerId;
    private final Configuration configuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    protected Crouton(Activity activity, View view, int containerId, Configuration configuration) {
        this.activity = activity;
        this.view = view;
        this.containerId = containerId;
        this.configuration = configuration;
    }

    public static Crouton make(Activity activity, View customView, int viewGroupResId, Configuration configuration) {
        return new Crouton(activity, customView, viewGroupResId, configuration);
    }

    public void show() {
        if (activity == null || activity.isFinishing() || view.getParent() != null) {
            return;
        }
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        if (container == null) {
            return;
        }
        container.addView(view, 0);
        int duration = configuration == null ? Configuration.DURATION_SHORT : configuration.getDuration();
        if (duration > 0) {
            handler.postDelayed(hideRunnable, duration);
        }
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public View getView() {
        return view;
    }
}
