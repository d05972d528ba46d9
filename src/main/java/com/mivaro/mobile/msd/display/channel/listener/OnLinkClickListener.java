package com.mivaro.mobile.msd.display.channel.listener;

/**
 * Told that a floor's picture or text with a link was tapped (type: which kind of floor).
 */
public interface OnLinkClickListener {
    void openLink(int type, String url);
}
