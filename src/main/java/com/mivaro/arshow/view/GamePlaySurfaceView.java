package com.mivaro.arshow.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * 3D 模型（gpb）播放的表面。渲染引擎是原生的 gameplay 库，这里没有它：这个视图是一个
 * 透明的 SurfaceView，记下模型文件、显示节点、姿态和开关，不画模型，也不发出模型事件
 * （没有标记点，getStartSignsPosExt 返回 null）。触摸抬起时交给 OnTouchEventListener。
 */
public class GamePlaySurfaceView extends SurfaceView {

    /** 模型事件：点中模型、点中背景。 */
    public interface GamePlayModelEventListener {
        default void onModelTapped(String modelName, float x, float y) {
        }

        default void onBackgroundTapped(float x, float y) {
        }
    }

    /** 引擎里节点状态变化的通知。 */
    public interface IFireListener {
        default void onChangeNodeStatusNotifier(int curModel) {
        }
    }

    public interface OnTouchEventListener {
        void onEventUp(float x, float y);
    }

    private final int mode;
    private final String assetPath;
    private int gameId;
    private String gameParams;
    private String showNodes;
    private int viewWidth;
    private int viewHeight;
    private boolean handleInput;
    private boolean sensorStrategy;
    private boolean imuEnabled = true;
    private boolean running = true;
    private float[] pose;
    private float[] modelPositions;
    private GamePlayModelEventListener modelEventListener;
    private IFireListener fireListener;
    private OnTouchEventListener touchEventListener;

    public GamePlaySurfaceView(Context context, int mode, String assetPath) {
        super(context);
        this.mode = mode;
        this.assetPath = assetPath;
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    public int getMode() {
        return mode;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setGameId(int gameId, String params) {
        this.gameId = gameId;
        this.gameParams = params;
    }

    public void setShowNodes(String nodes) {
        showNodes = nodes;
    }

    public void setWidthAndHeight(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void setHandleInput(boolean handle) {
        handleInput = handle;
    }

    public void activeSensorStrategy(Activity activity) {
        sensorStrategy = true;
    }

    public void enableIMUExt(boolean enable) {
        imuEnabled = enable;
    }

    public void setModelEventListener(GamePlayModelEventListener listener) {
        modelEventListener = listener;
    }

    public void setFireListener(IFireListener listener) {
        fireListener = listener;
    }

    public void setOnTouchListener(OnTouchEventListener listener) {
        touchEventListener = listener;
    }

    /** 发给引擎的命令（8：捕捉）。 */
    public void newCmdEventExt(int cmd, String params) {
    }

    public void playNextAnimate() {
    }

    public void track(float[] pose) {
        this.pose = pose;
    }

    public void nativeResetModelext() {
        pose = null;
    }

    public void transModelExt(float[] positions) {
        modelPositions = positions;
    }

    public float[] getStartSignsPosExt() {
        return null;
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && touchEventListener != null) {
            touchEventListener.onEventUp(event.getX(), event.getY());
        }
        return handleInput || super.onTouchEvent(event);
    }
}
