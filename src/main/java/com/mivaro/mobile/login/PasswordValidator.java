package com.mivaro.mobile.login;

/**
 * Rejects passwords that are easy to guess: one character repeated, or a run of consecutive
 * digits or letters such as "123456" or "abcdef".
 */
public class PasswordValidator {

    private PasswordValidator() {
    }

    /**
     * @return the message to show, or null when the password is acceptable
     */
    public static String getErrorMessage(String password) {
        if (password == null || password.length() < 2) {
            return null;
        }
        if (isRepeated(password)) {
            return ResourceStrings.getString(R.string.register_pwd_simple_repeat);
        }
        if (isSequence(password, 1) || isSequence(password, -1)) {
            return ResourceStrings.getString(R.string.register_pwd_simple_sequence);
        }
        return null;
    }

    private static boolean isRepeated(String password) {
        char first = password.charAt(0);
        for (int i = 1; i < password.length(); i++) {
            if (password.charAt(i) != first) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSequence(String password, int step) {
        for (int i = 1; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }
}
