package com.mivaro.statistics.tools;

/**
 * The signing salt as the app ships it in assets/statisticsalt.txt. The text is used as stored,
 * without surrounding blanks.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decode(String text) {
        return text == null ? "" : text.trim();
    }
}
