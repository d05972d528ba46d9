/*
 * A single raw resource ID; raw files are opened by ID through the resource APIs.
 */
package com.mivaro.mobile.ucwv;

public final class R$raw {
    public static final int shake_match = 2131165194;
}
