/*
 * Plays a video with MediaPlayer onto a 1x1 TextureView. In scale-to-fit mode it copies each new
 * frame into a bitmap, passes it to the native SNStoreArNdkHelper converter, and shows the result
 * in a full-size ImageView stretched with FIT_XY. With scaleToFit off, the ImageView is hidden,
 * the TextureView is sized to match the parent, and a matrix transform fits the video to the view.
 * The player is created on the first available surface, paused and kept when the surface is
 * destroyed, and released on detach. A path set before the surface exists is only stored and is
 * used when the player is built.
 */
package com.mivaro.ar.storear.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.SNStoreArNdkHelper;

import java.io.IOException;

import org.opencv.core.Mat;

public class AlphaVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    static {
        // Loads the native alpha_video library when the class is first used; an Exception thrown
        // here is logged rather than failing class loading.
        try {
            System.loadLibrary("alpha_video");
        } catch (Exception e) {
            ArLog.logException(null, e);
        }
    }

    private MediaPlayer player;
    /**
     * Filled in onPrepared and used to size frameBitmap and to compute the fit transform; both
     * stay 0 until the player is prepared.
     */
    private int videoWidth, videoHeight;

    private Bitmap frameBitmap; /* 从TextureView取出的视频帧 */
    private Bitmap convertedBitmap; /* 转换后的图片，放入ImageView的Bitmap */

    /* 使用surface播放视频对应的TextureView */
    private TextureView textureView;
    /* 用于显示转换后的图像的ImageView */
    private ImageView imageView;
    /* 交给播放器的Surface */
    private Surface playerSurface;

    /**
     * Kept so setLooping works before the player exists; initPlayer applies it.
     */
    private boolean looping = false;
    /**
     * Guards renderFrame against re-entry from onSurfaceTextureUpdated; an update that arrives
     * while it is set is logged and dropped.
     */
    private boolean rendering = false;
    /**
     * Fixed at construction; decides between showing converted frames in the ImageView and showing
     * the TextureView directly.
     */
    private boolean scaleToFit = true; /* 默认拉伸 */

    private String videoPath;

    /**
     * Releases the player for good, unlike onSurfaceTextureDestroyed, and frees the native memory
     * of the OpenCV Mats. A later surface would build a new player through initPlayer.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.setSurface(null);
            player.release();
        }
        player = null;
        if (frameMat != null) {
            frameMat.release();
            frameMat = null;
        }
        if (scaledMat != null) {
            scaledMat.release();
            scaledMat = null;
        }
    }

    /**
     * No-op without a player or when it is already paused.
     */
    public void pauseVideo() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * No-op without a player or when it is already playing.
     */
    public void resumeVideo() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public AlphaVideoView(Context context) {
        this(context, null);
    }

    public AlphaVideoView(Context context, boolean scaleToFit) {
        this(context, null, scaleToFit);
    }

    public AlphaVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    public AlphaVideoView(Context context, AttributeSet attrs, boolean scaleToFit) {
        this(context, attrs, 0, scaleToFit);
    }

    /**
     * All other constructors end here; the ones without the flag pass true.
     */
    public AlphaVideoView(Context context, AttributeSet attrs, int defStyle, boolean scaleToFit) {
        super(context, attrs, defStyle);
        this.scaleToFit = scaleToFit;
        /* 用于显示拉伸后的图片 */
        imageView = new ImageView(getContext());

        textureView = new TextureView(getContext());
        // The 1x1 size keeps the raw frames nearly invisible while the view still receives them.
        // imageView is added after it, fills the parent (-1 is MATCH_PARENT) and draws above it.
        addView(textureView, 1, 1); /* 缩小尺寸 */
        addView(imageView, -1, -1);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        /* 设置监听，在拉伸模式下监听画面变化，用于抠图 */
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * First availability builds the player and starts async preparation if a path is known; later
     * availability resumes a paused player. In both cases a fresh Surface wraps the new texture
     * and is handed to the player.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player == null) {
            initPlayer();
            if (!TextUtils.isEmpty(videoPath)) {
                try {
                    player.setDataSource(videoPath);
                    player.prepareAsync();
                } catch (IOException e) {
                    ArLog.logException(null, e);
                }
            }
        } else {
            if (!player.isPlaying()) {
                player.start();
            }
        }
        playerSurface = new Surface(surface);
        player.setSurface(playerSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Detaches and pauses the player but keeps it, so onSurfaceTextureAvailable can resume it.
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (player != null) {
            player.setSurface(null);
            player.pause(); /* 不释放，下次复用 */
        }
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        /* 只有在拉伸模式下，才进行抠图 */
        if (scaleToFit) {
            if (!rendering) {
                rendering = true;
                renderFrame();
                rendering = false;
            } else {
                ArLog.error("AlphaVideoView", "Tina::has not finish, skip!");
            }
        }
    }

    /**
     * Reuses one ARGB_8888 bitmap sized to the video. getBitmap(Bitmap) copies the current texture
     * content into it, scaled to the bitmap's size, so frames from the 1x1 view arrive at the
     * video's width and height.
     */
    private void renderFrame() {
        if (frameBitmap == null) {
            frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
        }
        textureView.getBitmap(frameBitmap); /* 取出当前视频帧 */
        if (frameBitmap != null && frameBitmap.getWidth() > 0 && frameBitmap.getHeight() > 0) {
            convertFrame(frameBitmap);
        }
    }

    /**
     * Before a player exists, the path is only stored for onSurfaceTextureAvailable. Afterwards
     * the player is reset and prepared again, and onPrepared restarts playback. An empty path
     * leaves the current player untouched.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        if (player != null) {
            if (!TextUtils.isEmpty(this.videoPath)) {
                player.reset();
                try {
                    player.setDataSource(this.videoPath);
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * Called from onSurfaceTextureAvailable when no player exists; its listeners read videoWidth,
     * videoHeight and scaleToFit from this view.
     */
    private void initPlayer() {
        player = new MediaPlayer();
        /* 设置是否循环播放 */
        player.setLooping(looping);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (!scaleToFit) { /* 判断是否需要拉伸，如果不拉伸就用全视频尺寸textureView显示视频 */
                    imageView.setVisibility(GONE);
                    ViewGroup.LayoutParams params = textureView.getLayoutParams();
                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = LayoutParams.MATCH_PARENT;
                } else {
                    imageView.setVisibility(VISIBLE);
                }
                // Playback starts as soon as preparation finishes, including after setVideoPath
                // re-prepares.
                player.start();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ArLog.error("AlphaVideoView", "onError: what = " + what + ", extra = " + extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true; /* 错误已处理 */
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ArLog.debug("AlphaVideoView", "onCompletion");
                // Completion is forwarded to the listener set through setOnCompletionListener, if
                // there is one.
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        if (!scaleToFit) { /* 不拉伸时，按视图尺寸变换textureView的画面 */
            // Replaces the empty size listener set above. For a 1000x2000 view and a 500x500
            // video: vScale is 2 and 4, so scale is 4. preScale(0.5, 0.25) shrinks the view-sized
            // texture to 500x500, preTranslate(250, 750) centres it, and postScale 4 about (500,
            // 1000) spans x -500..1500 and y 0..2000. The video thus covers the view and its sides
            // are cropped; the translate uses integer division.
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    float vScaleX = getWidth() / (videoWidth / 1.0f);
                    float vScaleY = getHeight() / (videoHeight / 1.0f);
                    Matrix matrix = new Matrix();
                    float scale = Math.max(vScaleX, vScaleY); /* 视频适配屏幕 */
                    matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
                    matrix.preScale(videoWidth / (getWidth() / 1.0f), videoHeight / (getHeight() / 1.0f));
                    matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
                    textureView.setTransform(matrix);
                    postInvalidate();
                }
            });
        }
    }

    /**
     * Allocates the output once, half the source width minus 2 and the same height: a 720x640
     * frame gives a 358x640 bitmap. Later frames reuse it, so the first frame fixes its size. The
     * native helper writes into it and the ImageView shows it, with the start time and cost
     * logged.
     */
    private void convertFrame(Bitmap source) {
        long start = System.currentTimeMillis();
        Log.e("AlphaVideoView", "Tina::start time = " + System.currentTimeMillis());
        if (convertedBitmap == null) {
            convertedBitmap = Bitmap.createBitmap(source.getWidth() / 2 - 2, source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        /* 把转换后的图像输出到一个 Bitmap */
        SNStoreArNdkHelper.convertBmp2Bmp(source, convertedBitmap);
        /* 再显示到页面 */
        if (convertedBitmap != null) {
            imageView.setImageBitmap(convertedBitmap);
        }
        Log.e("AlphaVideoView", "Tina:: time cost = " + (System.currentTimeMillis() - start));
    }

    private MediaPlayer.OnCompletionListener completionListener;

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    /**
     * These hold native OpenCV memory, so onDetachedFromWindow releases them explicitly.
     */
    private Mat frameMat, scaledMat;
}
