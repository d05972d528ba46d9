// Stand-in for the code's OpenCV JavaCameraView, which also recognises pictures from databases
// (addRecogDbPath) with a scan effect. The native library is not there: it keeps the database
// paths and recognises nothing.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class JavaCameraView extends CameraBridgeViewBase {
    private final List<String> recogDbPaths = new ArrayList<>();
    private boolean scanEffect;

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableScanEffect(boolean enable) {
        scanEffect = enable;
    }

    public void addRecogDbPath(String path) {
        recogDbPaths.add(path);
    }
}
