package com.mivaro.zxing.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.shz.zxing_library.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivaro.zxing.CaptureResultListener;
import com.mivaro.zxing.ScanResultListener;
import com.mivaro.zxing.ZxingCameraManager;

import java.io.IOException;

/**
 * The scanner: camera preview in R.id.preview_view, frames decoded one at a time in the
 * background until a code is found. The code goes to the hosting activity (a
 * CaptureResultListener or ScanResultListener) and scanning pauses until restartScan(). The back
 * area R.id.capture_back_area, when the layout has one, asks the host to close.
 */
public class ZxingBaseFragment extends Fragment implements SurfaceHolder.Callback {

    private static final String TAG = "ZxingBaseFragment";
    private static final int MSG_DECODE = 1;
    private static final int MSG_AUTO_FOCUS = 2;
    private static final long AUTO_FOCUS_INTERVAL = 2000L;

    protected SurfaceView previewView;
    protected TextView titleView;
    protected TextView hintView;

    private boolean hasSurface = false;
    private boolean cameraOpen = false;
    private volatile boolean scanning = false;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_FOCUS && cameraOpen) {
                ZxingCameraManager.getInstance().requestAutoFocus();
                sendEmptyMessageDelayed(MSG_AUTO_FOCUS, AUTO_FOCUS_INTERVAL);
            }
        }
    };
    private final MultiFormatReader reader = new MultiFormatReader();
    private ToneGenerator toneGenerator;

    /** The layout; it must hold a SurfaceView with id preview_view. */
    protected int getLayoutId() {
        return R.layout.fragment_capture;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Finds the scanner's views and shows the host's texts.
     */
    protected void initViews(View view) {
        previewView = (SurfaceView) view.findViewById(R.id.preview_view);
        titleView = (TextView) view.findViewById(R.id.tv_header_title);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        String title = null;
        String tip = null;
        if (getActivity() instanceof CaptureResultListener) {
            title = ((CaptureResultListener) getActivity()).getScanTitle();
            tip = ((CaptureResultListener) getActivity()).getScanTip();
        } else if (getActivity() instanceof ScanResultListener) {
            title = ((ScanResultListener) getActivity()).getHeaderTitle();
            tip = ((ScanResultListener) getActivity()).getHintText();
        }
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (hintView != null && !TextUtils.isEmpty(tip)) {
            hintView.setText(tip);
        }
        View back = view.findViewById(R.id.capture_back_area);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof CaptureResultListener) {
                        ((CaptureResultListener) getActivity()).onScanEvent(1, null);
                    } else if (getActivity() instanceof ScanResultListener) {
                        ((ScanResultListener) getActivity()).onScanClose(1, null);
                    }
                }
            });
        }
    }

    /** Whether this page is the one shown (pages in a pager override it). */
    protected boolean isUserVisible() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (previewView != null) {
            SurfaceHolder holder = previewView.getHolder();
            if (hasSurface) {
                startCamera(holder);
            } else {
                holder.addCallback(this);
            }
        }
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopScan();
        } else if (cameraOpen) {
            restartScan();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (isResumed()) {
                startCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startCamera(SurfaceHolder holder) {
        if (cameraOpen) {
            return;
        }
        try {
            ZxingCameraManager.getInstance().openDriver(holder);
        } catch (IOException e) {
            Log.w(TAG, "no camera for scanning: " + e.getMessage());
            return;
        }
        cameraOpen = true;
        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        ZxingCameraManager.getInstance().startPreview();
        mainHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, AUTO_FOCUS_INTERVAL);
        if (isUserVisible()) {
            restartScan();
        }
    }

    private void stopCamera() {
        scanning = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (cameraOpen) {
            ZxingCameraManager.getInstance().closeDriver();
            cameraOpen = false;
        }
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    ZxingCameraManager.getInstance().buildLuminanceSource(data, width, height)));
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            requestFrame();
            return;
        }
        final String text = result.getText();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scanning) {
                    scanning = false;
                    deliver(text);
                }
            }
        });
    }

    private void requestFrame() {
        Handler handler = decodeHandler;
        if (scanning && handler != null) {
            ZxingCameraManager.getInstance().requestPreviewFrame(handler, MSG_DECODE);
        }
    }

    /** Hands a decoded code to the host. */
    protected void deliver(String text) {
        if (getActivity() instanceof CaptureResultListener) {
            ((CaptureResultListener) getActivity()).onScanResult(text);
        } else if (getActivity() instanceof ScanResultListener) {
            ((ScanResultListener) getActivity()).onScanResult(text);
        }
    }

    /** Scans again after a result. */
    public void restartScan() {
        scanning = true;
        requestFrame();
    }

    /** Pauses scanning; the preview stays. */
    public void stopScan() {
        scanning = false;
    }

    /** Tells the user a scanned code was accepted: a short beep and vibration. */
    public void onScanSuccess() {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // no audio
        }
        Context context = getActivity();
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(100L);
            }
        }
    }
}
