// Stand-in for React Native's ReactContext: there is no React runtime here, so it is the Android
// context it wraps.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {

    public ReactContext(Context base) {
        super(base);
    }
}
