/*
 * Retries the JS API's pending request with its two saved arguments once a login reports code 1.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import com.mivaro.service.ebuy.service.user.LoginListener;

class LoginRetryListener implements LoginListener {
        final BaseJsApi jsApi;

        LoginRetryListener(BaseJsApi jsApi)
        {
            this.jsApi = jsApi;
        }

        @Override
        public void onLoginResult(int resultCode)
        {
            switch (resultCode)
            {
            default:
                return;
            case 1:
                // Skips the retry when the activity is finishing or the static loginRequestCode
                // differs from pendingRequestCode.
                if ((this.jsApi.activity.isFinishing()) || (BaseJsApi.loginRequestCode != this.jsApi.pendingRequestCode))
                    break;
                this.jsApi.resumeRequest(this.jsApi.pendingArg1, this.jsApi.pendingArg2);
            }
        }
}
