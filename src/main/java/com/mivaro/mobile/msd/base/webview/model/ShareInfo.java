/*
 * Plain holder of five public string fields that describe content to share.
 */
package com.mivaro.mobile.msd.base.webview.model;

public class ShareInfo {
    public String title;
    public String context;
    public String shareimg;
    public String shareurl;
    public String appType;
}
