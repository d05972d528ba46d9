package com.mivaro.statistics.tools;

import android.webkit.ConsoleMessage;

import com.uc.webview.export.WebChromeClient;

/**
 * Chrome client of the app's web pages that records script errors from the console as
 * "time|source|line|message".
 */
public class JSUCWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            SNInstrumentation.mJsErrorList.add(StatUtils.currentTime() + "|" + StatUtils.escape(consoleMessage.sourceId())
                    + "|" + consoleMessage.lineNumber() + "|" + StatUtils.escape(consoleMessage.message()));
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
