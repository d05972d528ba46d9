package com.mivaro.mobile.ucwv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.router.PageRouter;
import com.mivaro.mobile.msd.base.webview.ui.WebViewActivity;

/**
 * The web view layer as a module of the app: through it the layer reaches the application and
 * the app's services, and the other modules open web pages (page 110001, the URL under "adId")
 * in the app's web page, whose activity the app's bridge plugin works with.
 */
public class WebViewModule extends BaseModule {

    private static final int PAGE_WEBVIEW = 110001;

    private static WebViewModule instance;

    public static synchronized WebViewModule getInstance() {
        if (instance == null) {
            instance = new WebViewModule();
        }
        return instance;
    }

    @Override
    protected void registerRouter(ModuleManager moduleManager) {
        moduleManager.setPageRouter(this, new PageRouter() {
            @Override
            public boolean route(Context context, int requestCode, int pageId, Bundle extras) {
                if (pageId != PAGE_WEBVIEW) {
                    return false;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                if (extras != null) {
                    intent.putExtras(extras);
                    intent.putExtra("background", extras.getString("adId"));
                }
                // requestCode tags the route; a page that wants a result puts its code in extras
                int resultCode = extras == null ? 0 : extras.getInt("requestCode");
                if (resultCode > 0 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, resultCode);
                } else {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                return true;
            }
        });
    }
}
