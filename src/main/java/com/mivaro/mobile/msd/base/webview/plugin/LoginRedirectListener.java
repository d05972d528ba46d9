/*
 * Reacts to a login result for the url it was built with: code 1 hands that url to
 * continueAfterLogin.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import com.mivaro.service.ebuy.service.user.LoginListener;

class LoginRedirectListener implements LoginListener {
        final BaseJsApi jsApi;
        final String url;

        LoginRedirectListener(BaseJsApi jsApi, String url)
        {
            this.jsApi = jsApi;
            this.url = url;
        }

        @Override
        public void onLoginResult(int resultCode) {
            switch (resultCode) {
                case 1:
                    this.jsApi.continueAfterLogin(url);
                    break;
                case 3:
                    // Code 3 acts only when back-key interception is on and a plugin interface
                    // exists, so a null interface is never called.
                    if ((!this.jsApi.backKeyIntercepted) || (this.jsApi.mPluginInterface == null))
                        break;
                    this.jsApi.mPluginInterface.onWebviewBackKeyPressed();
            }
        }
}
