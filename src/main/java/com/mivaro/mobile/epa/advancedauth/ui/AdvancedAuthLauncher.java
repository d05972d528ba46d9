package com.mivaro.mobile.epa.advancedauth.ui;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.advancedauth.support.AuthConfig;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

import org.apache.http.client.CookieStore;

/**
 * Starts the advanced real-name flow for a host that logs in with its own token: the host's
 * cookies join the wallet requests, and listener hears the outcome.
 */
public class AdvancedAuthLauncher {

    public interface AuthResultListener extends AuthSession.AuthView {
    }

    /**
     * type is the host's auth type, which this flow does not tell apart; authSourceNo, when not empty, goes with the uploads.
     */
    public static void launch(Context context, String token, SourceConfig.SourceType sourceType, String userName, String type,
                              String authSourceNo, CookieStore cookieStore, AuthResultListener listener) {
        EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        AuthConfig.setConfig(null, userName, token, null, sourceType, listener);
        AdvancedAuthProxy.INSTANCE.startAdvancedAuth(authSourceNo, context, null);
    }
}
