/*
 * Shows one modal dialog with an optional title, text, web page, image and up to two buttons,
 * built from a Bundle that the static put helpers fill under fixed keys. showDialog removes any
 * dialog already under the "custom_dialog" tag, creates a new one and records it in the static
 * instance, which dismissDialog later closes. Click listeners are passed through static fields set
 * before a dialog builds its view. onCreateView takes them and resets them to null, so each
 * listener applies to a single dialog. The WebView is also kept in a static field, overwritten by
 * every new view and destroyed by dismissDialog.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.log.LogUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceHelper;
import com.mivaro.statistics.tools.SNInstrumentation;

public class CustomDialogFragment extends DialogFragment {
    /**
     * Most recent dialog created by showDialog. The default button handlers compare against it to
     * choose between dismissDialog and a plain dismiss.
     */
    private static CustomDialogFragment instance;
    /**
     * Set by initViews each time a view is created, so it refers to the web view of the most
     * recently built dialog.
     */
    private static WebView webView;
    /**
     * Taken by onCreateView of the next dialog that builds its view, then cleared.
     */
    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;
    private ProgressBar progressBar;
    private LinearLayout webContainer;

    /**
     * Tears down the shared web view before dismissing the recorded dialog.
     * dismissAllowingStateLoss lets this run even after the host has saved its state, and any
     * error is logged rather than thrown.
     */
    public static void dismissDialog() {
        if (instance != null) {
            try {
                if (webView != null) {
                    // 销毁webview
                    webView.setVisibility(View.GONE);
                    webView.clearHistory();
                    ((ViewGroup) webView.getParent()).removeView(webView);
                    // The web view is destroyed only after it is removed from its parent, so the
                    // layout no longer holds it. The field is then nulled, so a second call skips
                    // this block.
                    webView.destroy();
                    webView = null;
                }
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    /**
     * Each put helper writes into the caller's Bundle under the key that onCreateView reads. The
     * resource id variants resolve the string right away.
     */
    public static void putContent(Bundle bundle, int resId) {
        bundle.putString("content", ResourceHelper.getString(resId));
    }

    public static void putContent(Bundle bundle, String str) {
        bundle.putString("content", str);
    }

    public static void putH5Content(Bundle bundle, String str) {
        bundle.putString("h5Content", str);
    }

    public static void putImgContent(Bundle bundle, int id) {
        // An id of 0 is treated by onCreateView as no image.
        bundle.putInt("imgContent", id);
    }

    public static void setLeftClickListener(View.OnClickListener leftListener) {
        // Must be set before the next dialog builds its view; onCreateView reads the field and
        // then clears it.
        CustomDialogFragment.leftListener = leftListener;
    }

    public static void putLeftButtonText(Bundle bundle, int resId) {
        bundle.putString("leftBtnTxt", ResourceHelper.getString(resId));
    }

    public static void putLeftButtonText(Bundle bundle, String str) {
        bundle.putString("leftBtnTxt", str);
    }

    public static void setRightClickListener(View.OnClickListener rightListener) {
        CustomDialogFragment.rightListener = rightListener;
    }

    public static void putRightButtonText(Bundle bundle, int resId) {
        bundle.putString("rightBtnTxt", ResourceHelper.getString(resId));

    }

    public static void putRightButtonText(Bundle bundle, String str) {
        bundle.putString("rightBtnTxt", str);
    }

    public static void putTitle(Bundle bundle, String str) {
        bundle.putString("title", str);
    }

    public static CustomDialogFragment showDialog(FragmentManager fm, Bundle bundle) {
        try {
            // Pending transactions run first, so a dialog shown just before can be found by its
            // tag and removed. If an exception occurs before instance is reassigned, the method
            // returns the previous dialog or null.
            fm.executePendingTransactions();
            final CustomDialogFragment old = (CustomDialogFragment) fm.findFragmentByTag("custom_dialog"); // 找到dialog
            FragmentTransaction ft = null;
            if (old != null) {
                ft = fm.beginTransaction(); // 删除
            }
            if (ft != null) {
                ft.remove(old).commitAllowingStateLoss();
            }
            instance = newInstance();
            instance.setCancelable(true);
            instance.setArguments(bundle);
            instance.show(fm, "custom_dialog");
        } catch (IllegalStateException e) {
            // An IllegalStateException from this sequence is logged with a fixed message only.
            LogUtil.logError((new StringBuilder("Double remove of error dialog fragment: ")).toString());
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        return instance;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Adds the dialog through a transaction committed with commitAllowingStateLoss, in place
        // of the default show, whose plain commit throws once the host has saved its state.
        FragmentTransaction transaction = fm.beginTransaction();
        // 通过事务添加dialog，并允许状态丢失后提交
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 创建无边框样式的dialog实例
     */
    private static CustomDialogFragment newInstance() {
        CustomDialogFragment f = new CustomDialogFragment();
        // STYLE_NO_FRAME drops the default dialog frame, leaving the look to the layout and the
        // paysdk_dialog theme.
        f.setStyle(STYLE_NO_FRAME, R.style.paysdk_dialog);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recharge_dialog_coustom, container, false);
        // Must run before the arguments are applied, because it sets webContainer and webView,
        // which are used below.
        initViews(view);
        String title = null;
        String content = null;
        int imgContent = 0;
        String h5Content = null;
        String leftBtnTxt = null;
        String rightBtnTxt = null;
        // Missing keys leave their defaults of null or 0, and each empty value hides its view
        // below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("content")) {
                content = bundle.getString("content");
            }
            if (bundle.containsKey("h5Content")) {
                h5Content = bundle.getString("h5Content");
            }
            if (bundle.containsKey("imgContent")) {
                imgContent = bundle.getInt("imgContent");
            }
            if (bundle.containsKey("leftBtnTxt")) {
                leftBtnTxt = bundle.getString("leftBtnTxt");
            }
            if (bundle.containsKey("rightBtnTxt")) {
                rightBtnTxt = bundle.getString("rightBtnTxt");
            }
        }
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        } else {
            view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.dialog_content)).setText(content);
        } else {
            view.findViewById(R.id.dialog_content).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(h5Content)) {
            webContainer.setVisibility(View.VISIBLE);

            // A non-empty h5Content is passed as the URL to SNInstrumentation.loadUrl together
            // with the web view, and the web container is shown.
            SNInstrumentation.loadUrl(webView, h5Content);
        } else {
            webContainer.setVisibility(View.GONE);
        }
        if (imgContent != 0) {
            view.findViewById(R.id.sdk2_img_content).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.sdk2_img_content)).setImageResource(imgContent);
        } else {
            view.findViewById(R.id.sdk2_img_content).setVisibility(View.GONE);
        }
        Button leftBtn = (Button) view.findViewById(R.id.dd_left);
        Button rightBtn = (Button) view.findViewById(R.id.dd_right);
        // When only one button has text, the other button is hidden and the remaining one gets the
        // single-button background.
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftBtn.setText(leftBtnTxt);
        } else {
            leftBtn.setVisibility(View.GONE);
            rightBtn.setBackgroundResource(R.drawable.rechargepaysdk_dialog_btn);
        }
        // Without a left listener, the left button stays visible when it has text and dismisses.
        // The right button stays visible and dismisses by default.
        if (leftListener != null) {
            leftBtn.setOnClickListener(leftListener);
        } else {
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The default handler uses dismissDialog only while this dialog is still the
                    // recorded instance, so the web view is torn down too. An older dialog just
                    // dismisses itself.
                    if (instance == CustomDialogFragment.this) {
                        dismissDialog();
                    } else {
                        CustomDialogFragment.this.dismiss();
                    }
                }
            });
        }
        // Cleared here so a later dialog that set no listener does not reuse this one.
        leftListener = null;
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightBtn.setText(rightBtnTxt);
        } else {
            rightBtn.setVisibility(View.GONE);
            leftBtn.setBackgroundResource(R.drawable.rechargepaysdk_dialog_btn);
        }
        if (rightListener != null) {
            rightBtn.setOnClickListener(rightListener);
        } else {
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (instance == CustomDialogFragment.this) {
                        dismissDialog();
                    } else {
                        CustomDialogFragment.this.dismiss();
                    }
                }
            });
        }
        rightListener = null;
        return view;
    }

    @SuppressWarnings("deprecation")
    void initViews(View v) {
        webContainer = (LinearLayout) v.findViewById(R.id.sdk2_h5_content_lay);
        // Also overwrites the static webView, so from now on dismissDialog acts on this dialog's
        // web view.
        webView = (WebView) v.findViewById(R.id.sdk_wv_pop_sdk);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(param);

        // removeJavascriptInterface exists only from API 11, hence the version check. It drops any
        // interface registered under that name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        progressBar = (ProgressBar) v.findViewById(R.id.sdk_pb_pop_loading);
        webView.getSettings().setSavePassword(false); // 防止webview保存密码
        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * 显示加载进度
             */
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // While loading is below 100, the progress bar is shown and updated; at 100 it is
                // hidden.
                if (progress != 100) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress); // 更新进度
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });
    }
}
