package com.mivaro.mobile.sdk.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.mobile.sdk.logger.LogX;

/** The chrome client of a {@link SuningWebView}: js dialogs, the plugin prompt, titles, files. */
public class SNWebChromeClient extends WebChromeClient {

    private static final String TAG = "SNWebChromeClient";

    protected final Context mContext;
    protected final SuningWebView mWebview;
    protected ValueCallback<Uri> mUploadMessage;
    private boolean jsAlertEnable = false;

    public SNWebChromeClient(Context context, SuningWebView webView) {
        this.mContext = context;
        this.mWebview = webView;
    }

    public void setJSAlertEnable(boolean enable) {
        this.jsAlertEnable = enable;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        if (!jsAlertEnable) {
            result.confirm();
            return true;
        }
        new AlertDialog.Builder(mContext).setTitle("Alert").setMessage(message).setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                }).show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(mContext).setTitle("Confirm").setMessage(message).setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                }).show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        String res = mWebview.bridge.promptOnJsPrompt(url, message, defaultValue);
        if (res != null) {
            result.confirm(res);
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        if (cm.message() != null) {
            LogX.d(TAG, cm.sourceId() + ": Line " + cm.lineNumber() + " : " + cm.message());
        }
        return super.onConsoleMessage(cm);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        new AlertDialog.Builder(mContext).setTitle("Location").setMessage(origin + " wants to use your location.")
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                }).show();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            mWebview.handleTitle(title);
            mWebview.isFreshedTitle = true;
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        mWebview.showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        mWebview.hideCustomView();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, null);
    }

    /** Keeps the callback; a subclass lets the user choose the file. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
    }

    public ValueCallback<Uri> getValueCallback() {
        return mUploadMessage;
    }
}
