package com.mivaro.mobile.msd.common.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.IOException;

/**
 * Plays the voice notes of the evaluations from their downloaded files, one at a time.
 */
public class RecordPlayer {

    private static final String TAG = "RecordPlayer";

    private final Context context;
    private MediaPlayer player;
    private MediaPlayer.OnCompletionListener completionListener;

    public RecordPlayer(Context context) {
        this.context = context;
    }

    public void play(String path) {
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        try {
            player.setDataSource(path);
            player.prepare();
            if (completionListener != null) {
                player.setOnCompletionListener(completionListener);
            }
            player.start();
        } catch (IOException | IllegalStateException e) {
            SuningLog.e(TAG, "cannot play " + path + ": " + e.getMessage());
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Pauses; play starts over from the file, resuming is done by the caller through play. */
    public void pausePlayer() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}
