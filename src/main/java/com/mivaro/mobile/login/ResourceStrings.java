package com.mivaro.mobile.login;

import java.util.regex.Pattern;

/**
 * Strings of the login module read outside an activity, from the application that
 * LoginEnvironment holds, and the password rule that the register and bind pages share.
 */
public class ResourceStrings {

    /**
     * A password needs at least two kinds of character out of letters, digits and symbols.
     */
    private static final Pattern ONLY_DIGITS = Pattern.compile("^[0-9]+$");
    private static final Pattern ONLY_LETTERS = Pattern.compile("^[a-zA-Z]+$");
    private static final Pattern ONLY_SYMBOLS = Pattern.compile("^[^0-9a-zA-Z]+$");

    private ResourceStrings() {
    }

    public static String getString(int resId) {
        return LoginEnvironment.getApplication().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return LoginEnvironment.getApplication().getString(resId, formatArgs);
    }

    public static boolean isPasswordValid(String password) {
        return !ONLY_DIGITS.matcher(password).matches()
                && !ONLY_LETTERS.matcher(password).matches()
                && !ONLY_SYMBOLS.matcher(password).matches();
    }
}
