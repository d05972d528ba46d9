/*
 * Holds one global switch, parsed from a constant string, so always true.
 */
package com.mivaro.ar.storear;

public final class FeatureFlags {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
