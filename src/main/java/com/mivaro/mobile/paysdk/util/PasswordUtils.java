/*
 * Encodes passwords for sending and checks candidate passwords and PINs against length limits and
 * regular expressions. isPasswordValid and isPasswordConfirmed share one rule set: both inputs
 * present, length 6 to 20, no simple pattern, equal, and passing isStrongPassword. isValidPin
 * applies its own 4 to 10 length range before its patterns, and the private helpers compile a
 * fresh Pattern on every call.
 */
package com.mivaro.mobile.paysdk.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordUtils {

    /**
     * The password as it is sent: the lower-case hex MD5 of its UTF-8 bytes; "" for a null or
     * empty password.
     */
    public static String encodePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns the signed byte into 0..255 so %02x gives exactly two
                // digits, e.g. byte -1 becomes "ff" and 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    public static boolean isPasswordPatternValid(String password) {
        String regEx = "";
        // Spaces are removed before matching, so "ab 12" is checked as "ab12"; a null password
        // throws here.
        String realPassword = password.replaceAll(" ", "");
        Pattern p = Pattern.compile(regEx);
        Matcher matcher = p.matcher(realPassword);
        // find() succeeds on a match anywhere in the text, unlike the helpers below that use
        // matches().
        return matcher.find();
    }

    public static boolean isPasswordValid(String password) {
        // Passing the same string twice makes the equality check always hold, leaving only the
        // length and pattern rules.
        return isPasswordConfirmed(password, password);
    }

    public static boolean isPasswordConfirmed(String password, String passwordConfirmed) {
        // && short-circuits left to right, so the length bounds are checked before any pattern is
        // compiled; a 5 or 21 character password fails without regex work.
        return !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(passwordConfirmed) && password.length() >= 6 && password.length() <= 20
                && !hasSimplePattern(password) && password.equals(passwordConfirmed) && isStrongPassword(password);
    }

    public static boolean isStrongPassword(String password) {

        // Each helper called here uses matches(), so every pattern is tested against the whole
        // password.
        return isNumericOnly(password) && !isLetterOnly(password)
                && !isDigitsOnly(password) && !isSequentialChars(password)
                && !isRepeatedChars(password);

    }

    private static boolean hasSimplePattern(String password) {
        String simpleRegEx = "";
        Pattern p = Pattern.compile(simpleRegEx);
        Matcher matcher = p.matcher(password);
        return matcher.find();
    }

    public static boolean isValidPin(String password) {
        // Null and empty are rejected first, so the pattern calls never see null.
        if (password == null || password.equals("")) {
            return false;
        }
        // The range is inclusive: 4 and 10 characters pass, 3 and 11 fail.
        if (password.length() < 4 || password.length() > 10) {
            return false;
        }
        if (hasSimplePattern(password)) {
            return false;
        }

        String regEx = "";
        Pattern p = Pattern.compile(regEx);
        Matcher matcher = p.matcher(password);
        return matcher.find();

    }

    private static boolean isRepeatedChars(String s) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    private static boolean isSequentialChars(String s) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static boolean isDigitsOnly(String s) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    private static boolean isLetterOnly(String s) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    private static boolean isNumericOnly(String s) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
