/*
 * Stops the adapter's voice animation when the media player reaches the end of a clip, so the
 * playing indicator stops with playback.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final EvaluateListAdapter outerAdapter;

    PlaybackCompletionListener(EvaluateListAdapter pEvaluateListAdapter) {
        outerAdapter = pEvaluateListAdapter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        outerAdapter.stopVoiceAnimation();
    }
}
