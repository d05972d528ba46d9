package com.mivaro.mobile.paysdk.kernel.data.session;

/**
 * The pay kernel's login session, as AppGlobals hands it out.
 */
public class SessionState {
}
