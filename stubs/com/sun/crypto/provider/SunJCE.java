// Stand-in, for compiling only, for the JDK's own com.sun.crypto.provider.SunJCE, which java.base
// doesn't export to javac --release. At run time the JDK's class is the one loaded (java.base owns
// the package), so the JVM needs --add-exports java.base/com.sun.crypto.provider=ALL-UNNAMED.
package com.sun.crypto.provider;

import java.security.Provider;

public final class SunJCE extends Provider {

    public SunJCE() {
        super("SunJCE", "17", "stand-in for the JDK's SunJCE provider");
    }
}
