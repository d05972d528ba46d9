package com.mivaro.ar.storear.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.mivaro.ar.storear.R;
import com.mivaro.arshow.view.GamePlaySurfaceView;

/**
 * 3D 模型展示：加载 extra "path" 指定的模型，在相机预览上播放。
 */
public class AnimModelActivity extends BaseActivity {

    private GamePlaySurfaceView modelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arstore_activity_anim);
        ViewGroup container = (ViewGroup) findViewById(R.id.videocontainer);
        modelView = new GamePlaySurfaceView(this, 2, getIntent().getStringExtra("path"));
        modelView.setGameId(getIntent().getIntExtra("sceneId", 0), null);
        modelView.setZOrderMediaOverlay(true);
        modelView.setHandleInput(true);
        container.addView(modelView);
        contentView.addView(previewSurface, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        modelView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        modelView.pause();
    }
}
