/*
 * Runs a two-step camera scan of an ID card, front side first and then back, passing each preview
 * frame with the current side and a scan rectangle to qualityChecker. Preview frames go into a
 * one-slot queue that a background DetectThread drains; when a result's a() is true the thread
 * pauses and stores it as the front result, or, on the second success, writes both images and
 * their encodings into FaceIdCardHelper's static fields. Button changes go back to the main thread
 * through uiHandler. The next button moves on to the back side or calls photoFlow.confirm. The
 * camera opens only once hasPermission is set, and the preview starts only while surfaceReady is
 * true.
 */
package com.mivaro.mobile.faceid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.faceid.View.DialogHelper;
import com.mivaro.mobile.faceid.util.CameraManager;
import com.mivaro.mobile.faceid.util.GuideUtil;
import com.mivaro.mobile.faceid.util.IDCardIndicator;
import com.mivaro.mobile.faceid.util.ToastHelper;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * One instance is the camera preview callback, the surface texture listener and the click
 * listener, so it is handed to cameraManager and to every button.
 */
public class IDCardScanActivity extends Activity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener,View.OnClickListener {

    private CameraManager cameraManager;
    private IDCardIndicator indicator;
    private TextureView previewView;
    private IDCardAttr.IDCardSide side;
    /**
     * Created in initDetector and released through a() in onDestroy, after which it is null.
     */
    private com.megvii.idcardquality.a qualityChecker = null;

    private BlockingQueue<byte[]> frameQueue; // 相机预览帧
    private DetectThread detectThread = null;
    /**
     * Holds the front-side result until the back is captured; cleared by retry, or by the retry
     * button when only the front was captured.
     */
    private IDCardQualityResult qualityResult;

    private ToastHelper tipHelper;
    private TextView retryButton;
    private TextView nextButton;

    /**
     * Capture progress flags, set by handleResult on the detect thread and reset from the UI
     * thread.
     */
    private Boolean frontCaptured;
    private Boolean backCaptured;
    /**
     * When false, the screen stays open after the back capture and shows a relabelled next button
     * instead of finishing.
     */
    private boolean needFinish = true;
    private boolean hasPermission = false;
    /**
     * Set on a fresh permission grant so the next onResume resets the scan through retry.
     */
    private boolean pendingRetry = false;
    private boolean surfaceReady = false;
    private boolean permissionRequested = false;

    FaceIdConfirmCallback photoFlow;

    /**
     * Matched in onRequestPermissionsResult to pick out the camera request.
     */
    private final int permissionRequestCode = 666;

