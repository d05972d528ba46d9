package com.mivaro.mobile.ucwv;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.ucwv.plugin.Plugin;

/** What the plugins of a web view ask of the view and the screen that shows it. */
public interface WebviewInterface {

    Activity getActivity();

    /** Starts an activity whose result goes back to the given plugin. */
    void startActivityForResult(Plugin plugin, Intent intent, int requestCode);

    /** A message to the web view; a non-null answer ends the round before the plugins hear it. */
    Object onMessage(String id, Object data);
}
