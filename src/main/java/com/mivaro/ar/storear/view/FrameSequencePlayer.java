package com.mivaro.ar.storear.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;

/**
 * 序列帧播放：按 fps 依次把 dir 下的帧图片放进 ImageView。第一帧时通知开始；
 * 播完一遍后循环模式从头再播，否则停在最后一帧并通知结束。
 */
public class FrameSequencePlayer {

    private final ImageView imageView;
    private final List<String> frames;
    private final String dir;
    private final boolean loop;
    private final long frameDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimPlayListener listener;
    private int index;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (index >= frames.size()) {
                if (loop && frames.size() > 0) {
                    index = 0;
                } else {
                    running = false;
                    if (listener != null) {
                        listener.notifyEnd();
                    }
                    return;
                }
            }
            showFrame(index);
            if (index == 0 && listener != null) {
                listener.notifyStart();
            }
            index++;
            handler.postDelayed(this, frameDelay);
        }
    };

    public FrameSequencePlayer(ImageView imageView, List<String> frames, String dir, boolean loop, int fps) {
        this.imageView = imageView;
        this.frames = frames;
        this.dir = dir;
        this.loop = loop;
        this.frameDelay = 1000L / (fps > 0 ? fps : 1);
    }

    public void setListener(AnimPlayListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(nextFrame);
        index = 0;
        running = true;
        handler.post(nextFrame);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(nextFrame);
    }

    public void showLast() {
        if (frames.size() > 0) {
            showFrame(frames.size() - 1);
        }
    }

    private void showFrame(int i) {
        Bitmap bitmap = BitmapFactory.decodeFile(dir + frames.get(i));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
