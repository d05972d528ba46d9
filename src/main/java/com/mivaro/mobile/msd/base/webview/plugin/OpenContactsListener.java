/*
 * On click, sets "openTeleBook" to true in the given preferences, then starts the stored intent
 * for a result with request code 10004 through the webview interface.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

class OpenContactsListener implements View.OnClickListener {
        final BaseJsApi jsApi;
        final SuningSP sp;
        final Intent intent;

        OpenContactsListener(BaseJsApi jsApi, SuningSP sp, Intent intent)
        {
            this.jsApi = jsApi;
            this.sp = sp;
            this.intent = intent;
        }

        @Override
        public void onClick(View view) {
            // Written before the launch, so the flag stays set even when starting the activity
            // throws.
            this.sp.putPreferencesVal("openTeleBook", true);
            try {
                this.jsApi.mWebviewInterface.startActivityForResult(this.jsApi, this.intent, 10004);
            } catch (Exception e) {
            }
        }
}
