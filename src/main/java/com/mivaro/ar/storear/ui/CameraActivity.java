/*
 * Plays a looping video taken from the launching Intent's data URI, with the inherited
 * previewSurface inserted beneath it, and pauses and resumes the video with the activity. A
 * preview-frame callback passes each frame's bytes to a matrix that is allocated once and reused.
 * It drops frames that arrive while one is still being handled. Network task results are turned
 * into the award summary string awardJson, which holds the no-award default until a successful
 * result arrives.
 */
package com.mivaro.ar.storear.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.model.PrizeResults;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.view.AlphaVideoView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import org.opencv.core.Mat;

public class CameraActivity extends BaseActivity implements SuningNetTask.OnResultListener {

    private AlphaVideoView textureView;
    private ImageView imageView;
    private int previewWidth;
    private int previewHeight;

    /**
     * Allocated lazily on the first handled frame and then reused. Its size is fixed from
     * previewWidth and previewHeight at that moment, so later changes to those fields do not
     * resize it.
     */
    private Mat frameMat;
    private Mat tempMat;
    /**
     * Set while a frame is being handled. A frame that arrives while it is set is logged and
     * dropped, not queued.
     */
    private boolean frameBusy = false;
    private ViewGroup rootLayout;
    private PrizeResults prizeResults;
    /**
     * Default summary used until a successful result replaces it: no award, sharing allowed, not
     * over the count.
     */
    private String awardJson = "{module:'noAward',canShare:" + true
            + ", overCount:" + false + ", data:{}" + "}";
    private int frameCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.texture_render);
        // The three extras go into inherited fields. A missing extra leaves its field null.
        custNo = getIntent().getStringExtra("custNo");
        token = getIntent().getStringExtra("token");
        activityId = getIntent().getStringExtra("activityId");
        rootLayout = (ViewGroup) findViewById(android.R.id.content);
        textureView = (AlphaVideoView) findViewById(R.id.texture);
        textureView.setVideoPath(getIntentData().toString());
        textureView.setLooping(true);
        imageView = (ImageView) findViewById(R.id.img);
        textureView.bringToFront();
        rootLayout = (ViewGroup) findViewById(android.R.id.content);

        // Index 0 makes previewSurface the first child of the content root, so it is drawn
        // underneath the video and image views.
        rootLayout.addView(previewSurface, 0);
    }

    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data , Camera camera) {
            if(frameBusy) {
                ArLog.info("CameraActivity", "tina::onPreviewFrame skip frame");
                return;
            }
            long start = System.currentTimeMillis();
            frameBusy = true;
            if(frameMat == null) {
                // Rows are previewHeight plus half of it, the height-and-a-half shape of a 4:2:0
                // preview buffer. For example, a 640×480 preview gives 720 rows by 640 columns.
                frameMat = new Mat(previewHeight + previewHeight/2 , previewWidth , org.opencv.core.a.a);
            }
            if(tempMat == null) {
                tempMat = new Mat();
            }

            // Steps by 10 per handled frame and wraps after 300. From 300 the next step gives 310,
            // which resets to 0, so the values cycle 10, 20, … 300, 0.
            frameCount+=10;
            if(frameCount > 300) {
                frameCount = 0;
            }

            frameMat.a(0, 0, data);

            long cost = System.currentTimeMillis() - start;
            ArLog.info("CameraActivity", "tina::onPreviewFrame process data cost " + cost);

            // Cleared at the end so the next callback is accepted. All the work above runs
            // synchronously inside this callback.
            frameBusy = false;

        }};

    @Override
    protected void onResume() {
        super.onResume();
        if (textureView != null) {
            textureView.resumeVideo();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (textureView != null) {
            textureView.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera through the inherited helper after the base class has run its own
        // teardown.
        releaseCamera();
    }

    /**
     * Returns null when there is no Intent or the Intent carries no data URI; otherwise returns
     * that URI.
     */
    protected Uri getIntentData () {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return null;
        }
        return intent.getData();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
        // Only task id 260 is handled. Any other id, or a failed result, leaves awardJson as it
        // was.
        switch (netTask.getId()) {
            case 260:
                if (result.isSuccess()) {
                    prizeResults = (PrizeResults) result.getData();
                    // A null payload or any status other than 0 keeps the previous summary.
                    if (prizeResults != null && prizeResults.getStatus() == 0) {
                        boolean canShare = prizeResults.getUserActivityInfo().isShare();
                        boolean overCount;
                        // overCount becomes true once getRemainingNum() is zero or below. A
                        // remaining count of 3 gives false, and 0 gives true.
                        if (prizeResults.getUserActivityInfo().getRemainingNum() > 0) {
                            overCount = false;
                        } else {
                            overCount = true;
                        }
                        // A non-empty prize list selects module 'award'; a null or empty list
                        // selects 'noAward'. For example, sharing allowed, 0 remaining and one
                        // prize gives {module:'award',canShare:true,overCount:true, data:{}}.
                        if (prizeResults.getPrizeResults() != null
                                && prizeResults.getPrizeResults().size() > 0) {
                            awardJson = "{module:'award',canShare:" + canShare
                                    + ",overCount:" + overCount + ", data:{}" + "}";
                        } else {
                            awardJson = "{module:'noAward',canShare:" + canShare
                                    + ",overCount:" + overCount
                                    + ", data:{}" + "}";
                        }
                    }
                }
        }
    }
}
