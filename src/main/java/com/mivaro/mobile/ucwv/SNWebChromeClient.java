/*
 * Handles the browser-side events of a SuningWebView on the UC core: JavaScript alert, confirm and
 * prompt dialogs, console logging, geolocation prompts, page progress and title, fullscreen views,
 * and file uploads. Progress and title changes are written back into the web view's shared flags
 * (is80FinishedOnce, isFreshedTitle) and its handleTitle. A file request stores the core's
 * callback, then shows a picture dialog whose buttons start a camera or gallery activity on the
 * web view's activity with request codes 1015 or 1014. The pending callbacks and camera file name
 * stay here, readable through the getters, until clearValueCallBack answers them with null or
 * destoryValueCallBack drops them.
 */
package com.mivaro.mobile.ucwv;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;
import com.mivaro.statistics.tools.JSUCWebChromeClient;
import com.uc.webview.export.GeolocationPermissions$Callback;
import com.uc.webview.export.JsPromptResult;
import com.uc.webview.export.JsResult;
import com.uc.webview.export.WebChromeClient$CustomViewCallback;
import com.uc.webview.export.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SNWebChromeClient extends JSUCWebChromeClient {
    private static final String TAG = "SNWebChromeClient";
    /**
     * Built once per client from the external storage root; it is both the folder creatSDDir makes
     * and the parent of each camera photo file.
     */
    String dirPath = Environment.getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
    /**
     * Off by default. While false, onJsAlert shows nothing and still returns true, so the core
     * shows no alert of its own.
     */
    private boolean jsAlertEnable = false;
    private Context mContext;
    /**
     * Pending single-file callback from the older cores' openFileChooser; null when no choice is
     * waiting.
     */
    private ValueCallback<Uri> mUploadMessage;
    /** The pending file choice of the Lollipop and later cores, which take several files. */
    private ValueCallback<Uri[]> mUploadMessageHigh;
    /**
     * Cache for getVideoLoadingProgressView, null until first asked for.
     */
    private View mVideoProgressView;
    private SNPluginInterface pluginInterface;
    /**
     * Made on the first file request and reused. Its buttons report to mUpdateHeaderImageListener,
     * which therefore only runs after this field is set.
     */
    SelectPictureDialog mUpdatePicDialog;
    /**
     * Name of the last camera photo inside dirPath; it stays empty until the camera branch runs.
     */
    String fileName = "";
    private SuningWebView mWebview;
    /**
     * Handles the picture dialog's clicks by view ID: camera, storage, or anything else treated as
     * a cancel. Only the cancel path and camera failures answer the page here; a started activity
     * leaves the callbacks pending.
     */
    private View.OnClickListener mUpdateHeaderImageListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.btn_picture_selectfrom_camera) {
                try {
                    // Gives a fourteen-digit timestamp, so photo names differ only when taken in
                    // different seconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // "mounted" is the value of Environment.MEDIA_MOUNTED; any other storage state
                    // goes to the else branch.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        // mkdir makes only the last folder and its result is ignored, so an
                        // existing folder is fine.
                        SNWebChromeClient.this.creatSDDir(SNWebChromeClient.this.dirPath);
                        SNWebChromeClient.this.fileName = sdf.format(new Date()) + ".jpg";
                        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // "output" is MediaStore.EXTRA_OUTPUT, so the camera writes the full
                        // picture to dirPath/fileName instead of returning a small bitmap.
                        cameraIntent.putExtra("output", Uri.fromFile(new File(SNWebChromeClient.this.dirPath, SNWebChromeClient.this.fileName)));
                        // The host's onActivityResult takes 1015 as the camera and 1014 as the gallery.
                        SNWebChromeClient.this.mWebview.getActivity().startActivityForResult(cameraIntent, 1015);
                    } else {
                        SuningToast.showMessage(SNWebChromeClient.this.getContext(), R.string.insert_sdcard);
                        SNWebChromeClient.this.clearValueCallBack();
                    }
                } catch (Exception ex) {
                    // Any exception while building or starting the intent, such as having no
                    // camera app, lands here. Clearing the callback keeps the page from waiting
                    // for a file that never comes.
                    SuningToast.showMessage(SNWebChromeClient.this.getContext(), R.string.camera_is_not_available);
                    SNWebChromeClient.this.clearValueCallBack();
                }
                // Reached after each of the three camera outcomes, so the dialog closes whichever
                // way the camera button went.
                SNWebChromeClient.this.mUpdatePicDialog.dismiss();
            } else if (view.getId() == R.id.btn_picture_selectfrom_storage) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                SNWebChromeClient.this.mWebview.getActivity().startActivityForResult(intent, 1014);
                SNWebChromeClient.this.mUpdatePicDialog.dismiss();
            } else if (SNWebChromeClient.this.mUpdatePicDialog.isShowing()) {
                // Covers the cancel button and any other view. The isShowing check keeps a click
                // after dismissal from answering the page.
                SNWebChromeClient.this.clearValueCallBack();
                SNWebChromeClient.this.mUpdatePicDialog.dismiss();
            }
        }
    };

    /**
     * The context is used for dialogs, toasts and views. The web view supplies the activity, the
     * JavaScript bridge and the title and load flags.
     */
    public SNWebChromeClient(Context pContext, SuningWebView pWebview) {
        this.mWebview = pWebview;
        this.mContext = pContext;
    }

    public Context getContext() {
        return this.mContext;
    }

    public void setJSAlertEnable(boolean enabel) {
        this.jsAlertEnable = enabel;
    }

    /**
     * Returns true whether or not a dialog is shown. The dialog is cancelable, so the back key
     * cancels the JavaScript call through the cancel listener.
     */
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        if (this.jsAlertEnable) {
            AlertDialog.Builder b = new AlertDialog.Builder(this.mContext);
            b.setMessage(message);
            b.setTitle("Alert");
            b.setCancelable(true);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                    // The back key cancels the dialog and with it the js call.
                    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                        result.cancel();
                        return false;
                    }
                    // Every other key is consumed and never reaches the dialog.
                    return true;
                }
            });
            b.show();
        }
        return true;
    }

    /**
     * Unlike onJsAlert, a dialog is always shown. OK confirms, while Cancel, back or cancelling
     * the dialog all cancel, so the page's confirm() gets true only from OK.
     */
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(this.mContext);
        b.setMessage(message);
        b.setTitle("Confirm");
        b.setCancelable(true);
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
        b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
        b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                    // The back key cancels the dialog and with it the js call.
                    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                        result.cancel();
                        return false;
                    }
                    // Every other key is consumed and never reaches the dialog.
                    return true;
                }
            });
        b.show();
        return true;
    }

    /**
     * The web view's bridge sees every prompt first, and a non-null answer goes straight back to
     * the page's prompt() with no dialog. Otherwise the parent class gets its turn, and only if it
     * declines is an input dialog shown. True is returned in every case, so the core never shows
     * its own prompt.
     */
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        String res = this.mWebview.bridge.promptOnJsPrompt(url, message, defaultValue);
        if (res != null) {
            result.confirm(res);
        } else if (!super.onJsPrompt(view, url, message, defaultValue, result)) {
            AlertDialog.Builder b = new AlertDialog.Builder(this.mContext);
            b.setMessage(message);
            // Prefilled with defaultValue when there is one. OK returns the field's text, even if
            // it is empty.
            final EditText et = new EditText(this.mContext);
            if (defaultValue != null) {
                et.setText(defaultValue);
            }
            b.setView(et);
            // Not cancelable, so only OK or Cancel ends the prompt and the result is answered
            // either way.
            b.setCancelable(false);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm(et.getText().toString());
                }
            });
            b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            b.show();
        }
        return true;
    }

    @TargetApi(8)
    public final boolean onConsoleMessage(ConsoleMessage cm) {
        if (cm.message() != null) {
            SuningLog.d(TAG, String.format("%s: Line %d : %s", new Object[]{cm.sourceId(), Integer.valueOf(cm.lineNumber()), cm.message()}));
        }
        return super.onConsoleMessage(cm);
    }

    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions$Callback callback) {
        // The parent runs first, then this dialog asks the user. The third invoke argument is
        // retain, set to false, so the choice holds for this request only and the origin is asked
        // again next time.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        AlertDialog.Builder b = new AlertDialog.Builder(this.mContext);
        b.setTitle(origin);
        b.setMessage("Allow this page to access your location?");
        b.setCancelable(true);
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, true, false);
            }
        });
        b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        });
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                callback.invoke(origin, false, false);
            }
        });
        b.show();
    }

    /**
     * Worked case with enableFinishWhen80Percent on: progress 40 does nothing; 80 sets
     * is80FinishedOnce, marks the client loaded and runs onAfterPageLoad; 90 or 100 then skip
     * because the flag is set. Nothing runs once the web view is destroyed.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Optionally treat the page as loaded once progress reaches 80%, only once per load
        if (!this.mWebview.hasDestroyed() && this.mWebview.enableFinishWhen80Percent && newProgress >= 80 && !this.mWebview.is80FinishedOnce) {
            this.mWebview.is80FinishedOnce = true;
            this.mWebview.getSNWebViewClient().setLoadedOneFinish(true);
            this.mWebview.onAfterPageLoad(view, this.mWebview.getUrl());
            if (!this.mWebview.isFreshedTitle) {
                String temptitle = this.mWebview.getTitle();
                if (temptitle == null || temptitle.toLowerCase().startsWith("http://") || temptitle.toLowerCase().startsWith("https://")) {
                    temptitle = "";
                }
                this.mWebview.handleTitle(temptitle);
            }
        }
    }

    /**
     * Null or empty titles are ignored and leave isFreshedTitle false, so the 80% path in
     * onProgressChanged may still set a title.
     */
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            this.mWebview.handleTitle(title);
            this.mWebview.isFreshedTitle = true;
        }
    }

    /**
     * Full-screen content such as video is shown and hidden by the web view itself.
     */
    public void onShowCustomView(View view, WebChromeClient$CustomViewCallback callback) {
        this.mWebview.showCustomView(view, callback);
    }

    public void onHideCustomView() {
        this.mWebview.hideCustomView();
    }

    /**
     * Built lazily and then reused for every video.
     */
    public View getVideoLoadingProgressView() {
        // A centred spinner. The centring rule only takes effect when the parent is a
        // RelativeLayout.
        if (this.mVideoProgressView == null) {
            LinearLayout layout = new LinearLayout(this.mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.setLayoutParams(layoutParams);
            ProgressBar bar = new ProgressBar(this.mContext);
            android.widget.LinearLayout.LayoutParams barLayoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            barLayoutParams.gravity = Gravity.CENTER;
            bar.setLayoutParams(barLayoutParams);
            layout.addView(bar);
            this.mVideoProgressView = layout;
        }
        return this.mVideoProgressView;
    }

    public void setSNpluginInterface(SNPluginInterface pPm) {
        this.pluginInterface = pPm;
    }

    /**
     * Older cores call one of these three overloads. The first two fill in defaults and all end in
     * the third, which stores the callback, reads neither acceptType nor capture, and shows the
     * same picture dialog.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        setUploadMessage(uploadMsg);
        setImge();
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * Replaces any earlier pending callback.
     */
    public void setUploadMessage(ValueCallback<Uri> uploadMsg) {
        this.mUploadMessage = uploadMsg;
    }

    public ValueCallback<Uri> getValueCallback() {
        return this.mUploadMessage;
    }

    /**
     * The file choice of the Lollipop and later cores: the callback is kept for the activity's
     * result and the same picture dialog is shown.
     */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the core that this client handles the chooser, so the callback must
        // later get a value; clearValueCallBack passes null for a cancel.
        this.mUploadMessageHigh = filePathCallback;
        setImge();
        return true;
    }

    public ValueCallback<Uri[]> getValueCallbackHigh() {
        return this.mUploadMessageHigh;
    }

    /** The choice was cancelled: the page is told that no file came, so that it may ask again. */
    public void clearValueCallBack() {
        // Both kinds of callback may be pending. Each non-null one gets null, then both are
        // dropped so that neither is answered twice.
        if (this.mUploadMessage != null) {
            this.mUploadMessage.onReceiveValue(null);
        }
        if (this.mUploadMessageHigh != null) {
            this.mUploadMessageHigh.onReceiveValue(null);
        }
        destoryValueCallBack();
    }

    /** The page has its file: the callbacks are let go. */
    public void destoryValueCallBack() {
        this.mUploadMessage = null;
        this.mUploadMessageHigh = null;
    }

    private void updateMyHeaderImage() {
        // Built once with the click listener and shown again for each later file request.
        if (this.mUpdatePicDialog == null) {
            this.mUpdatePicDialog = new SelectPictureDialog(getContext(), this.mUpdateHeaderImageListener);
        }
        this.mUpdatePicDialog.show();
    }

    /**
     * mkdir's result is ignored, and the File is returned whether or not the folder was made, for
     * example when it already exists.
     */
    final File creatSDDir(String dirPath) {
        File dir = new File(dirPath);
        dir.mkdir();
        return dir;
    }

    /**
     * Both chooser paths, old and new, come here to show the picture dialog.
     */
    private void setImge() {
        updateMyHeaderImage();
    }
}
