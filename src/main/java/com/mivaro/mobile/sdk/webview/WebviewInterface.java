package com.mivaro.mobile.sdk.webview;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;

/** What the plugins of a web view ask of the screen that shows it. */
public interface WebviewInterface {

    Activity getActivity();

    /** Starts an activity whose result goes back to the given plugin. */
    void startActivityForResult(ActivityResultCallback plugin, Intent intent, int requestCode);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /** A message sent to the web view and its plugins; a non-null answer ends the round. */
    Object onMessage(String id, Object data);
}
