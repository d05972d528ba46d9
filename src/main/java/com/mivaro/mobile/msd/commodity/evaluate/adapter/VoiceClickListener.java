/*
 * Toggles voice playback for a review when its voice button is tapped, tracking the active row in
 * the adapter's playingPosition. Tapping the playing row pauses it. Tapping it again, or tapping
 * another row, starts the animation and tries local playback. When playVoice returns false, the
 * clip is downloaded on the adapter's executor and the download thread gets the adapter's handler.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.common.utils.DownLoadVoiceThread;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * 评论列表语音点击事件监听器
 *
 */
class VoiceClickListener implements View.OnClickListener {
    final EvaluateListAdapter outerAdapter;
    final int position;
    final EvaluateItemHolder holder;
    final EvaListItemInfo info;

    VoiceClickListener(EvaluateListAdapter adapter, int position, EvaluateItemHolder holder, EvaListItemInfo info) {
        outerAdapter = adapter;
        this.position = position;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        StatisticsTools.setClickEvent("1220709");
        final EvaListItemInfo item;
        // Same row toggles between pause and resume, and nothing happens here while the adapter
        // has no player.
        if (outerAdapter.playingPosition == position) {
            if (outerAdapter.voicePlayer != null) {
                if (outerAdapter.voicePlayer.isPlaying()) {
                    // 语音播放时点击了暂停按钮否则显示播放按钮,播放错误显示播放按钮
                    outerAdapter.stopVoiceAnimation();
                    outerAdapter.voicePlayer.pausePlayer();
                } else {
                    // The animation starts before playback or the download is attempted.
                    outerAdapter.startVoiceAnimation(holder.closeImage);
                    if (!outerAdapter.playVoice(position)) {
                        // 本地不存在，线程下载
                        item = info;
                        outerAdapter.executor.execute(new DownLoadVoiceThread(outerAdapter.handler, position, item.voiceUrl, item.voicePath));
                        item.voiceState = 267;
                    }
                }
            }
        } else {
            // Recording the new row first lets a later tap on it take the same-row branch.
            outerAdapter.playingPosition = position;
            outerAdapter.startVoiceAnimation(holder.closeImage);
            if (!outerAdapter.playVoice(position)) {
                item = info;
                outerAdapter.executor.execute(new DownLoadVoiceThread(outerAdapter.handler, position,
                        item.voiceUrl, item.voicePath));
                item.voiceState = 267;
            }
        }
    }

}
