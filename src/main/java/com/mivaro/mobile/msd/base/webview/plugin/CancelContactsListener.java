/*
 * On click, passes "cancel", an empty string and null to the JS API's initWebJsInterfaceInfo; the
 * listener keeps no state of its own.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.view.View;

class CancelContactsListener implements View.OnClickListener {
        final BaseJsApi jsApi;

        CancelContactsListener(BaseJsApi jsApi)
        {
            this.jsApi = jsApi;
        }

        @Override
        public void onClick(View view)
        {
            this.jsApi.initWebJsInterfaceInfo("cancel", "", null);
        }
}
