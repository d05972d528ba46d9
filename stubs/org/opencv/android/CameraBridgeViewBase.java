// Stand-in for OpenCV's CameraBridgeViewBase, under the obfuscated names the code uses: listener c
// (a(width, height) when the camera starts, u() when it stops, a(frame) for each frame, and the
// recognition callbacks onRecognizedIndex, sendRecognizedMessage, sendPoseMessage) and frame
// a (a() gives the frame's Mat). OpenCV's native library is not there, so the view never opens a
// camera: enableView() reports no start and no frame.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public abstract class CameraBridgeViewBase extends SurfaceView {

    public interface a {
        Mat a();
    }

    public interface c {
        void a(int width, int height);

        void u();

        Mat a(a inputFrame);

        void onRecognizedIndex(int markerId, float[] pose);

        void sendRecognizedMessage(String recognizedCode, float[] pose);

        void sendPoseMessage(float[] pose);
    }

    private c listener;
    private boolean enabled;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCvCameraViewListener(c listener) {
        this.listener = listener;
    }

    public void enableView() {
        enabled = true;
    }

    public void disableView() {
        enabled = false;
    }
}