    /**
     * Receives messages from DetectThread so view changes happen on the main thread: what 0
     * follows the front capture, and what 1 follows the back capture when needFinish is false and
     * also relabels next.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    nextButton.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    nextButton.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    nextButton.setText("完成");
                    break;
                default:
                    break;
            }
        }
    };
    private BroadcastReceiver finishReceiver;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcardscan_layout);
        // finish only queues the close, so when the callback is missing initViews, initDetector
        // and the permission check still run.
        photoFlow = FaceIdCardHelper.instance.confirmCallback;
        if(photoFlow == null){
            finish();
        }
        initViews(); // 初始化界面
        initDetector(); // 初始化识别器
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        // In portrait the method returns without setting hasPermission, so onResume and the
        // surface callback never open the camera.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            return;
        }
        // The first value of the returned map is taken as the grant state of the single permission
        // asked; a null map also leads to the dialog.
        Map<String, Boolean> permissionMap = PermissionUtil.checkAppPermissions(this, Manifest.permission.CAMERA);
        if(permissionMap != null && (Boolean) (permissionMap.values().toArray()[0])) {
            hasPermission = true;
        } else {
            String content = getResources().getString(R.string.face_id_permission_tip);
            String confirm = getResources().getString(R.string.face_id_permission_confirm);
            DialogHelper.showDialog(content, confirm, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first request always goes out. After that it goes out again only when a
                    // rationale should be shown. Otherwise the screen closes.
                    if(!permissionRequested || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        //没有勾选了不再提示
                        permissionRequested = true;
                        PermissionUtil.applyAppPermissions(IDCardScanActivity.this, permissionRequestCode, Manifest.permission.CAMERA);
                        DialogHelper.dismissDialog();
                    } else {
                        DialogHelper.dismissDialog();
                        finish();
                    }
                }
            }, null, this.getFragmentManager(), false);
        }
    }

    /**
     * The detect thread starts only after frameQueue and indicator are assigned, because its loop
     * reads both.
     */
    private void initViews() {
        frontCaptured = false;
        backCaptured = false;
        cameraManager = new CameraManager();

        tipHelper = new ToastHelper(this);
        // 预览界面
        previewView = (TextureView) findViewById(R.id.idcardscan_layout_surface);

        previewView.setSurfaceTextureListener(this);
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraManager.autoFocus();
            }
        });

        nextButton = (TextView) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        retryButton = (TextView) findViewById(R.id.retry);
        retryButton.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

        // Capacity one: offer in onPreviewFrame drops a frame whenever the detect thread has not
        // yet taken the previous one, so the queue never grows.
        frameQueue = new LinkedBlockingDeque<byte[]>(1);
        // 扫描框指示器
        indicator = (IDCardIndicator) findViewById(R.id.idcardscan_layout_indicator);
        // 开启检测线程
        detectThread = new DetectThread();
        detectThread.start();
        // 设置识别方向
        setSide(IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
        // Lets any sender of the finish broadcast close this screen; onDestroy unregisters it.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("com.mivaro.mobile.faceid.IDCardScanActivity.finish")){
                    IDCardScanActivity.this.finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.mivaro.mobile.faceid.IDCardScanActivity.finish");
        registerReceiver(finishReceiver, filter);
    }

    // 显示扫描框
    private void setSide(IDCardAttr.IDCardSide side) {
        // The detect thread reads side on every frame, so the next frames are checked against the
        // new side.
        this.side = side;
        if (IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side) {
            indicator.showFront();
        } else if (IDCardAttr.IDCardSide.IDCARD_SIDE_BACK == side) {
            indicator.showBack();
        }
    }

    // 适配分辨率
    public boolean isEven(int n) {
        // Also holds for negatives, since an odd negative leaves remainder -1, not 0.
        return n % 2 == 0;
    }

    // 初始化相机界面
    private void setupPreviewLayout() {
        // 找到合适的摄像头分辨率
        if (cameraManager.openCamera(this) != null) {
            // Preview and indicator get the same layout params, so the indicator's fractional
            // position maps onto the camera frame the detect thread crops.
            RelativeLayout.LayoutParams parms = cameraManager.getLayoutParams();
            previewView.setLayoutParams(parms);
            indicator.setLayoutParams(parms);
        } else {
            tipHelper.show("打开摄像头失败");
        }
    }

    // 初始化识别器
    private void initDetector() {
        // Defaults to true when the extra is missing.
        needFinish = getIntent().getBooleanExtra("needfinish", true);
        // Clears helper state from an earlier scan before registering this activity as
        // scanActivity.
        FaceIdCardHelper.reset();
        FaceIdCardHelper.instance.scanActivity = this;
        qualityChecker = new com.megvii.idcardquality.a();
        // A failure only shows a tip; the screen stays open.
        boolean success = qualityChecker.a(this, GuideUtil.readModel(this));
        if (!success) {
            tipHelper.show("检测器初始化失败");
        }
        GuideUtil.showGuide(this, "拍摄身份证正面，尝试对齐边缘");
    }

    @Override
    protected void onResume() {
        // The camera reopens on every resume to match closeCamera in onPause. After a new grant,
        // retry restarts from the front; otherwise the preview restarts here only if the surface
        // exists, else onSurfaceTextureAvailable starts it.
        super.onResume();
        if(hasPermission) {
            setupPreviewLayout();
            if(pendingRetry) {
                pendingRetry = false;
                retry();
            } else if(surfaceReady) {
                openPreview();
                cameraManager.setPreviewCallback(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(hasPermission) {
            cameraManager.closeCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws when the receiver is not registered, hence the empty catch.
        if(finishReceiver != null){
            try {
                unregisterReceiver(finishReceiver);
            } catch (Exception e) {
            }
        }
        tipHelper.cancel();
        // The interrupt wakes the thread blocked in take, and its catch returns, so join finishes
        // before qualityChecker.a() runs and no frame can reach the released checker.
        detectThread.interrupt();
        try {
            detectThread.join();
            detectThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        qualityChecker.a();
        qualityChecker = null;
        DialogHelper.dismissDialog();
        super.onDestroy();
    }

    /**
     * Full reset to the front side: flags, stored front result and helper state are cleared,
     * detection resumes and the preview restarts.
     */
    public void retry() {
        // 重置标记位
        frontCaptured = false;
        backCaptured = false;
        qualityResult = null;
        FaceIdCardHelper.reset();
        // 显示身份证正面扫描框
        setSide(IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
        // 继续检测线程
        detectThread.paused = false;
        cameraManager.setPreviewCallback(this);
        retryButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        openPreview();
    }

    private void openPreview() {
        if(surfaceReady) {
            if (frontCaptured && qualityResult == null) {
                setSide(IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
            }
            // Skipped while the surface is missing; onSurfaceTextureAvailable calls back into this
            // method once it exists.
            cameraManager.startPreview(previewView.getSurfaceTexture());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Set before the permission check, so a later onResume can start the preview even if
        // permission arrives after the surface.
        surfaceReady = true;
        if(hasPermission) {
            openPreview();
            // 重置回调
            if (detectThread.paused) {
                // A paused thread means a capture finished earlier: with the back still missing,
                // the scan moves to the back side by the same steps as the next button; otherwise
                // the flow confirms.
                if (!backCaptured) {
                    setSide(IDCardAttr.IDCardSide.IDCARD_SIDE_BACK);
                    detectThread.paused = false;
                    cameraManager.setPreviewCallback(this);
                    retryButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                    openPreview();
                } else {
                    photoFlow.confirm();
                }
            } else {
                // Not paused: only the frame callback is reattached so frames reach the queue
                // again.
                cameraManager.setPreviewCallback(this);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.close){
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if(id == R.id.next){
            // Before the back capture, next switches to the back side and resumes detection; after
            // it, next hands over to photoFlow.confirm.
            if (!backCaptured) {
                GuideUtil.showGuide(this, "拍摄身份证反面，尝试对齐边缘");
                setSide(IDCardAttr.IDCardSide.IDCARD_SIDE_BACK);
                detectThread.paused = false;
                cameraManager.setPreviewCallback(this);
                retryButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                openPreview();
            } else {
                photoFlow.confirm();
            }
        } else if(id == R.id.retry){
            // Undoes only the latest capture, back if present, else front with its stored result;
            // side stays unchanged, so the same side is scanned again.
            synchronized (frontCaptured) {
                if (backCaptured) {
                    backCaptured = false;
                } else if (frontCaptured) {
                    frontCaptured = false;
                    qualityResult = null;
                }

                retryButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                detectThread.paused = false;
                cameraManager.setPreviewCallback(this);
                openPreview();
            }
        }
    }

    // 相机预览帧
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Runs on the camera callback path; offer never blocks, so a frame arriving while the slot
        // is full is dropped.
        if (data != null) {
            // 插入到预览帧队列
            frameQueue.offer(data);
        }
    }

    // 检测线程
    private class DetectThread extends Thread {
        /**
         * Touched only inside runOnUiThread, so a tip appears once per change of the first failure
         * type; e.g. ten frames in a row with the same type show one tip.
         */
        private IDCardQualityResult.IDCardFailedType lastFailedType;
        /**
         * Set by the thread itself after a success and cleared from the UI; frames taken while
         * paused are discarded, so the queue keeps draining.
         */
        boolean paused = false;

        @Override
        public void run() {
            while (true) {
                try {
                    // Blocks until a frame arrives or the thread is interrupted.
                    final byte[] data = frameQueue.take();
                    if (data == null) break;
                    if (paused) continue;

                    // Camera size and indicator fractions give pixel edges; e.g. left 0.1 on a
                    // 1280-wide frame gives 128, and top 0.15 on 720 gives 108, with the cast
                    // truncating.
                    int inputWidth = cameraManager.cameraWidth;
                    int inputHeight = cameraManager.cameraHeight;

                    RectF in = indicator.getPosition();
                    android.graphics.Rect rect = new android.graphics.Rect();
                    rect.left = (int) (in.left * inputWidth);
                    rect.top = (int) (in.top * inputHeight);
                    rect.right = (int) (in.right * inputWidth);
                    rect.bottom = (int) (in.bottom * inputHeight);
                    // Odd edges move inward to even values, left and top up, right and bottom
                    // down; e.g. left 127 becomes 128 and right 1151 becomes 1150, so the
                    // rectangle only shrinks.
                    if(!isEven(rect.left)) {
                        rect.left++;
                    }

                    if(!isEven(rect.top)) {
                        rect.top++;
                    }

                    if(!isEven(rect.right)) {
                        rect.right--;
                    }

                    if(!isEven(rect.bottom)) {
                        rect.bottom--;
                    }

                    // The thread pauses itself before handleResult, so no later frame is handled
                    // until the UI resumes detection.
                    final IDCardQualityResult result = qualityChecker.a(data, inputWidth, inputHeight, side, rect);
                    if (result.a()) {
                        paused = true;
                        handleResult(result);
                    }
                    else {
                        // Otherwise the first entry of result.b picks the guide tip on the UI
                        // thread; a null b shows nothing.
                        IDCardScanActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if(result.b != null) {
                                    IDCardQualityResult.IDCardFailedType type = result.b.get(0);
                                    if(type != lastFailedType) {
                                        GuideUtil.showGuide(IDCardScanActivity.this,  GuideUtil.getFailedTip(result.b.get(0), side));
                                        lastFailedType = type;
                                    }
                                }
                            }
                        });
                        Log.e("epa", "jieshu");
                    }
                } catch (InterruptedException e) {
                    // An interrupt, as sent by onDestroy, ends the loop and the thread.
                    Log.e("epa", "" + e.getMessage());
                    return;
                }
            }
        }

        private void handleResult(IDCardQualityResult result) {
            // The first success keeps this result as the front and asks the UI for buttons; the
            // second pairs it with the stored front result. Both need an open camera: with a null
            // camera the success is dropped and the thread stays paused.
            if (!frontCaptured) {
                if (cameraManager.camera != null) {
                    frontCaptured = true;
                    cameraManager.camera.stopPreview();
                    qualityResult = result;
                    uiHandler.sendEmptyMessage(0);
                }
            } else if (cameraManager.camera != null) {
                backCaptured = true;
                cameraManager.camera.stopPreview();

                // Both images and their encodings go into FaceIdCardHelper's static fields for
                // other code to read.
                FaceIdCardHelper.frontImage = qualityResult.b();
                FaceIdCardHelper.frontImageData = GuideUtil.encodeImage(FaceIdCardHelper.frontImage);
                FaceIdCardHelper.backImage = result.b();

                FaceIdCardHelper.backImageData = GuideUtil.encodeImage(FaceIdCardHelper.backImage);
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                GuideUtil.onScanComplete(IDCardScanActivity.this);
                setResult(Activity.RESULT_OK);
                // With needFinish false the screen stays open and uiHandler shows the done state.
                if (needFinish) {
                    finish();
                } else {
                    uiHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == permissionRequestCode) {
            // Granted only when the single result is PERMISSION_GRANTED; pendingRetry makes the
            // following onResume start a clean scan, and any other outcome finishes the screen.
            if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
                pendingRetry = true;
            } else {
                ToastUtil.showMessage("授权失败");
                finish();
            }
        }
    }
}
