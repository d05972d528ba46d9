/*
 * Inflates a layout of buttons and, in onClick, starts one of four activities chosen by the
 * clicked view's id, passing fixed extras to each.
 */
package com.mivaro.ar.storear.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mivaro.ar.storear.R;

public class MainActivity extends BaseActivity {

    private int index = 0;

    /**
     * 灯光活动
     */
    private String[] lightGpbPath = {"", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arstore_activity_main);
    }

    public void onClick(View view) {
        // Views with any other id are ignored; only the four ids below start anything.
        int viewId = view.getId();
        if (viewId == R.id.shake) {
            Intent mapIntent = new Intent(this, MapActivity.class);
            mapIntent.putExtra("sceneId", 1);
            // enterMode is passed as an int here.
            mapIntent.putExtra("enterMode", 5);
            mapIntent.putExtra("path", "/sdcard/res/iphone/iphone_reflection_lighttest/ip_reflection_lighttest.gpb");
            startActivity(mapIntent);
        } else if (viewId == R.id.scan) {
            Intent intent = new Intent(this, AnimModelActivity.class);
            intent.putExtra("sceneId", 1);
            intent.putExtra("path", "");

            startActivity(intent);
        } else if (viewId == R.id.scanbuy) {
            startActivity(new Intent(this, NianshouCatchActivity.class));
        } else if (viewId == R.id.exit) {
            // LoadingActivity reads enterMode and a scene string from its extras, not gameId or
            // the data Uri.
            Intent audioIntent = new Intent(this, LoadingActivity.class);
            audioIntent.putExtra("gameId", 2);
            audioIntent.setData(Uri.parse("file:///mnt/sdcard/vr/audio.mp4"));
            startActivity(audioIntent);
        }
    }

}
