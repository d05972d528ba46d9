/*
 * Plays an AR store animation inside this layout, choosing one media kind per loaded asset folder:
 * an alpha-capable video, a 3D model surface, a PNG/JPG frame sequence, or an ordered list of
 * steps parsed from the folder's config. loadMedia has to run before start, because it sets
 * mediaType and builds the child view that start later shows; stopAndHide, reset and clearViews
 * undo that work. Video completion, frame-player callbacks and a web page's share call (through
 * the handler) all lead to notifyStart/notifyEnd. Those forward to the outside listener, except in
 * step mode, where an end restarts playback so that the next step runs. stepIndex, playedCount and
 * the started flag are shared across these paths.
 */
package com.mivaro.ar.storear.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.model.ConditionPage;
import com.mivaro.ar.storear.model.SearchCondition;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.H5JsInterface;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.arshow.view.GamePlaySurfaceView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnimPlayView extends RelativeLayout implements MediaPlayer.OnCompletionListener, H5JsInterface.H5Callback, AnimPlayListener {

    /**
     * Built by loadFrames and replaced each time a frame step runs.
     */
    private FrameSequencePlayer frameAnim;
    private MyImageView animImage;

    private GamePlaySurfaceView gameView;
    private AlphaVideoView videoView;

    private ImageView animButton;
    private ArWebView webView;

    /**
     * Parsed config; when non-null, loadMedia switches to step mode (99) and no folder is probed.
     */
    private ConditionPage sequence;
    /**
     * Index of the next config step; playNextStep post-increments it and reset rewinds it to zero.
     */
    private int stepIndex;
    /**
     * Asset root; a step's keyword is appended to it with no separator added.
     */
    private String basePath;

    /**
     * Completed plays of the current step's video, compared against loopCount in onCompletion.
     */
    private int playedCount;
    /**
     * Plays wanted for the current video step, taken from the step's count; 0 makes onCompletion
     * replay without end.
     */
    private int loopCount;
    /**
     * Value 1 makes a plain video loop after its first pass and makes a non-step frame sequence
     * loop.
     */
    private int repeatMode;

    // -1: nothing, 0: video, 1: 3D model, 2: frame sequence, 99: steps from config
    private int mediaType = -1;
    /**
     * Guards start against running twice; stopAndHide clears it.
     */
    private boolean started;

    /**
     * In plain video mode, marks that the first completion has not yet been seen, so notifyStart
     * fires once.
     */
    private boolean firstPlay = true;

    private AnimPlayListener listener;

    /**
     * When true, the model view stays visible on stop and is the only case in which updatePose
     * feeds it.
     */
    private boolean keepGameView;

    /**
     * Appended to a model step's folder path before the existence check.
     */
    private String pathSuffix;

    private PlayHandler handler;

    private Activity activity;

    private Context context;

    /**
     * For a web step, the share callbacks counted so far and how many loads to show before hiding
     * the page.
     */
    private int webPlayed;
    private int webRepeat;

    /**
     * Inflates the layout to fill this view (-1 is MATCH_PARENT); the handler is bound to the
     * looper of the thread creating the view.
     */
    public AnimPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View contentView = LayoutInflater.from(context).inflate(R.layout.arstore_view_anim_play, null);
        addView(contentView, -1, -1);
        this.context = context;
        bindViews(contentView);
        handler = new PlayHandler(this);
    }

    /**
     * Moves page callbacks onto the handler's thread. Message 0 counts one play of a web step: the
     * first fires notifyStart, then the page reloads until webRepeat plays are done, then it hides
     * and fires notifyEnd. With webRepeat 2, the first message raises webPlayed to 1 and reloads;
     * the second raises it to 2 and ends. Message 1 hides an unkept model and ends.
     */
    private static class PlayHandler extends Handler {

        private WeakReference<AnimPlayView> viewRef;
        private AnimPlayView owner;

        PlayHandler(AnimPlayView view) {
            this.viewRef = new WeakReference<AnimPlayView>(view);
            owner = viewRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    if(owner.webPlayed == 0)
                        owner.notifyStart();

                    owner.webPlayed ++;
                    if(owner.webPlayed < owner.webRepeat) {
                        owner.webView.reload();
                    } else {
                        owner.webView.setVisibility(GONE);
                        owner.notifyEnd();
                    }

                    break;
                case 1:
                    if(!owner.keepGameView) {
                        owner.gameView.setVisibility(GONE);
                    }
                    owner.notifyEnd();
                    break;
            }

        }
    }

    private void bindViews(View contentView) {

        animImage = (MyImageView) contentView.findViewById(R.id.iv_anim);
        webView = (ArWebView) contentView.findViewById(R.id.webview);

        // Looked up on this view rather than contentView, which works because contentView is
        // already a child.
        animButton = (ImageView) findViewById(R.id.iv_anim_button);
        animButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
    }

    public void setListener(AnimPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the activity so a later model step can activate sensors. The button image is scaled to
     * 120x40 dp; if the asset is missing, the layout's own image stays.
     */
    public void initButton(Activity activity, String unzippedPath) {
        this.activity = activity;
        Bitmap bitmap = StoreArAssets.loadResBitmap(context, unzippedPath, "anim_finish_do_smt.png");
        if(bitmap != null) {
            bitmap = StoreArAssets.scaleBitmap(bitmap,
                StoreArAssets.dpToPx(context, 120.0F), StoreArAssets.dpToPx(context, 40.0F));
            animButton.setImageBitmap(bitmap);
        }
    }

    /**
     * The first flag toggles VISIBLE/GONE and the second toggles enabled, so the button can be
     * shown yet unclickable.
     */
    public void setButtonState(boolean enabled, boolean clickable) {
        if(animButton != null) {
            animButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
            animButton.setEnabled(clickable);
        }
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
    }

    public void setPathSuffix(String suffix) {
        pathSuffix = suffix;
    }

    /**
     * Does nothing when either argument is empty, leaving the previous mediaType. Otherwise the
     * config wins, then the first existing folder in the order video, model, frames. Video mode
     * builds its view at once; frames load at 1 fps.
     */
    public void loadMedia(String storeId, String path) {

        if(!TextUtils.isEmpty(storeId) && !TextUtils.isEmpty(path)) {

            File modelRoot = new File(path + "/anim/model");
            File sequenceRoot = new File(path + "/anim/sequence");
            File videoRoot = new File(path + "/anim/video");

            basePath = path;
            sequence = StoreArAssets.parseConfig(path);

            if(sequence != null) {
                mediaType = 99;
                return;
            }

            if(videoRoot.exists()) {
                mediaType = 0;
                loadVideoDir(videoRoot);
            } else if(modelRoot.exists()) {
                if(loadGameModel(modelRoot, false, false)) {
                    mediaType = 1;
                } else {
                    mediaType = -1;
                }
            } else if(sequenceRoot.exists()) {
                mediaType = 2;
                loadFrames(sequenceRoot, 1);
            } else {
                mediaType = -1;
            }
        }
    }

    // 如果gpb文件存在,返回true
    private boolean loadGameModel(final File sourceRoot, boolean active, boolean keep) {

        // Only the first call builds the view. Later calls return true and ignore active and keep,
        // so those settings from a later step don't apply. The first .gpb in listing order is
        // used.
        if(gameView == null) {

            String sourceFile = "";
            File[] list = sourceRoot.listFiles();
            if(list != null && list.length > 0) {
                for(File file : list) {
                    if(file.isFile() && file.getAbsolutePath().endsWith(".gpb")) {
                        sourceFile = file.getAbsolutePath();
                        break;
                    }
                }
            }

            if(!new File(sourceFile).exists()) {
                return false;
            }

            gameView = new GamePlaySurfaceView(context, 2, sourceFile);
            gameView.setGameId(2, null);
            gameView.setHandleInput(true);

            if(active && activity != null) {
                gameView.activeSensorStrategy(activity);
            }

            gameView.setModelEventListener(new GamePlaySurfaceView.GamePlayModelEventListener() {});
            // Added hidden at index 0, beneath the layout content; start or a model step makes it
            // visible.
            gameView.setVisibility(View.GONE);

            addView(gameView, 0);
            keepGameView = keep;
            return true;
        }
        return true;
    }

    /**
     * Prepares the first .mp4 in listing order as an alpha video. Playback waits for start to call
     * resumeVideo; an empty folder leaves videoView unchanged.
     */
    private void loadVideoDir(final File videoFileDir) {

        String videoFilePath = "";
        File[] list = videoFileDir.listFiles();
        if(list == null || list.length <= 0) {
            return;
        }

        for (File file : list) {
            if (file.isFile() && file.getAbsolutePath().endsWith(".mp4")) {
                videoFilePath = file.getAbsolutePath();
                playVideo(new File(videoFilePath), true);
                return;
            }
        }
    }

    /**
     * Replaces any earlier video view and puts the new one at index 0. Completion goes to
     * onCompletion; callers then show it and call resumeVideo.
     */
    private void playVideo(File videoFile, boolean isAlpha) {

        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }

        videoView = new AlphaVideoView(context, isAlpha);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(videoView, 0, layoutParams);

        Uri uri = Uri.fromFile(videoFile);
        videoView.setVideoPath(uri.toString());
        videoView.setLooping(false);
        videoView.setOnCompletionListener(this);
    }

    /**
     * Frames are ordered by plain string comparison, so "10.png" sorts before "2.png"; names need
     * equal-width numbers. In step mode fps comes from the step's count.
     */
    private void loadFrames(File framesRoot, int fps) {

        if(!framesRoot.exists() || !framesRoot.isDirectory()) {
            return;
        }

        String[] frameNames = framesRoot.list();
        final List<String> frames = new ArrayList<>();
        for(String name : frameNames) {
            if(name.endsWith(".png") || name.endsWith(".jpg")) {
                frames.add(name);
            }
        }
        Collections.sort(frames, new Comparator<String>() {
            @Override
            public int compare(final String object1, final String object2) {
                return compareNames(object1, object2);
            }

            public int compareNames(String name1, String name2) {
                return name1.compareTo(name2);
            }
        });
        // Loops only outside step mode and only when repeatMode is 1; step frame sequences must
        // end so that the next step can run.
        frameAnim = new FrameSequencePlayer(animImage, frames,
            framesRoot.getAbsolutePath() + File.separator,
            (mediaType == 99 || repeatMode != 1) ? false : true,
            fps);
        frameAnim.setListener(this);
    }

    @Override
    public void notifyStart() {
        if(listener != null) {
            listener.notifyStart();
        }
    }

    /**
     * In step mode, the end of a step advances through restartPlayback; the listener hears the
     * final end from playNextStep once the steps run out.
     */
    @Override
    public void notifyEnd() {

        if(mediaType == 99) {
            restartPlayback();
        } else if(listener != null) {
            listener.notifyEnd();
        }
    }

    @Override
    public void onButtonClick() {
        if(listener != null) {
            listener.onButtonClick();
        }
    }

    /**
     * In step mode each completion counts a play. With loopCount 3, completions one and two pause
     * and replay the video; the third fully stops it and advances. A loopCount of 0 keeps
     * replaying. Outside step mode, start is reported only after the first pass.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        if (mediaType == 99) {
            if(playedCount == 0) {
                notifyStart();
            }

            playedCount++;
            if(playedCount >= loopCount && loopCount != 0) {
                stopAndHide(true);
                notifyEnd();
            } else {
                stopAndHide(false);

                if(videoView != null) {
                    videoView.setLooping(false);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.resumeVideo();
                }
            }
        } else {
            if(firstPlay) {
                firstPlay = false;
                notifyStart();
                if(repeatMode == 1) {
                    // restartPlayback resets firstPlay to true through start(false), so it is
                    // cleared again so that later completions skip this branch while the video
                    // loops.
                    restartPlayback();
                    firstPlay = false;
                    videoView.setLooping(true);
                }
            }
        }
    }

    /**
     * stopAndHide clears started, which lets start pass its guard again.
     */
    private void restartPlayback() {

        stopAndHide(false);
        start(false);
    }

    /**
     * Runs one config step. An empty config ends at once; past the last step, the last view is
     * re-shown and the listener is told. Type 0 plays frames at count fps; types 1 and 2 play an
     * opaque or alpha video; type 3 shows a model folder; type 4 loads a local HTML page. Unknown
     * types and missing model folders skip to the next step by recursion.
     */
    private void playNextStep() {

        if(sequence == null || sequence.getConditions() == null || sequence.getConditions().size() <= 0) {
            if(listener != null) {
                listener.notifyEnd();
            }
            return;
        }

        if(stepIndex >= sequence.getConditions().size()) {
            showLastStep();
            if(listener != null) {
                listener.notifyEnd();
            }
            return;
        }

        // Post-increment, so a recursive skip moves on to the following step.
        SearchCondition condition = sequence.getConditions().get(stepIndex++);
        if(condition != null) {
            String path = basePath + condition.getKeyword();

            if(condition.getType() == 0) {
                loadFrames(new File(path), condition.getCount());
                animImage.setVisibility(VISIBLE);
                if(frameAnim != null) {
                    frameAnim.start();
                }
            } else if(condition.getType() == 1 || condition.getType() == 2) {
                playVideo(new File(path), condition.getType() == 2);
                loopCount = condition.getCount();
                if(videoView != null) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.resumeVideo();
                }
            } else if(condition.getType() == 3) {
                if(!TextUtils.isEmpty(pathSuffix)) {
                    path += pathSuffix;
                }
                if(new File(path).exists()) {
                    // isValid asks for sensor activation and isVisible keeps the model across
                    // stops; both take effect only when the model view is first created.
                    loadGameModel(new File(path), condition.isValid(), condition.isVisible());
                    if(gameView != null) {
                        gameView.setVisibility(VISIBLE);
                        gameView.resume();
                        notifyStart();
                    }
                } else {
                    playNextStep();
                }
            } else if(condition.getType() == 4) {
                webRepeat = condition.getCount();
                webPlayed = 0;

                H5JsInterface jsInterface = new H5JsInterface();
                jsInterface.setIh5Interface(this);
                // Exposes page callbacks to script as "android". Each web step adds a new
                // interface object whose shareImage counts a play.
                webView.addJavascriptInterface(jsInterface, "android");
                webView.getSettings().setSavePassword(false);
                webView.setVisibility(VISIBLE);
                webView.loadUrl("file://" + path);
            } else {
                playNextStep();
            }
        } else if(listener != null) {
            listener.notifyEnd();
        }
    }

    /**
     * repeat matters only in plain video mode, where true skips resuming the video. With no media
     * (-1), only a start is reported so the caller can proceed.
     */
    public void start(boolean repeat) {

        if(started) return;
        started = true;

        if(mediaType == 99) {
            playNextStep();
        } else if (mediaType == 2) {
            animImage.setVisibility(VISIBLE);
            if(frameAnim != null) {
                frameAnim.start();
            }
        } else if (mediaType == 0) {

            if(!repeat) {
                firstPlay = true;
                if(videoView != null) {
                    videoView.setLooping(false);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.resumeVideo();
                }
            }
        } else if (mediaType == 1) {
            if(gameView != null) {
                gameView.setVisibility(VISIBLE);
                gameView.resume();
                notifyStart();
            }
        } else {
            notifyStart();
        }
    }

    public void stopAndHide(boolean all) {

        // Cleared before the early return, so start works again even when nothing else is stopped.
        started = false;
        // A full stop of a plain video leaves it as is, playing and visible.
        if(all && mediaType == 0) {
            return;
        }

        if (frameAnim != null) {
            frameAnim.stop();
        }

        if(animImage != null) {
            animImage.setVisibility(View.GONE);
        }

        if(webView != null) {
            webView.setVisibility(View.GONE);
        }

        if(videoView != null) {
            videoView.pauseVideo();
            // During steps, the video view is dropped only while steps remain, so the last step's
            // video stays for showLastStep.
            if(all && stepIndex < sequence.getConditions().size()) {
                videoView.setVisibility(View.GONE);
                removeView(videoView);
                videoView = null;
                playedCount = 0;
            }
        }

        if(gameView != null && !keepGameView) {
            gameView.pause();
            gameView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the model and video views are removed; the frame image and web view are layout children
     * and remain. The next loadMedia or step rebuilds them.
     */
    public void clearViews() {

        if(gameView != null) {
            removeView(gameView);
            gameView = null;
        }

        if(videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }

    /**
     * Rewinds steps and counts and hides the button while keeping it clickable. Playback is paused
     * before the views are removed.
     */
    public void reset() {

        stepIndex = 0;
        playedCount = 0;
        setButtonState(false, true);
        stopAndHide(false);
        clearViews();
    }

    /**
     * Feeds a 4x4 pose (16 floats, logged as rows of four) to a kept model; reset first restores
     * the model's own pose.
     */
    public void updatePose(float[] data, boolean reset) {

        if(gameView != null && keepGameView) {
            if (reset) {
                gameView.nativeResetModelext();
            }
            gameView.track(data);

            // track poses
            ArLog.log("track", "pose = [" + data[0] + ", " + data[1] + ", " + data[2] + ", " + data[3] + "]");
            ArLog.log("track", "pose = [" + data[4] + ", " + data[5] + ", " + data[6] + ", " + data[7] + "]");
            ArLog.log("track", "pose = [" + data[8] + ", " + data[9] + ", " + data[10] + ", " + data[11] + "]");
            ArLog.log("track", "pose = [" + data[12] + ", " + data[13] + ", " + data[14] + ", " + data[15] + "]");
        }
    }

    /**
     * Re-shows whatever the final config step left behind; a frame step jumps to its last frame.
     */
    public void showLastStep() {

        if(sequence == null || sequence.getConditions() == null || sequence.getConditions().size() <= 0) {
            return;
        }

        SearchCondition condition = sequence.getConditions().get(sequence.getConditions().size() - 1);
        int type = condition.getType();
        if(type == 0) {
            if (frameAnim != null) {
                frameAnim.showLast();
            }
        } else if(type == 1 || type == 2) {
            if(videoView != null) {
                videoView.setVisibility(View.VISIBLE);
            }
        } else if(type == 3) {
            if(gameView != null) {
                gameView.setVisibility(VISIBLE);
            }
        } else if(type == 4) {
            if(webView != null) {
                webView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void performShare() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void takeScreenshot() {

    }

    @Override
    public void useDefaultJointPic() {

    }

    @Override
    public void onDownload(String url, String path) {

    }

    /**
     * The page's share call is taken as its signal that one play finished. It is posted to the
     * handler because script bridge calls arrive off the UI thread.
     */
    @Override
    public void shareImage(final String url) {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void downloadJointPic() {

    }
}
