/*
 * Contract for a named authentication step that a fragment launches with a request code and
 * bundle, and that reports its AuthResult.
 */
package com.mivaro.mobile.epa.accountmodule.callback;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public interface AuthNavigator {
    String getName();

    String getTag();

    String getAction();

    void launch(Fragment fragment, Context context, boolean tag, int requestCode, Bundle bundle);

    void notifyResult(Context context, AuthResult authResult);
}
