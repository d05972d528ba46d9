package com.mivaro.mobile.msd.base.webview.model;

import java.io.Serializable;

/**
 * The share set up for a page code: title, subtitle and logo that the share of the page uses.
 */
public class ShareModel implements Serializable {

    private String resultCode;
    private Result result;

    public String getResultCode() {
        return resultCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        private String shareTitle;
        private String shareSubtitle;
        private String shareLogo;

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareSubtitle() {
            return shareSubtitle;
        }

        public String getShareLogo() {
            return shareLogo;
        }
    }
}
